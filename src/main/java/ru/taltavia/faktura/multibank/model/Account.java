/*
 * Holds one client account as the server sends it and carries it between screens as a Parcelable.
 * parse reads each field from JSON, taking the bank id from the caller, and then linkCards sets
 * this account on every card of its limits; the parcel Creator restores the fields in the order
 * writeToParcel writes them and links the cards again. Payment code reaches it through PayProduct
 * and Product: getAccount, getPaySum and getCurrency(int) answer for the account itself, while
 * getCardByAuxInfo finds one of its cards.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/** A client account with its limits and cards (server object "accounts[]"). */
public class Account implements PayProduct, Product {

    private long id;
    private long bankId;
    private String productId;
    private String number;
    private String name;
    private String type;
    private boolean close;
    private Currency currency;
    private Permissions permissions;
    private AccountSettings settings;
    /**
     * Starts empty and parse only adds to it, so the loops over limits and their cards need no
     * null check.
     */
    private ArrayList<Limit> limits = new ArrayList<>();
    private Double balance;
    private Loan loan;
    /**
     * Stays null when the JSON has no "codes" array, unlike limits.
     */
    private ArrayList<AccountCode> codes;
    private boolean closeEnabled;
    private boolean canDoStatement;
    private boolean sbpayAccountBannerEnabled;
    private boolean hidden;
    private AccountRequisites requisites;

    private Account() {
    }

    /**
     * bankId is not read from the JSON; the caller passes the bank the response came for.
     */
    public static Account parse(JSONObject json, long bankId) {
        Account account = new Account();
        account.id = JsonParser.getNotNullableLong(json, "id");
        account.bankId = bankId;
        account.productId = JsonParser.getNullableString(json, "productId");
        account.number = JsonParser.getNullableString(json, "number");
        account.name = JsonParser.getNullableString(json, "name");
        account.type = JsonParser.getNullableString(json, "type");
        account.close = JsonParser.getBoolean(json, "close");
        account.currency = Currency.parseAllowNull(json.optJSONObject("currency"));
        account.permissions = Permissions.parse(json.optJSONObject("permissions"));
        account.settings = AccountSettings.parse(json.optJSONArray("settings"));
        JSONArray limits = json.optJSONArray("limits");
        if (limits != null) {
            for (int i = 0; i < limits.length(); i++) {
                JSONObject limit = limits.optJSONObject(i);
                // Items that are not JSON objects are skipped rather than failing the parse.
                if (limit != null) account.limits.add(Limit.parse(limit));
            }
        }
        account.balance = JsonParser.getNullableDouble(json, "balance");
        account.loan = Loan.parse(json.optJSONObject("loan"));
        JSONArray codes = json.optJSONArray("codes");
        if (codes != null) {
            account.codes = new ArrayList<>(codes.length());
            for (int i = 0; i < codes.length(); i++) {
                JSONObject code = codes.optJSONObject(i);
                if (code != null) account.codes.add(AccountCode.parse(code));
            }
        }
        account.closeEnabled = JsonParser.getBoolean(json, "closeEnabled");
        account.canDoStatement = JsonParser.getBoolean(json, "canDoStatement");
        account.sbpayAccountBannerEnabled = JsonParser.getBoolean(json, "sbpayAccountBannerEnabled");
        account.hidden = JsonParser.getBoolean(json, "hidden");
        account.requisites = AccountRequisites.parse(json.optJSONObject("requisites"));
        // Runs last, after limits are filled, so every parsed card gets this account as its own.
        account.linkCards();
        return account;
    }

    /** The account a payment is made from: for an account, itself (a card answers its own account). */
    public Account getAccount() {
        // A card answers its own account here, so callers can ask any PayProduct for the account
        // without checking its type.
        return this;
    }

    public Double getBalance() {
        return balance;
    }

    /**
     * The sum that can be paid from the account in the given currency: its balance when the
     * currency is the account's (or none is given), else null.
     */
    public Double getPaySum(Currency currency) {
        // For a rouble account with balance 500.0, asking in roubles or with null returns 500.0,
        // while asking in dollars returns null: no sum is converted between currencies.
        if (currency == null || currency.equals(this.currency)) return balance;
        return null;
    }

    /** The loan the account serves, for a credit account; null otherwise. */
    public Loan getLoan() {
        return loan;
    }

    /** The requisites for a payment into the account; null when the bank sent none. */
    public AccountRequisites getRequisites() {
        return requisites;
    }

    public ArrayList<AccountCode> getCodes() {
        return codes;
    }

    public boolean isCloseEnabled() {
        return closeEnabled;
    }

    public boolean isCanDoStatement() {
        return canDoStatement;
    }

    public boolean sbpayAccountBannerEnabled() {
        return sbpayAccountBannerEnabled;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public Currency getCurrency(int index) {
        // An account has one currency, so only index 0 returns it and any other index returns
        // null.
        return index == 0 ? currency : null;
    }

    /**
     * Gives each card a link back to this account; parse and the parcel Creator both call it after
     * the limits are set.
     */
    private void linkCards() {
        for (Limit limit : limits) {
            for (Card card : limit.getCards()) card.setAccount(this);
        }
    }

    @Override
    public String getProductId() {
        return productId;
    }

    public long getId() {
        return id;
    }

    public long getBankId() {
        return bankId;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public boolean isClose() {
        return close;
    }

    /** A card account: its cards, not the account, are offered for payments. */
    public boolean isCRD() {
        // Compares type with "CRD" exactly, so a null or differently cased type is not a card
        // account.
        return "CRD".equals(type);
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currency == null ? null : currency.getCode();
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public AccountSettings getSettings() {
        return settings;
    }

    public ArrayList<Limit> getLimits() {
        return limits;
    }

    /**
     * Searches limits in order and their cards in order, returning the first card whose aux info
     * code matches; null when none does or the code is null.
     */
    public Card getCardByAuxInfo(String auxInfoCode) {
        if (auxInfoCode == null) return null;
        for (Limit limit : limits) {
            for (Card card : limit.getCards()) {
                if (auxInfoCode.equals(card.getAuxInfoCode())) return card;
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
        dest.writeLong(id);
        dest.writeLong(bankId);
        // The four strings travel as one array; createFromParcel reads them back by position 0 to
        // 3, so the order must match on both sides.
        dest.writeStringArray(new String[]{productId, number, name, type});
        dest.writeInt(close ? 1 : 0);
        dest.writeParcelable(currency, flags);
        dest.writeParcelable(permissions, flags);
        dest.writeParcelable(settings, flags);
        dest.writeTypedList(limits);
        // writeValue keeps a null balance as null, which a plain writeDouble could not.
        dest.writeValue(balance);
        dest.writeParcelable(loan, flags);
        dest.writeTypedList(codes);
        // Four flags in one array, read back by index in the same order.
        dest.writeBooleanArray(new boolean[]{closeEnabled, canDoStatement, sbpayAccountBannerEnabled, hidden});
        dest.writeParcelable(requisites, flags);
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            Account account = new Account();
            account.id = in.readLong();
            account.bankId = in.readLong();
            String[] s = in.createStringArray();
            account.productId = s[0];
            account.number = s[1];
            account.name = s[2];
            account.type = s[3];
            account.close = in.readInt() != 0;
            ClassLoader loader = Account.class.getClassLoader();
            account.currency = in.readParcelable(loader);
            account.permissions = in.readParcelable(loader);
            account.settings = in.readParcelable(loader);
            account.limits = in.createTypedArrayList(Limit.CREATOR);
            // Read back with readValue and cast, matching writeValue above so a null balance
            // returns as null.
            account.balance = (Double) in.readValue(Double.class.getClassLoader());
            account.loan = in.readParcelable(loader);
            account.codes = in.createTypedArrayList(AccountCode.CREATOR);
            boolean[] b = in.createBooleanArray();
            account.closeEnabled = b[0];
            account.canDoStatement = b[1];
            account.sbpayAccountBannerEnabled = b[2];
            account.hidden = b[3];
            account.requisites = in.readParcelable(loader);
            // Re-links so the cards in the restored limits point back at this restored account,
            // just as after parse.
            account.linkCards();
            return account;
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
