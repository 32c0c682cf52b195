package ru.taltavia.faktura.multibank.api.datadroid.request;

/**
 * An application to issue a card of the showcase: a plastic card (json/cardIssue: currency,
 * payment system, plastic type, the office to take it at) or a virtual one (json/vCardIssue).
 */
public class CardIssueRequest extends Request {

    private CardIssueRequest(String url, String productId) {
        super(url);
        appendParameter("productId", productId);
    }

    public static CardIssueRequest plastic(String productId, String currency, String paymentSystemId,
                                           String typeId, String officeId) {
        CardIssueRequest request = new CardIssueRequest("json/cardIssue", productId);
        request.appendParameter("currency", currency);
        request.appendParameter("paymentSystem", paymentSystemId);
        request.appendParameter("type", typeId);
        if (officeId != null) {
            request.appendParameter("officeId", officeId);
        }
        return request;
    }

    public static CardIssueRequest virtual(String productId) {
        return new CardIssueRequest("json/vCardIssue", productId);
    }
}
