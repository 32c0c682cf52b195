/*
 * Describes one loyalty program with immutable fields read from the server JSON or restored from a
 * Parcel. The colour is kept as the raw server string and turned into a colour int only when
 * getActiveColor is called, with a black fallback for an empty or unreadable value. writeToParcel
 * and the Parcel constructor share one field order.
 */
package ru.taltavia.faktura.multibank.model;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/** A loyalty (bonus) program of the bank: its id, name, icons and colour. */
public class LoyaltySettings implements Parcelable {
    /**
     * Boxed Long, so the id can be null.
     */
    private final Long id;
    private final String name;
    private final String listIcon;
    private final String cashbackIcon;
    /**
     * Raw text from the server, so it is checked and parsed on each getActiveColor call.
     */
    private final String activeColor;

    public LoyaltySettings(Long id, String name, String listIcon, String cashbackIcon, String activeColor) {
        this.id = id;
        this.name = name;
        this.listIcon = listIcon;
        this.cashbackIcon = cashbackIcon;
        this.activeColor = activeColor;
    }

    public static LoyaltySettings parse(JSONObject json) {
        if (json == null) return null;
        // Each field comes from the key of the same name.
        return new LoyaltySettings(JsonParser.getNullableLong(json, "id"),
                JsonParser.getNullableString(json, "name"),
                JsonParser.getNullableString(json, "listIcon"),
                JsonParser.getNullableString(json, "cashbackIcon"),
                JsonParser.getNullableString(json, "activeColor"));
    }

    protected LoyaltySettings(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        listIcon = in.readString();
        cashbackIcon = in.readString();
        activeColor = in.readString();
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getListIcon() {
        return listIcon;
    }

    public String getCashbackIcon() {
        return cashbackIcon;
    }

    /** The program's colour (#RRGGBB from the server); the text colour when it has none. */
    public int getActiveColor(Context context) {
        // Null or empty skips parsing and goes straight to the fallback.
        if (activeColor != null && !activeColor.isEmpty()) {
            try {
                // A missing "#" is added: "FF8800" becomes "#FF8800", while "#FF8800" is used as
                // is. Text that Color.parseColor does not accept throws IllegalArgumentException,
                // which is caught below.
                return Color.parseColor(activeColor.startsWith("#") ? activeColor : "#" + activeColor);
            } catch (IllegalArgumentException ignored) {
                // falls through to the default colour
            }
        }
        // Without a context it falls back to Color.BLACK. With one, it returns the platform's
        // black colour resource.
        return context == null ? Color.BLACK : context.getColor(android.R.color.black);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id null. The fields go in the order the Parcel constructor reads
        // them.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(listIcon);
        dest.writeString(cashbackIcon);
        dest.writeString(activeColor);
    }

    public static final Creator<LoyaltySettings> CREATOR = new Creator<LoyaltySettings>() {
        @Override
        public LoyaltySettings createFromParcel(Parcel in) {
            return new LoyaltySettings(in);
        }

        @Override
        public LoyaltySettings[] newArray(int size) {
            return new LoyaltySettings[size];
        }
    };
}
