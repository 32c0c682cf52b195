/*
 * Holds one bank's accounts and the outside cards a payment may use, as parsed from the server and
 * passed between screens as a Parcelable. The JSON constructor turns each array into Account or
 * Card objects, tagging every account with the caller's bank id; the Parcel constructor reads the
 * four lists in the order writeToParcel writes them. isEmptyPayProducts and getAccountOrCardById
 * look only at the regular and brokerage accounts and the cards under their limits, never at the
 * b2p card lists.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The client's accounts of one bank, with the outside (b2p) cards a payment may use (server
 * object with "accounts", "brokerageAccounts", "b2pCards", "payerB2pCards").
 */
public class AccountsInfo implements Parcelable {
    /**
     * Each list is null when its key is missing from the JSON, and empty when the array is present
     * but empty.
     */
    private ArrayList<Account> accounts;
    private ArrayList<Account> brokerageAccount;
    private ArrayList<Card> b2pCards;
    private ArrayList<Card> payerB2pCards;

    /**
     * Each missing or non-array key gives a null list instead of an error.
     */
    protected AccountsInfo(JSONObject json, long bankId) {
        accounts = parseAccounts(json.optJSONArray("accounts"), bankId);
        brokerageAccount = parseAccounts(json.optJSONArray("brokerageAccounts"), bankId);
        b2pCards = parseCards(json.optJSONArray("b2pCards"));
        payerB2pCards = parseCards(json.optJSONArray("payerB2pCards"));
    }

    /**
     * Reads the lists in the same order as writeToParcel; a null list written there comes back as
     * null.
     */
    protected AccountsInfo(Parcel in) {
        accounts = in.createTypedArrayList(Account.CREATOR);
        brokerageAccount = in.createTypedArrayList(Account.CREATOR);
        b2pCards = in.createTypedArrayList(Card.CREATOR);
        payerB2pCards = in.createTypedArrayList(Card.CREATOR);
    }

    public static AccountsInfo parse(JSONObject json, long bankId) {
        return new AccountsInfo(json, bankId);
    }

    /**
     * Returns null for a missing array, and skips items that are not objects, so the list may be
     * shorter than the array.
     */
    private static ArrayList<Account> parseAccounts(JSONArray array, long bankId) {
        if (array == null) return null;
        ArrayList<Account> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) list.add(Account.parse(item, bankId));
        }
        return list;
    }

    private static ArrayList<Card> parseCards(JSONArray array) {
        if (array == null) return null;
        ArrayList<Card> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) list.add(Card.parse(item));
        }
        return list;
    }

    public ArrayList<Account> getAccounts() {
        return accounts;
    }

    public ArrayList<Account> getBrokerageAccount() {
        return brokerageAccount;
    }

    public ArrayList<Card> getB2pCards() {
        return b2pCards;
    }

    public ArrayList<Card> getPayerB2pCards() {
        return payerB2pCards;
    }

    /** No own account (regular or brokerage) to pay from. */
    public boolean isEmptyPayProducts() {
        // True when both lists are null or empty; one non-empty list, regular or brokerage, makes
        // it false.
        return (accounts == null || accounts.isEmpty())
                && (brokerageAccount == null || brokerageAccount.isEmpty());
    }

    /** The account, or else the card, whose product id is the given one. */
    public PayProduct getAccountOrCardById(String productId) {
        if (productId == null) return null;
        // Regular accounts are searched before brokerage ones, and each account is checked before
        // its own cards, so if an account and a card share an id the account wins.
        for (ArrayList<Account> list : new ArrayList[]{accounts, brokerageAccount}) {
            if (list == null) continue;
            for (Account account : list) {
                if (productId.equals(account.getProductId())) return account;
                // Reaches cards through each account's limits; Account keeps its limits non-null
                // after parse or parcel reading.
                for (Limit limit : account.getLimits()) {
                    for (Card card : limit.getCards()) {
                        if (productId.equals(card.getProductId())) return card;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList also handles a null list, which createTypedArrayList in the Parcel
        // constructor returns as null.
        dest.writeTypedList(accounts);
        dest.writeTypedList(brokerageAccount);
        dest.writeTypedList(b2pCards);
        dest.writeTypedList(payerB2pCards);
    }

    public static final Creator<AccountsInfo> CREATOR = new Creator<AccountsInfo>() {
        @Override
        public AccountsInfo createFromParcel(Parcel in) {
            return new AccountsInfo(in);
        }

        @Override
        public AccountsInfo[] newArray(int size) {
            return new AccountsInfo[size];
        }
    };
}
