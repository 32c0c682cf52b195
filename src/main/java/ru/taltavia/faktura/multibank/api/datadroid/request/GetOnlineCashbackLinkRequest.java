/*
 * Sends the card's product id; the default parse exposes a text linkUrl field under its own name.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

/** The card's online cashback page ("linkUrl"). */
public class GetOnlineCashbackLinkRequest extends Request {
    public GetOnlineCashbackLinkRequest(String productId) {
        super("json/getOnlineCashbackLink");
        appendParameter("productId", productId);
    }
}
