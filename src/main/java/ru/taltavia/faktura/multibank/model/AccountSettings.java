package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * How an account shows in each kind of payment form, keyed by a numeric settings code (server
 * array "settings": [{code, mode, cards: [productId...]}]).
 */
public class AccountSettings implements Parcelable {

    public enum Mode {DISABLED, WITHOUT_CARDS, WITH_CARDS}

    /** One code's rule: the mode and, for WITH_CARDS, which cards (all when no list is given). */
    public static class Setting {
        private final int code;
        private final Mode mode;
        private final ArrayList<String> cardIds;

        Setting(int code, Mode mode, ArrayList<String> cardIds) {
            this.code = code;
            this.mode = mode;
            this.cardIds = cardIds;
        }

        public Mode getMode() {
            return mode;
        }

        /**
         * Whether the setting's action applies to the account or the card with this aux info code:
         * never when disabled, always for the account alone, and for the listed cards (all when no
         * list is given) with cards.
         */
        public boolean isAvailableForCardOrAccount(String auxInfoCode) {
            switch (mode) {
                case DISABLED:
                    return false;
                case WITH_CARDS:
                    return cardIds == null || auxInfoCode == null || cardIds.contains(auxInfoCode);
                default:
                    return true;
            }
        }

        /** The cards of these limits that the setting lets into the list. */
        public ArrayList<Card> getCards(List<Limit> limits) {
            ArrayList<Card> result = new ArrayList<>();
            if (limits == null) return result;
            for (Limit limit : limits) {
                for (Card card : limit.getCards()) {
                    if (cardIds == null || cardIds.contains(card.getProductId())) result.add(card);
                }
            }
            return result;
        }
    }

    /** A code the server did not send: the account shows on its own. */
    private static final Mode DEFAULT_MODE = Mode.WITHOUT_CARDS;

    private final ArrayList<Setting> settings;

    private AccountSettings(ArrayList<Setting> settings) {
        this.settings = settings;
    }

    public static AccountSettings parse(JSONArray array) {
        if (array == null) return null;
        ArrayList<Setting> settings = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) continue;
            Mode mode = DEFAULT_MODE;
            String modeName = JsonParser.getNullableString(json, "mode");
            for (Mode m : Mode.values()) {
                if (m.name().equalsIgnoreCase(modeName)) mode = m;
            }
            ArrayList<String> cardIds = null;
            JSONArray cards = json.optJSONArray("cards");
            if (cards != null) {
                cardIds = new ArrayList<>();
                for (int j = 0; j < cards.length(); j++) cardIds.add(cards.optString(j));
            }
            settings.add(new Setting(json.optInt("code"), mode, cardIds));
        }
        return new AccountSettings(settings);
    }

    public Setting getSetting(int code) {
        for (Setting setting : settings) {
            if (setting.code == code) return setting;
        }
        return new Setting(code, DEFAULT_MODE, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(settings.size());
        for (Setting setting : settings) {
            dest.writeInt(setting.code);
            dest.writeInt(setting.mode.ordinal());
            dest.writeStringList(setting.cardIds);
        }
    }

    public static final Creator<AccountSettings> CREATOR = new Creator<AccountSettings>() {
        @Override
        public AccountSettings createFromParcel(Parcel in) {
            int size = in.readInt();
            ArrayList<Setting> settings = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                settings.add(new Setting(in.readInt(), Mode.values()[in.readInt()], in.createStringArrayList()));
            }
            return new AccountSettings(settings);
        }

        @Override
        public AccountSettings[] newArray(int size) {
            return new AccountSettings[size];
        }
    };
}
