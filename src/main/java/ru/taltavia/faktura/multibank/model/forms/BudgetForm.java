/*
 * Holds the budget-payment fields read from JSON and carries them between Android components as a
 * Parcelable. parse builds the list from a JSON object's "fields" array. The Parcel constructor
 * reads back, as a typed Field list, exactly what writeToParcel wrote, so the two must change
 * together.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The budget (tax, duty) part of a payment form ("budgetForm" of the form parameters): the extra
 * fields a payment to the budget needs.
 */
public class BudgetForm implements Parcelable {
    private List<Field> fields;

    /** Null for a missing object. */
    public static BudgetForm parse(JSONObject json) {
        return json == null ? null : new BudgetForm(json);
    }

    private BudgetForm(JSONObject json) {
        JSONArray array = json.optJSONArray("fields");
        // The list is always created, so a missing "fields" array gives an empty list, never null;
        // entries for which Field.parse returns null are dropped.
        fields = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            Field field = Field.parse(array.optJSONObject(i));
            if (field != null) {
                fields.add(field);
            }
        }
    }

    protected BudgetForm(Parcel in) {
        fields = in.createTypedArrayList(Field.CREATOR);
    }

    public List<Field> getFields() {
        return fields;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(fields);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BudgetForm> CREATOR = new Creator<BudgetForm>() {
        @Override
        public BudgetForm createFromParcel(Parcel in) {
            return new BudgetForm(in);
        }

        @Override
        public BudgetForm[] newArray(int size) {
            return new BudgetForm[size];
        }
    };
}
