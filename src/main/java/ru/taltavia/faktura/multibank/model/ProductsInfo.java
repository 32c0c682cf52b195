/*
 * Holds one bank's answer for one product section. The shared part is built by AccountsInfo; this
 * class adds bonus totals, loans and deposits read from optional JSON arrays, and the section it
 * was asked for. Instances come only from parse, empty or a Parcel. Parcel reading and writing put
 * the added fields after the parent's, in one fixed order, and store the section as its enum
 * ordinal.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The answer of the finances request for one product section (TypeMode) of one bank. */
public class ProductsInfo extends AccountsInfo {

    /** A product section, as sent in the request's "type" and shown in the hidden-items row. */
    public enum TypeMode {
        /**
         * The text is the title of the row that gathers the section's hidden products.
         */
        ACCOUNTS("Скрытые счета и карты"),
        DEPOSITS("Скрытые вклады"),
        LOANS("Скрытые кредиты");

        private final String hiddenTitle;

        TypeMode(String hiddenTitle) {
            this.hiddenTitle = hiddenTitle;
        }

        public String getHiddenTitle() {
            return hiddenTitle;
        }
    }

    /**
     * The section this answer was requested for; parcelled by ordinal.
     */
    private final TypeMode typeMode;
    private final ArrayList<BonusTotal> bonusTotals = new ArrayList<>();
    private final ArrayList<Loan> loans = new ArrayList<>();
    private final ArrayList<Deposit> deposits = new ArrayList<>();
    /**
     * Not read from JSON; it is false until a caller sets it, and it is parcelled as 0 or 1.
     */
    public boolean canCacheAccounts;

    private ProductsInfo(JSONObject json, long bankId, TypeMode typeMode) {
        super(json, bankId);
        this.typeMode = typeMode;
        // A missing "bonusTotals" array leaves the list empty, and array items that are not
        // objects are skipped.
        JSONArray totals = json.optJSONArray("bonusTotals");
        if (totals != null) {
            for (int i = 0; i < totals.length(); i++) {
                JSONObject item = totals.optJSONObject(i);
                if (item != null) bonusTotals.add(BonusTotal.parse(item));
            }
        }
        JSONArray loansJson = json.optJSONArray("loans");
        // The null check sits in the loop condition, so a missing "loans" array just runs no
        // iteration.
        for (int i = 0; loansJson != null && i < loansJson.length(); i++) {
            // optJSONObject gives null for an item that is not an object; whatever Loan.parse
            // returns as null is dropped.
            Loan loan = Loan.parse(loansJson.optJSONObject(i));
            if (loan != null) loans.add(loan);
        }
        JSONArray depositsJson = json.optJSONArray("deposits");
        for (int i = 0; depositsJson != null && i < depositsJson.length(); i++) {
            // Deposits follow the same rule as loans: missing array, no items; null results are
            // skipped.
            Deposit deposit = Deposit.parse(depositsJson.optJSONObject(i));
            if (deposit != null) deposits.add(deposit);
        }
    }

    private ProductsInfo(Parcel in) {
        // The parent part comes first, then the fields below, in the same order writeToParcel
        // writes them.
        super(in);
        // Stored by ordinal, so reordering the TypeMode constants would make older parcels read
        // back as the wrong section.
        typeMode = TypeMode.values()[in.readInt()];
        in.readTypedList(bonusTotals, BonusTotal.CREATOR);
        canCacheAccounts = in.readInt() != 0;
        in.readTypedList(loans, Loan.CREATOR);
        in.readTypedList(deposits, Deposit.CREATOR);
    }

    public static ProductsInfo parse(JSONObject json, long bankId, TypeMode typeMode) {
        return new ProductsInfo(json, bankId, typeMode);
    }

    /** An answer with no products, as held before the first load. */
    public static ProductsInfo empty() {
        // Built from an empty JSON object for bank 0, section ACCOUNTS, so all added lists start
        // empty.
        return new ProductsInfo(new JSONObject(), 0, TypeMode.ACCOUNTS);
    }

    /** The client's loans (section LOANS); empty for the other sections. */
    public ArrayList<Loan> getLoans() {
        return loans;
    }

    /** The client's deposits (section DEPOSITS); empty for the other sections. */
    public ArrayList<Deposit> getDeposits() {
        return deposits;
    }

    public TypeMode getTypeMode() {
        return typeMode;
    }

    /**
     * Linear search that returns the first total with this id, or null; loyaltyId must not be
     * null, since equals is called on it.
     */
    public BonusTotal getBonusTotalById(String loyaltyId) {
        for (BonusTotal total : bonusTotals) {
            if (loyaltyId.equals(total.getLoyaltyId())) return total;
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each write here pairs with the read at the same position in the Parcel constructor.
        dest.writeInt(typeMode.ordinal());
        dest.writeTypedList(bonusTotals);
        dest.writeInt(canCacheAccounts ? 1 : 0);
        dest.writeTypedList(loans);
        dest.writeTypedList(deposits);
    }

    public static final Creator<ProductsInfo> CREATOR = new Creator<ProductsInfo>() {
        @Override
        public ProductsInfo createFromParcel(Parcel in) {
            return new ProductsInfo(in);
        }

        @Override
        public ProductsInfo[] newArray(int size) {
            return new ProductsInfo[size];
        }
    };
}
