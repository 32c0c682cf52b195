/*
 * Holds a spending limit as two lists, the cards that share it and the sums still available under
 * it per currency, read from the server JSON by parse or restored from a Parcel. Both paths go
 * through the private constructor, so every card is handed this limit however the object was made.
 * getAmountFromCurrency and getCurrencyList combine the limit's sums with one card's own currency
 * and total, so a screen can offer the limit's currencies with the card's currency first.
 * writeToParcel writes cards before amounts, and the CREATOR reads them back in that order.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A spending limit of an account with the cards that share it (server object "limits[]"). */
public class Limit implements Parcelable {
    /**
     * Never null: parse and the Parcel path both build a list, possibly empty.
     */
    private final ArrayList<Card> cards;
    private final ArrayList<TotalAmount> amounts;

    private Limit(ArrayList<Card> cards, ArrayList<TotalAmount> amounts) {
        this.cards = cards;
        this.amounts = amounts;
        // Done here rather than in parse so that cards restored from a Parcel are linked to their
        // limit too.
        for (Card card : cards) card.setLimit(this);
    }

    public static Limit parse(JSONObject json) {
        ArrayList<Card> cards = new ArrayList<>();
        // A null object, or a missing or non-array "cards" key, leaves the list empty instead of
        // null.
        JSONArray array = json == null ? null : json.optJSONArray("cards");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // optJSONObject yields null for entries that are not objects, so those entries are
                // skipped.
                if (item != null) cards.add(Card.parse(item));
            }
        }
        ArrayList<TotalAmount> amounts = new ArrayList<>();
        JSONArray amountsJson = json == null ? null : json.optJSONArray("amounts");
        if (amountsJson != null) {
            for (int i = 0; i < amountsJson.length(); i++) {
                JSONObject item = amountsJson.optJSONObject(i);
                if (item != null) amounts.add(TotalAmount.parse(item));
            }
        }
        return new Limit(cards, amounts);
    }

    /** The sums available under the limit, one per currency. */
    public ArrayList<TotalAmount> getAmounts() {
        // Returns the live list rather than a copy, so a caller's changes show in the limit.
        return amounts;
    }

    /**
     * The sum available in the given currency; the card's own sum when the limit has no amount in
     * it (or no currency is given).
     */
    public Double getAmountFromCurrency(Currency currency, Card card) {
        if (currency != null) {
            for (TotalAmount amount : amounts) {
                // The first sum whose currency equals the one asked for wins.
                if (currency.equals(amount.getCurrency())) return amount.getAmount();
            }
        }
        // With sums {RUB 500}, asking for USD falls through to the card's own total sum. With no
        // card it gives null.
        return card == null ? null : card.getTotalSum();
    }

    /** The currencies of the limit's sums, the card's currency first. */
    public List<Currency> getCurrencyList(Card card) {
        List<Currency> result = new ArrayList<>();
        Currency cardCurrency = card == null ? null : card.getCurrency();
        if (cardCurrency != null) result.add(cardCurrency);
        for (TotalAmount amount : amounts) {
            Currency currency = amount.getCurrency();
            // Duplicates are dropped by equals. Card currency RUB and sums RUB and USD give [RUB,
            // USD].
            if (currency != null && !result.contains(currency)) result.add(currency);
        }
        return result;
    }

    public ArrayList<Card> getCards() {
        return cards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The CREATOR reads the lists back in this order, cards then amounts.
        dest.writeTypedList(cards);
        dest.writeTypedList(amounts);
    }

    public static final Creator<Limit> CREATOR = new Creator<Limit>() {
        @Override
        public Limit createFromParcel(Parcel in) {
            ArrayList<Card> cards = in.createTypedArrayList(Card.CREATOR);
            return new Limit(cards, in.createTypedArrayList(TotalAmount.CREATOR));
        }

        @Override
        public Limit[] newArray(int size) {
            return new Limit[size];
        }
    };
}
