package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/** A card the bank offers to order in the product showcase. */
public class CardProduct implements Parcelable {
    private final String id;
    private final String name;
    private final String logo;
    private final String bankName;
    private final String description;
    private final String urlDescription;
    private final boolean virtual;

    public CardProduct(JSONObject json) {
        id = JsonParser.getNullableString(json, "id");
        name = JsonParser.getNullableString(json, "name");
        logo = JsonParser.getNullableString(json, "logo");
        bankName = JsonParser.getNullableString(json, "bankName");
        description = JsonParser.getNullableString(json, "description");
        urlDescription = JsonParser.getNullableString(json, "urlDescription");
        virtual = JsonParser.getBoolean(json, "virtual");
    }

    /** Reads the fields in the order writeToParcel writes them. */
    private CardProduct(Parcel source) {
        id = source.readString();
        name = source.readString();
        logo = source.readString();
        bankName = source.readString();
        description = source.readString();
        urlDescription = source.readString();
        virtual = source.readInt() != 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDescription() {
        return description;
    }

    public String getUrlDescription() {
        return urlDescription;
    }

    public boolean isVirtual() {
        return virtual;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(bankName);
        dest.writeString(description);
        dest.writeString(urlDescription);
        dest.writeInt(virtual ? 1 : 0);
    }

    public static final Creator<CardProduct> CREATOR = new Creator<CardProduct>() {
        @Override
        public CardProduct createFromParcel(Parcel source) {
            return new CardProduct(source);
        }

        @Override
        public CardProduct[] newArray(int size) {
            return new CardProduct[size];
        }
    };
}
