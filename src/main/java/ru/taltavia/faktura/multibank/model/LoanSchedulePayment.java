/*
 * Represents one row of a loan schedule, or a total row that sums others. parse reads a server
 * row, defaulting each missing sum to 0. A total starts as a row with no date and grows through
 * addPayment, which adds the five sums of another row into its own. Parcelling packs the date, the
 * actual flag as an int, and the five sums as one double array, which the CREATOR unpacks by
 * position.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * One loan schedule row, made (actual) or planned: its date, the whole amount and its parts. A
 * total row (no date) sums the rows added to it.
 */
public class LoanSchedulePayment implements Parcelable {
    /**
     * Not final, because parse and the CREATOR set it after construction. A total row keeps it
     * null.
     */
    private String date;
    private final boolean actual;
    /**
     * The sums are mutable only so that addPayment can accumulate into a total row.
     */
    private double amount;
    private double principal;
    private double interest;
    private double commission;
    private double insurance;

    public LoanSchedulePayment(boolean actual, double amount, double principal, double interest,
                               double commission, double insurance) {
        this.actual = actual;
        this.amount = amount;
        this.principal = principal;
        this.interest = interest;
        this.commission = commission;
        this.insurance = insurance;
    }

    /** A row of the server's schedule: date, actual, amount, principal, interest, commission, insurance; null for none. */
    public static LoanSchedulePayment parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        // optDouble with a default of 0 turns a missing or non-numeric sum into 0.
        LoanSchedulePayment payment = new LoanSchedulePayment(JsonParser.getBoolean(json, "actual", false),
                json.optDouble("amount", 0d), json.optDouble("principal", 0d), json.optDouble("interest", 0d),
                json.optDouble("commission", 0d), json.optDouble("insurance", 0d));
        payment.date = JsonParser.getNullableString(json, "date");
        return payment;
    }

    /** The payment's date (view format); null for a total. */
    public String getDate() {
        return date;
    }

    public boolean isActual() {
        return actual;
    }

    public double getAmount() {
        return amount;
    }

    public double getPrincipal() {
        return principal;
    }

    public double getInterest() {
        return interest;
    }

    /**
     * Adds all five parts and leaves the date and the actual flag unchanged. A total of 100/80/20
     * plus a row of 50/40/10 (amount/principal/interest) becomes 150/120/30. The argument must not
     * be null.
     */
    public void addPayment(LoanSchedulePayment payment) {
        amount += payment.amount;
        principal += payment.principal;
        interest += payment.interest;
        commission += payment.commission;
        insurance += payment.insurance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        // The flag travels as an int, 1 or 0, and non-zero reads back as true.
        dest.writeInt(actual ? 1 : 0);
        // Array order: amount, principal, interest, commission, insurance. The CREATOR reads
        // v[0]..v[4] in the same order.
        dest.writeDoubleArray(new double[]{amount, principal, interest, commission, insurance});
    }

    public static final Creator<LoanSchedulePayment> CREATOR = new Creator<LoanSchedulePayment>() {
        @Override
        public LoanSchedulePayment createFromParcel(Parcel in) {
            String date = in.readString();
            boolean actual = in.readInt() != 0;
            double[] v = in.createDoubleArray();
            LoanSchedulePayment payment = new LoanSchedulePayment(actual, v[0], v[1], v[2], v[3], v[4]);
            // The date goes in after construction, as in parse.
            payment.date = date;
            return payment;
        }

        @Override
        public LoanSchedulePayment[] newArray(int size) {
            return new LoanSchedulePayment[size];
        }
    };
}
