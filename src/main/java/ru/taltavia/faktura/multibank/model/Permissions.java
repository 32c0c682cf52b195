/*
 * Holds eight fixed flags for what the client may do with an account. parse and writeToParcel both
 * build a boolean array in one fixed order, and the private constructor takes each flag by its
 * position in that array. Reading from JSON and from a Parcel therefore shares one path, and any
 * new flag needs the same index in all three places.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/** What the client may do with an account (server object "permissions"). */
public class Permissions implements Parcelable {
    private final boolean canPay;
    private final boolean canPayFsgAndZk;
    private final boolean canTransferToOtherClients;
    private final boolean canTransferToOtherBanks;
    private final boolean canDepositExchange;
    private final boolean canUpdateLoanInfo;
    private final boolean debitAvailable;
    private final boolean onlineRateAvailable;

    /**
     * Positions 0–4 must exist, or indexing throws. Positions 5–7 are read only when the array is
     * long enough, so a 5-element array leaves the last three false.
     */
    private Permissions(boolean[] v) {
        canPay = v[0];
        canPayFsgAndZk = v[1];
        canTransferToOtherClients = v[2];
        canTransferToOtherBanks = v[3];
        canDepositExchange = v[4];
        canUpdateLoanInfo = v.length > 5 && v[5];
        debitAvailable = v.length > 6 && v[6];
        onlineRateAvailable = v.length > 7 && v[7];
    }

    public static Permissions parse(JSONObject json) {
        if (json == null) return null;
        // The order of this array fixes each flag's index in the constructor: canPay at 0, through
        // onlineRateAvailable at 7.
        return new Permissions(new boolean[]{JsonParser.getBoolean(json, "canPay"),
                JsonParser.getBoolean(json, "canPayFsgAndZk"),
                JsonParser.getBoolean(json, "canTransferToOtherClients"),
                JsonParser.getBoolean(json, "canTransferToOtherBanks"),
                JsonParser.getBoolean(json, "canDepositExchange"),
                JsonParser.getBoolean(json, "canUpdateLoanInfo"),
                JsonParser.getBoolean(json, "debitAvailable"),
                JsonParser.getBoolean(json, "onlineRateAvailable")});
    }

    public boolean isCanUpdateLoanInfo() {
        return canUpdateLoanInfo;
    }

    /** Money may be written off the account. */
    public boolean isDebitAvailable() {
        return debitAvailable;
    }

    /** The bank gives an online exchange rate for this account. */
    public boolean isOnlineRateAvailable() {
        return onlineRateAvailable;
    }

    public boolean isCanPay() {
        return canPay;
    }

    public boolean isCanPayFsgAndZk() {
        return canPayFsgAndZk;
    }

    public boolean isCanTransferToOtherClients() {
        return canTransferToOtherClients;
    }

    public boolean isCanTransferToOtherBanks() {
        return canTransferToOtherBanks;
    }

    public boolean isCanDepositExchange() {
        return canDepositExchange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as parse. createBooleanArray in the CREATOR reads back the length and the
        // values, and the constructor maps them by index.
        dest.writeBooleanArray(new boolean[]{canPay, canPayFsgAndZk, canTransferToOtherClients,
                canTransferToOtherBanks, canDepositExchange, canUpdateLoanInfo, debitAvailable,
                onlineRateAvailable});
    }

    public static final Creator<Permissions> CREATOR = new Creator<Permissions>() {
        @Override
        public Permissions createFromParcel(Parcel in) {
            return new Permissions(in.createBooleanArray());
        }

        @Override
        public Permissions[] newArray(int size) {
            return new Permissions[size];
        }
    };
}
