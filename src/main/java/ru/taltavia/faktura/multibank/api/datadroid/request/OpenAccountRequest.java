package ru.taltavia.faktura.multibank.api.datadroid.request;

/**
 * Opens an account of a product in a currency, at a branch, topped up from one of the user's
 * accounts with an amount (no account: topped up later). The user confirms it with a code.
 */
public class OpenAccountRequest extends Request {
    public OpenAccountRequest(long productId, String currencyCode, String officeId, String fromAccountId,
                              String amount) {
        super("json/openAccount");
        appendParameter("productId", String.valueOf(productId));
        appendParameter("currency", currencyCode);
        appendParameter("officeId", officeId);
        appendParameter("fromAccountId", fromAccountId);
        appendParameter("amount", amount);
    }
}
