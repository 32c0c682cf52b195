package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A spending limit of an account with the cards that share it (server object "limits[]"). */
public class Limit implements Parcelable {
    private final ArrayList<Card> cards;

    private Limit(ArrayList<Card> cards) {
        this.cards = cards;
    }

    public static Limit parse(JSONObject json) {
        ArrayList<Card> cards = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray("cards");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) cards.add(Card.parse(item));
            }
        }
        return new Limit(cards);
    }

    public ArrayList<Card> getCards() {
        return cards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(cards);
    }

    public static final Creator<Limit> CREATOR = new Creator<Limit>() {
        @Override
        public Limit createFromParcel(Parcel in) {
            return new Limit(in.createTypedArrayList(Card.CREATOR));
        }

        @Override
        public Limit[] newArray(int size) {
            return new Limit[size];
        }
    };
}
