/*
 * Builds a card offer of the product showcase from the server's JSON and carries it between
 * Android components as a Parcelable. The JSON constructor reads the plain fields through
 * JsonParser. It fills the currency and card-type lists from their arrays, skipping entries it
 * cannot use, and maps the nested credit product with Gson. The Parcel constructor reads the same
 * fields back in exactly the order writeToParcel writes them. The nested Item and CardType classes
 * supply the picker choices for payment system and plastic type, and CardType appends its
 * plastic-type list to Item's id and name in the parcel.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter;
import ru.taltavia.faktura.multibank.util.FakturaApp;

/** A card the bank offers to order in the product showcase. */
public class CardProduct implements Parcelable {
    private final long id;
    private final String name;
    private final String logo;
    private final String bankName;
    private final String description;
    private final String urlDescription;
    private final boolean virtual;
    /**
     * Both lists are created empty at declaration, so each constructor only appends to them; a
     * product whose JSON has no such array keeps an empty list, never null.
     */
    private final ArrayList<Currency> currencies = new ArrayList<>();
    private final ArrayList<CardType> cardTypes = new ArrayList<>();
    private final CreditProduct creditProduct;

    public CardProduct(JSONObject json) {
        id = JsonParser.getNotNullableLong(json, "id");
        name = JsonParser.getNullableString(json, "name");
        logo = JsonParser.getNullableString(json, "logo");
        bankName = JsonParser.getNullableString(json, "bankName");
        description = JsonParser.getNullableString(json, "description");
        urlDescription = JsonParser.getNullableString(json, "urlDescription");
        virtual = JsonParser.getBoolean(json, "virtual");
        JSONArray currenciesJson = json.optJSONArray("currencies");
        // The null check sits in the loop condition, so a missing "currencies" array skips the
        // loop; an entry for which parseAllowNull returns null is dropped, so an array of three
        // with one such entry yields two currencies.
        for (int i = 0; currenciesJson != null && i < currenciesJson.length(); i++) {
            Currency currency = Currency.parseAllowNull(currenciesJson.optJSONObject(i));
            if (currency != null) currencies.add(currency);
        }
        JSONArray typesJson = json.optJSONArray("cardTypes");
        for (int i = 0; typesJson != null && i < typesJson.length(); i++) {
            JSONObject type = typesJson.optJSONObject(i);
            // Entries that are not JSON objects give null from optJSONObject and are skipped.
            if (type != null) cardTypes.add(new CardType(type));
        }
        JSONObject credit = json.optJSONObject("creditProduct");
        // The nested object is turned back into text and mapped by Gson onto CreditProduct; when
        // "creditProduct" is absent or not an object the field stays null, which is how
        // getCreditProduct marks cards without a loan.
        creditProduct = credit == null ? null : FakturaApp.gson.fromJson(credit.toString(), CreditProduct.class);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other makes every later field read the wrong data.
     */
    protected CardProduct(Parcel in) {
        id = in.readLong();
        name = in.readString();
        logo = in.readString();
        bankName = in.readString();
        description = in.readString();
        urlDescription = in.readString();
        // The flag travels as one byte, written as 1 for true and 0 for false; any nonzero byte
        // reads back as true.
        virtual = in.readByte() != 0;
        // readTypedList fills the final list created at declaration rather than replacing it.
        in.readTypedList(currencies, Currency.CREATOR);
        in.readTypedList(cardTypes, CardType.CREATOR);
        // CreditProduct's class loader is used to rebuild the nested object; a null written by
        // writeParcelable reads back as null.
        creditProduct = in.readParcelable(CreditProduct.class.getClassLoader());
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

    /** The currencies the card can be issued in. */
    public List<Currency> getCurrencies() {
        // The internal list itself is returned, so changes a caller makes to it change this
        // product.
        return currencies;
    }

    /** The payment systems the card can be issued in, each with its plastic types. */
    public List<CardType> getCardTypes() {
        return cardTypes;
    }

    /** The loan of a credit card, applied for instead of ordering the card; null for other cards. */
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
        dest.writeByte((byte) (virtual ? 1 : 0));
        dest.writeTypedList(currencies);
        dest.writeTypedList(cardTypes);
        // A null credit product is allowed here and restored as null by the Parcel constructor.
        dest.writeParcelable(creditProduct, flags);
    }

    public static final Creator<CardProduct> CREATOR = new Creator<CardProduct>() {
        @Override
        public CardProduct createFromParcel(Parcel in) {
            return new CardProduct(in);
        }

        @Override
        public CardProduct[] newArray(int size) {
            return new CardProduct[size];
        }
    };

    /** A choice of the showcase's pickers: a payment system or a plastic type, by id and name. */
    public static class Item implements ComboboxAdapter.IItem {
        private final String id;
        private final String name;

        Item(String id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Reads id then name, the order writeToParcel writes them; CardType's Parcel constructor
         * relies on this running first.
         */
        protected Item(Parcel in) {
            id = in.readString();
            name = in.readString();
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
            // Items carry no address, so this is always null.
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }

    /** A payment system the card can be issued in, with the plastic types it comes in. */
    public static class CardType extends Item {
        /**
         * Plastic types are plain Items that hold only an id and a name.
         */
        private final ArrayList<Item> plasticTypes = new ArrayList<>();

        CardType(JSONObject json) {
            super(JsonParser.getNullableString(json, "id"), JsonParser.getNullableString(json, "name"));
            JSONArray types = json.optJSONArray("plasticTypes");
            for (int i = 0; types != null && i < types.length(); i++) {
                JSONObject type = types.optJSONObject(i);
                if (type != null) {
                    // An entry that is not a JSON object is skipped; the id and name of a kept
                    // entry may still be null.
                    plasticTypes.add(new Item(JsonParser.getNullableString(type, "id"),
                            JsonParser.getNullableString(type, "name")));
                }
            }
        }

        protected CardType(Parcel in) {
            // The Item part is written first by writeToParcel, so it has to be read before the
            // plastic-type list.
            super(in);
            in.readTypedList(plasticTypes, Item.CREATOR);
        }

        public List<Item> getPlasticTypes() {
            return plasticTypes;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Appended after the id and name that super.writeToParcel writes, matching the read
            // order in the Parcel constructor.
            dest.writeTypedList(plasticTypes);
        }

        public static final Creator<CardType> CREATOR = new Creator<CardType>() {
            @Override
            public CardType createFromParcel(Parcel in) {
                return new CardType(in);
            }

            @Override
            public CardType[] newArray(int size) {
                return new CardType[size];
            }
        };
    }
}
