/*
 * Collects loan schedule payments into two lists, actual (fact) payments and planned ones. It
 * keeps a running total for each list and holds a single amounts summary. Callers create it empty
 * and fill it through addPayment and addAmounts. It is Parcelable, so the assembled schedule can
 * be passed on.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LoanSchedule implements Parcelable {

    private LoanScheduleAmounts amounts;
    private ArrayList<LoanSchedulePayment> factPayments = new ArrayList<>();
    /**
     * Starts with every amount at zero and takes in each fact payment through addPayment;
     * planTotal does the same for plan payments.
     */
    private LoanSchedulePayment factTotal = new LoanSchedulePayment(true, 0d, 0d, 0d, 0d, 0d);
    private ArrayList<LoanSchedulePayment> planPayments = new ArrayList<>();
    private LoanSchedulePayment planTotal = new LoanSchedulePayment(false, 0d, 0d, 0d, 0d, 0d);

    public LoanSchedule() {
    }

    public ArrayList<LoanSchedulePayment> getFactPayments() {
        return factPayments;
    }

    public ArrayList<LoanSchedulePayment> getPlanPayments() {
        return planPayments;
    }

    public LoanScheduleAmounts getAmounts() {
        return amounts;
    }

    /**
     * Ignores null payments. isActual sends a payment to the fact list and fact total, otherwise
     * to the plan list and plan total, so each list stays in step with its total.
     */
    public void addPayment(LoanSchedulePayment payment) {
        if (payment != null) {
            if (payment.isActual()) {
                factPayments.add(payment);
                factTotal.addPayment(payment);
            } else {
                planPayments.add(payment);
                planTotal.addPayment(payment);
            }
        }
    }

    /**
     * A null argument keeps the amounts set earlier; a non-null one replaces them.
     */
    public void addAmounts(LoanScheduleAmounts amounts) {
        if (amounts != null) {
            this.amounts = amounts;
        }
    }

    /**
     * Field initializers run first, so readTypedList fills the lists already created empty, and
     * the parcelled totals then replace the zero totals. The read order must match writeToParcel.
     */
    protected LoanSchedule(Parcel in) {
        in.readTypedList(factPayments, LoanSchedulePayment.CREATOR);
        factTotal = in.readParcelable(LoanSchedulePayment.class.getClassLoader());
        in.readTypedList(planPayments, LoanSchedulePayment.CREATOR);
        planTotal = in.readParcelable(LoanSchedulePayment.class.getClassLoader());
        amounts = in.readParcelable(LoanScheduleAmounts.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(factPayments);
        dest.writeParcelable(factTotal, flags);
        dest.writeTypedList(planPayments);
        dest.writeParcelable(planTotal, flags);
        dest.writeParcelable(amounts, flags);
    }

    public static final Creator<LoanSchedule> CREATOR = new Creator<LoanSchedule>() {
        @Override
        public LoanSchedule createFromParcel(Parcel in) {
            return new LoanSchedule(in);
        }

        @Override
        public LoanSchedule[] newArray(int size) {
            return new LoanSchedule[size];
        }
    };

}
