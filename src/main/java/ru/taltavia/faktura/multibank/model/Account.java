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
    private ArrayList<Limit> limits = new ArrayList<>();

    private Account() {
    }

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
                if (limit != null) account.limits.add(Limit.parse(limit));
            }
        }
        account.linkCards();
        return account;
    }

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
        dest.writeStringArray(new String[]{productId, number, name, type});
        dest.writeInt(close ? 1 : 0);
        dest.writeParcelable(currency, flags);
        dest.writeParcelable(permissions, flags);
        dest.writeParcelable(settings, flags);
        dest.writeTypedList(limits);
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
            account.linkCards();
            return account;
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
