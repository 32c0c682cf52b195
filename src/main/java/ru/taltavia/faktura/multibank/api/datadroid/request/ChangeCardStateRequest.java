package ru.taltavia.faktura.multibank.api.datadroid.request;

/** Locks a card, or unlocks a card the client locked. */
public class ChangeCardStateRequest extends Request {
    public ChangeCardStateRequest(String productId, boolean lock) {
        super(lock ? "json/lockCard" : "json/unlockCard");
        appendParameter("productId", productId);
    }
}
