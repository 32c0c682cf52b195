package ru.taltavia.faktura.multibank.api.datadroid.request;

/** Sends a plastic card's details to the user. */
public class SendPlasticCardAttributesRequest extends Request {
    public SendPlasticCardAttributesRequest(String productId) {
        super("json/sendPlasticCardAttributes");
        appendParameter("productId", productId);
    }
}
