package ru.taltavia.faktura.multibank.api.push.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * The one-time code the bank sent to confirm an operation: where it went (the masked phone), how
 * many digits it has and for how many seconds it is valid. The code dialog shows it.
 */
public class OtpMessage implements Parcelable {
    private final String phone;
    private final Integer length;
    private final Integer lifetime;

    public OtpMessage(String phone, Integer length, Integer lifetime) {
        this.phone = phone;
        this.length = length;
        this.lifetime = lifetime;
    }

    /** From the "otp" object of the server's "confirm with a code" answer. */
    public static OtpMessage parse(JSONObject json) {
        return new OtpMessage(JsonParser.getNullableString(json, "phone"),
                JsonParser.getNullableInteger(json, "length"),
                JsonParser.getNullableInteger(json, "lifetime"));
    }

    public String getPhone() {
        return phone;
    }

    public Integer getLength() {
        return length;
    }

    public Integer getLifetime() {
        return lifetime;
    }

    protected OtpMessage(Parcel in) {
        phone = in.readString();
        length = (Integer) in.readValue(Integer.class.getClassLoader());
        lifetime = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeValue(length);
        dest.writeValue(lifetime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtpMessage> CREATOR = new Creator<OtpMessage>() {
        @Override
        public OtpMessage createFromParcel(Parcel in) {
            return new OtpMessage(in);
        }

        @Override
        public OtpMessage[] newArray(int size) {
            return new OtpMessage[size];
        }
    };
}
