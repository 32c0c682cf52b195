/*
 * Holds one of the client's deposits, with its contract number, currency, balance, rate, dates and
 * contract account. It is built from a server JSON object through the shared Gson instance, or
 * rebuilt from a Parcel. The Parcel constructor and writeToParcel must list the fields in the same
 * order and handle nulls the same way. Because the deposit has a single currency,
 * getCurrency(index) answers only for index 0.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.util.FakturaApp;

/** A deposit of the client (finances, section DEPOSITS): its contract, balance, rate and end date. */
public class Deposit implements Product, PayProduct {
    /**
     * Gson fills these private fields from the server object; the account and canDoStatement
     * fields are exposed together through getContractAccount.
     */
    private long id;
    private String productId;
    private String name;
    private String number;
    private Currency currency;
    private Double balance;
    private Double rate;
    private String openDate;
    private String endDate;
    private Account account;
    private boolean canDoStatement;

    public Deposit() {
    }

    /** Reads the server object; null for a missing one. */
    public static Deposit parse(JSONObject json) {
        // A null object gives null. Otherwise the JSON is turned back into text and parsed by Gson
        // into a new deposit.
        return json == null ? null : FakturaApp.gson.fromJson(json.toString(), Deposit.class);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Balance and rate use
     * readValue so that a null written there comes back as null.
     */
    protected Deposit(Parcel in) {
        id = in.readLong();
        productId = in.readString();
        name = in.readString();
        number = in.readString();
        currency = in.readParcelable(Currency.class.getClassLoader());
        balance = (Double) in.readValue(Double.class.getClassLoader());
        rate = (Double) in.readValue(Double.class.getClassLoader());
        openDate = in.readString();
        endDate = in.readString();
        account = in.readParcelable(Account.class.getClassLoader());
        canDoStatement = in.readByte() != 0;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNumber() {
        return number;
    }

    public Currency getCurrency() {
        return currency;
    }

    @Override
    public Currency getCurrency(int index) {
        // Index 0 gives the deposit's only currency, and any other index gives null.
        return index == 0 ? currency : null;
    }

    public Double getBalance() {
        return balance;
    }

    public Double getRate() {
        return rate;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /** The deposit's contract account, as the product screen shows it. */
    public DepositContractAccount getContractAccount() {
        // Builds a new wrapper on each call, pairing the account with the statement flag.
        return new DepositContractAccount(account, canDoStatement);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(productId);
        dest.writeString(name);
        dest.writeString(number);
        dest.writeParcelable(currency, flags);
        // writeValue is used here instead of writeDouble because the boxed balance and rate may be
        // null.
        dest.writeValue(balance);
        dest.writeValue(rate);
        dest.writeString(openDate);
        dest.writeString(endDate);
        dest.writeParcelable(account, flags);
        // The flag is stored as the byte 1 or 0, and the constructor reads any nonzero byte as
        // true.
        dest.writeByte((byte) (canDoStatement ? 1 : 0));
    }

    public static final Creator<Deposit> CREATOR = new Creator<Deposit>() {
        @Override
        public Deposit createFromParcel(Parcel in) {
            return new Deposit(in);
        }

        @Override
        public Deposit[] newArray(int size) {
            return new Deposit[size];
        }
    };
}
