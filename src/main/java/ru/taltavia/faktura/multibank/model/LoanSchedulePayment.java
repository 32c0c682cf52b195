package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One loan schedule row, made (actual) or planned: the whole amount and its parts. A total row
 * sums the rows added to it.
 */
public class LoanSchedulePayment implements Parcelable {
    private final boolean actual;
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
        dest.writeInt(actual ? 1 : 0);
        dest.writeDoubleArray(new double[]{amount, principal, interest, commission, insurance});
    }

    public static final Creator<LoanSchedulePayment> CREATOR = new Creator<LoanSchedulePayment>() {
        @Override
        public LoanSchedulePayment createFromParcel(Parcel in) {
            boolean actual = in.readInt() != 0;
            double[] v = in.createDoubleArray();
            return new LoanSchedulePayment(actual, v[0], v[1], v[2], v[3], v[4]);
        }

        @Override
        public LoanSchedulePayment[] newArray(int size) {
            return new LoanSchedulePayment[size];
        }
    };
}
