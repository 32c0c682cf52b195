package ru.taltavia.faktura.multibank.api.datadroid.request;

/** Sends a digital card's details to the user again. */
public class ResendingDigitalCardAttributesRequest extends Request {
    public ResendingDigitalCardAttributesRequest(String productId) {
        super("json/resendingDigitalCardAttributes");
        appendParameter("productId", productId);
    }
}
