/*
 * Sends the card's product id; the default parse exposes a text url field under the key "url".
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

/** The card's loyalty cabinet page ("url"). */
public class GetPersonalLoyaltyCabinetInfoRequest extends Request {
    public GetPersonalLoyaltyCabinetInfoRequest(String productId) {
        super("json/getPersonalLoyaltyCabinetInfo");
        appendParameter("productId", productId);
    }
}
