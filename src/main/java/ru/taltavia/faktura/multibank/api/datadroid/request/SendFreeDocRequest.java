package ru.taltavia.faktura.multibank.api.datadroid.request;

import ru.taltavia.faktura.multibank.model.Order;

/**
 * A free-form application (a FREE_DOC order) of one kind (documentId, as getFreeDocTypes and the
 * createDocument link name it) about a product, with the client's text; the bank asks for the
 * one-time code first.
 */
public class SendFreeDocRequest extends Request {
    public SendFreeDocRequest(String documentId, String productId, String text) {
        super("json/sendFreeDoc");
        appendParameter("orderType", Order.Type.FREE_DOC.name());
        appendParameter("documentId", documentId);
        appendParameter("productId", productId);
        appendParameter("text", text);
    }
}
