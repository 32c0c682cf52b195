/*
 * Models a currency as code, name, symbol and number of decimals, built from a server JSON object,
 * from a bare code, or rebuilt from a Parcel. Both builders map "RUB" and "RUR", in any letter
 * case, onto the rouble, and getDisplayCode shows either as "RUB". Equality and hash use the code
 * alone, so currencies with the same code match even if their names or symbols differ.
 * writeToParcel and CREATOR must keep the same field order.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/** A currency as the server sends it: {code, name, symbol, roundDecimals}. */
public class Currency implements Parcelable {

    /**
     * A shared rouble instance: fromCode returns this object for either rouble code, and its code
     * and symbol are the fallbacks used elsewhere in the class.
     */
    public static final Currency RUB = new Currency("RUB", "Российский рубль", "₽", 2);

    private final String code;
    private final String name;
    private final String currencySymbol;
    private final int roundDecimals;

    public Currency(String code, String name, String currencySymbol, int roundDecimals) {
        this.code = code;
        this.name = name;
        this.currencySymbol = currencySymbol;
        this.roundDecimals = roundDecimals;
    }

    /** Rouble under its ISO and pre-1998 codes. */
    public static boolean isRu(String code) {
        return "RUB".equalsIgnoreCase(code) || "RUR".equalsIgnoreCase(code);
    }

    public static Currency parseAllowNull(JSONObject json) {
        if (json == null) return null;
        String code = JsonParser.getNullableString(json, "code");
        String symbol = JsonParser.getNullableString(json, "symbol");
        // A missing symbol falls back to the rouble sign for RUB/RUR and otherwise to the code
        // itself, so {"code":"USD"} gets symbol "USD". Decimals default to 2 when the key is
        // absent.
        return new Currency(code, JsonParser.getNullableString(json, "name"),
                symbol != null ? symbol : (isRu(code) ? RUB.currencySymbol : code),
                json.optInt("roundDecimals", 2));
    }

    /** The currency of a bare code: the rouble for RUB/RUR, else one named and marked by its code. */
    public static Currency fromCode(String code) {
        // A null or empty code gives null, not a currency.
        if (code == null || code.isEmpty()) return null;
        return isRu(code) ? RUB : new Currency(code, code, code, 2);
    }

    public String getCode() {
        return code;
    }

    /** The code shown to the user: the rouble under its ISO code even when sent as "RUR". */
    public String getDisplayCode() {
        return isRu(code) ? RUB.code : code;
    }

    public String getName() {
        return name;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public int getRoundDecimals() {
        return roundDecimals;
    }

    @Override
    public boolean equals(Object o) {
        // Only the code is compared; name, symbol and decimals are ignored, and hashCode below
        // uses the same single field.
        return o instanceof Currency && code != null && code.equals(((Currency) o).code);
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order code, name, symbol, decimals, which is the order the Creator reads
        // them back.
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(currencySymbol);
        dest.writeInt(roundDecimals);
    }

    public static final Creator<Currency> CREATOR = new Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel in) {
            return new Currency(in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };
}
