package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.model.forms.SelectItem;
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter;
import ru.taltavia.faktura.multibank.util.FakturaApp;

/**
 * A card the bank offers to order in the product showcase: its currencies, payment systems (each
 * with its plastic types), or the loan a credit card is issued under.
 */
public class CardProduct implements Parcelable {
    private final long id;
    private final String name;
    private final String logo;
    private final String bankName;
    private final String description;
    private final String urlDescription;
    private final boolean virtual;
    private final ArrayList<Currency> currencies;
    private final ArrayList<CardType> cardTypes;
    private final CreditProduct creditProduct;

    public CardProduct(JSONObject json) {
        id = JsonParser.getNotNullableLong(json, "id");
        name = JsonParser.getNullableString(json, "name");
        logo = JsonParser.getNullableString(json, "logo");
        bankName = JsonParser.getNullableString(json, "bankName");
        description = JsonParser.getNullableString(json, "description");
        urlDescription = JsonParser.getNullableString(json, "urlDescription");
        virtual = JsonParser.getBoolean(json, "virtual");
        currencies = new ArrayList<>();
        JSONArray currencyArray = json.optJSONArray("currencies");
        for (int i = 0; currencyArray != null && i < currencyArray.length(); i++) {
            Currency currency = Currency.parseAllowNull(currencyArray.optJSONObject(i));
            if (currency != null) {
                currencies.add(currency);
            }
        }
        cardTypes = new ArrayList<>();
        JSONArray typeArray = json.optJSONArray("cardTypes");
        for (int i = 0; typeArray != null && i < typeArray.length(); i++) {
            JSONObject type = typeArray.optJSONObject(i);
            if (type != null) {
                cardTypes.add(new CardType(type));
            }
        }
        JSONObject credit = json.optJSONObject("creditProduct");
        creditProduct = credit == null ? null : FakturaApp.gson.fromJson(credit.toString(), CreditProduct.class);
    }

    /** Reads the fields in the order writeToParcel writes them. */
    private CardProduct(Parcel source) {
        id = source.readLong();
        name = source.readString();
        logo = source.readString();
        bankName = source.readString();
        description = source.readString();
        urlDescription = source.readString();
        virtual = source.readInt() != 0;
        currencies = source.createTypedArrayList(Currency.CREATOR);
        cardTypes = source.createTypedArrayList(CardType.CREATOR);
        creditProduct = source.readParcelable(CreditProduct.class.getClassLoader());
    }

    public long getId() {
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

    public List<Currency> getCurrencies() {
        return currencies;
    }

    public List<CardType> getCardTypes() {
        return cardTypes;
    }

    /** The loan the card is issued under (a credit card), or null. */
    public CreditProduct getCreditProduct() {
        return creditProduct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(bankName);
        dest.writeString(description);
        dest.writeString(urlDescription);
        dest.writeInt(virtual ? 1 : 0);
        dest.writeTypedList(currencies);
        dest.writeTypedList(cardTypes);
        dest.writeParcelable(creditProduct, flags);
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

    /** A payment system of the card and the plastic types it comes in. */
    public static class CardType implements ComboboxAdapter.IItem {
        private final String id;
        private final String name;
        private final ArrayList<SelectItem> plasticTypes;

        CardType(JSONObject json) {
            id = JsonParser.getNullableString(json, "id");
            name = JsonParser.getNullableString(json, "name");
            plasticTypes = new ArrayList<>();
            JSONArray array = json.optJSONArray("plasticTypes");
            for (int i = 0; array != null && i < array.length(); i++) {
                SelectItem item = SelectItem.parseForSpinnerRowValue(array.optJSONObject(i));
                if (item != null) {
                    plasticTypes.add(item);
                }
            }
        }

        private CardType(Parcel source) {
            id = source.readString();
            name = source.readString();
            plasticTypes = source.createTypedArrayList(SelectItem.CREATOR);
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAddress() {
            return null;
        }

        public List<SelectItem> getPlasticTypes() {
            return plasticTypes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeTypedList(plasticTypes);
        }

        public static final Creator<CardType> CREATOR = new Creator<CardType>() {
            @Override
            public CardType createFromParcel(Parcel source) {
                return new CardType(source);
            }

            @Override
            public CardType[] newArray(int size) {
                return new CardType[size];
            }
        };
    }
}
