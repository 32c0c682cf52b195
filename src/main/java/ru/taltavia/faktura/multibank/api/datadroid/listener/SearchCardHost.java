package ru.taltavia.faktura.multibank.api.datadroid.listener;

import ru.taltavia.faktura.multibank.model.Card;

/** A screen opened for a card named only by its account number and the last digits of its PAN. */
public interface SearchCardHost {
    String getAccountNumber();

    String getPanTail();

    /** The card found in the user's accounts, or null. */
    void endSearchCard(Card card);
}
