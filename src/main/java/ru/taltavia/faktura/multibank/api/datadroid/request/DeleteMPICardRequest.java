package ru.taltavia.faktura.multibank.api.datadroid.request;

/** Removes a card bound for payments through the card web page. */
public class DeleteMPICardRequest extends Request {
    public DeleteMPICardRequest(long cardId) {
        super("json/deleteMPICard");
        appendParameter("cardId", String.valueOf(cardId));
    }
}
