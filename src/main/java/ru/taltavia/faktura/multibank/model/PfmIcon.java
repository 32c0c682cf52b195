/*
 * Turns an icon description into an icon name and two colour ints, from an org.json object through
 * parse or from a Gson tree through GsonAdapter, which hands it on to parse. Colour strings that
 * are missing, empty or unreadable become Color.TRANSPARENT, so parsing never fails because of a
 * colour. The Parcel code writes and reads the three fields in one fixed order.
 */
package ru.taltavia.faktura.multibank.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/** A finance-manager icon: its name and the colours behind and over it. */
@JsonAdapter(PfmIcon.GsonAdapter.class)
public class PfmIcon implements Parcelable {
    /**
     * The icon name as the server sent it; may be null.
     */
    private final String icon;
    /**
     * ARGB colour int behind the icon, or Color.TRANSPARENT when the answer had none.
     */
    private final int backgroundColor;
    private final int color;

    public PfmIcon(String icon, int backgroundColor, int color) {
        this.icon = icon;
        this.backgroundColor = backgroundColor;
        this.color = color;
    }

    /** {icon, backgroundColor: "#RRGGBB", color: "#RRGGBB"}; null for a missing object. */
    public static PfmIcon parse(JSONObject json) {
        // The icon name is kept as is, while each colour goes through parseColor.
        if (json == null) return null;
        return new PfmIcon(JsonParser.getNullableString(json, "icon"),
                parseColor(JsonParser.getNullableString(json, "backgroundColor")),
                parseColor(JsonParser.getNullableString(json, "color")));
    }

    private static int parseColor(String value) {
        // A missing or empty colour gives Color.TRANSPARENT (0), not an error.
        if (value == null || value.isEmpty()) return Color.TRANSPARENT;
        try {
            // The leading '#' is optional in the answer: "FF0000" becomes "#FF0000", which
            // Color.parseColor turns into opaque red 0xFFFF0000.
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        } catch (IllegalArgumentException e) {
            // Color.parseColor throws on text it cannot read, such as "#12345"; such a colour is
            // treated like a missing one.
            return Color.TRANSPARENT;
        }
    }

    public String getIcon() {
        return icon;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getColor() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (string, int, int) must stay the same as the reading order in
        // createFromParcel.
        dest.writeString(icon);
        dest.writeInt(backgroundColor);
        dest.writeInt(color);
    }

    public static final Creator<PfmIcon> CREATOR = new Creator<PfmIcon>() {
        @Override
        public PfmIcon createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the string is read first, then the
            // background colour, then the colour.
            return new PfmIcon(in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public PfmIcon[] newArray(int size) {
            return new PfmIcon[size];
        }
    };

    /** Reads an icon from a Gson-parsed answer the same way as parse: colours come as "#RRGGBB". */
    static class GsonAdapter implements JsonDeserializer<PfmIcon> {
        @Override
        public PfmIcon deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A JSON null, a primitive or an array gives no icon.
            if (json == null || !json.isJsonObject()) return null;
            try {
                // The Gson tree is printed as text and read again by org.json, so both paths share
                // parse and its colour rules.
                return parse(new JSONObject(json.toString()));
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
