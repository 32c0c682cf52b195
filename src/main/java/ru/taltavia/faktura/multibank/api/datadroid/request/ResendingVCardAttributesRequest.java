package ru.taltavia.faktura.multibank.api.datadroid.request;

/** Sends a virtual card's details again; the answer may carry a "url" to show them. */
public class ResendingVCardAttributesRequest extends Request {
    public ResendingVCardAttributesRequest(String productId) {
        super("json/resendingVCardAttributes");
        appendParameter("productId", productId);
    }
}
