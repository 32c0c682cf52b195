/*
 * Models one loan in two passes. Gson fills the plain fields from the JSON text, then
 * parseSchedule builds the transient schedule by feeding each payment row and the totals object
 * into a new LoanSchedule. The Parcel constructor and writeToParcel list the same fields in the
 * same order, the schedule included, so the schedule survives parcelling even though it is kept
 * out of Gson. As a Product the loan exposes one currency, at index 0. NextPayment is a nested
 * Parcelable for the next instalment.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.util.FakturaApp;

/**
 * A loan of the client (finances, section LOANS): its contract, debt, next payment and grace
 * period, and whether it may be repaid early.
 */
public class Loan implements Product {
    private long id;
    private String productId;
    private String name;
    private String number;
    private String productName;
    private String openDate;
    private String maturityDate;
    private Currency currency;
    /**
     * Boxed Double, so a value missing from the JSON stays null instead of 0.
     */
    private Double amount;
    private Double rate;
    private Double outstandingDebt;
    private NextPayment nextPayment;
    private String graceComment;
    /** Built by parse through the schedule's own hooks (addPayment, addAmounts), not by Gson. */
    private transient LoanSchedule schedule;
    /**
     * The two flags are read only through canEarlyRepayment and canEarlyFullRepayment.
     */
    private boolean earlyRepayment;
    private boolean earlyFullRepayment;

    /**
     * No-arg constructor used when Gson creates the object in parse.
     */
    public Loan() {
    }

    /** Reads the server object; null for a missing one. */
    public static Loan parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Gson fills the fields from the object's own JSON text. The schedule is set separately on
        // the next line.
        Loan loan = FakturaApp.gson.fromJson(json.toString(), Loan.class);
        // A missing "schedule" object leaves the schedule null, and hasSchedule then returns
        // false.
        loan.schedule = parseSchedule(json.optJSONObject("schedule"));
        return loan;
    }

    /** The schedule's payments (made and planned, each adding to its total) and the bank's totals. */
    private static LoanSchedule parseSchedule(JSONObject json) {
        if (json == null) {
            return null;
        }
        LoanSchedule schedule = new LoanSchedule();
        JSONArray payments = json.optJSONArray("payments");
        // The null check in the loop condition lets a missing array add nothing. Entries that are
        // not objects reach addPayment as null, because LoanSchedulePayment.parse returns null for
        // them.
        for (int i = 0; payments != null && i < payments.length(); i++) {
            schedule.addPayment(LoanSchedulePayment.parse(payments.optJSONObject(i)));
        }
        JSONObject amounts = json.optJSONObject("amounts");
        // A missing "amounts" object passes null to addAmounts.
        schedule.addAmounts(amounts == null ? null : FakturaApp.gson.fromJson(amounts.toString(), LoanScheduleAmounts.class));
        return schedule;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any change to one must be
     * mirrored in the other. readValue keeps null Doubles null.
     */
    protected Loan(Parcel in) {
        id = in.readLong();
        productId = in.readString();
        name = in.readString();
        number = in.readString();
        productName = in.readString();
        openDate = in.readString();
        maturityDate = in.readString();
        currency = in.readParcelable(Currency.class.getClassLoader());
        amount = (Double) in.readValue(Double.class.getClassLoader());
        rate = (Double) in.readValue(Double.class.getClassLoader());
        outstandingDebt = (Double) in.readValue(Double.class.getClassLoader());
        nextPayment = in.readParcelable(NextPayment.class.getClassLoader());
        graceComment = in.readString();
        schedule = in.readParcelable(LoanSchedule.class.getClassLoader());
        // Booleans travel as single bytes: non-zero reads back as true.
        earlyRepayment = in.readByte() != 0;
        earlyFullRepayment = in.readByte() != 0;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNumber() {
        return number;
    }

    public String getProductName() {
        return productName;
    }

    /** True when the client has named the loan. */
    public boolean hasName() {
        // TextUtils.isEmpty counts both null and "" as no name.
        return !TextUtils.isEmpty(name);
    }

    /** The line under the name: the contract number with its sign. */
    public String getHint() {
        return getDisplayNumberWithSign();
    }

    /** The contract number as shown, e.g. "№123"; empty when there is none. */
    public String getDisplayNumberWithSign() {
        // Number "123" gives "№123". Null or "" gives "".
        return TextUtils.isEmpty(number) ? "" : "№" + number;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public Currency getCurrency() {
        return currency;
    }

    @Override
    public Currency getCurrency(int index) {
        // The loan has one currency: index 0 returns it and any other index returns null.
        return index == 0 ? currency : null;
    }

    public Double getAmount() {
        return amount;
    }

    /** The interest rate, % a year. */
    public Double getRate() {
        return rate;
    }

    public Double getOutstandingDebt() {
        return outstandingDebt;
    }

    public NextPayment getNextPayment() {
        return nextPayment;
    }

    public String getGraceComment() {
        return graceComment;
    }

    /** The loan's payment schedule (planned and made payments); null when the bank sent none. */
    public LoanSchedule getSchedule() {
        return schedule;
    }

    public boolean hasSchedule() {
        // A schedule with neither planned nor made payments counts as none, like a null schedule.
        // One row in either list makes it true.
        return schedule != null && !(schedule.getPlanPayments().isEmpty() && schedule.getFactPayments().isEmpty());
    }

    public boolean canEarlyRepayment() {
        return earlyRepayment;
    }

    public boolean canEarlyFullRepayment() {
        return earlyFullRepayment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same field order as the Parcel constructor, which reads them back one by one.
        dest.writeLong(id);
        dest.writeString(productId);
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(productName);
        dest.writeString(openDate);
        dest.writeString(maturityDate);
        dest.writeParcelable(currency, flags);
        dest.writeValue(amount);
        dest.writeValue(rate);
        dest.writeValue(outstandingDebt);
        dest.writeParcelable(nextPayment, flags);
        dest.writeString(graceComment);
        // writeParcelable accepts a null schedule, and readParcelable then returns null.
        dest.writeParcelable(schedule, flags);
        dest.writeByte((byte) (earlyRepayment ? 1 : 0));
        dest.writeByte((byte) (earlyFullRepayment ? 1 : 0));
    }

    public static final Creator<Loan> CREATOR = new Creator<Loan>() {
        @Override
        public Loan createFromParcel(Parcel in) {
            return new Loan(in);
        }

        @Override
        public Loan[] newArray(int size) {
            return new Loan[size];
        }
    };

    /** The next payment due: its date (view format), sum and the grace period it falls in. */
    public static class NextPayment implements Parcelable {
        /**
         * Filled by Gson as part of the loan, and by the Parcel constructor when restored.
         */
        private String date;
        private Double amount;
        private String gracePeriod;

        public NextPayment() {
        }

        /**
         * Same order as writeToParcel: date, amount, grace period.
         */
        protected NextPayment(Parcel in) {
            date = in.readString();
            amount = (Double) in.readValue(Double.class.getClassLoader());
            gracePeriod = in.readString();
        }

        public String getDate() {
            return date;
        }

        public Double getAmount() {
            return amount;
        }

        public String getGracePeriod() {
            return gracePeriod;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
            dest.writeValue(amount);
            dest.writeString(gracePeriod);
        }

        public static final Creator<NextPayment> CREATOR = new Creator<NextPayment>() {
            @Override
            public NextPayment createFromParcel(Parcel in) {
                return new NextPayment(in);
            }

            @Override
            public NextPayment[] newArray(int size) {
                return new NextPayment[size];
            }
        };
    }
}
