package ru.taltavia.faktura.multibank.api.datadroid.request;

/** Activates a card; the success screen reads "saved_bundle_data" when the server sends it. */
public class ActivateCardRequest extends Request {
    public ActivateCardRequest(String productId) {
        super("json/activateCard");
        appendParameter("productId", productId);
    }
}
