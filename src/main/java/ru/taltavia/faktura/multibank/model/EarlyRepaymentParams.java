/*
 * Holds the early loan repayment settings from a server response: limits for partial and full
 * repayment, an allowed mode and an optional info block. EarlyRepaymentParams.parse builds the
 * outer object and hands each nested JSON object to EarlyRepayment.parse, which fills the amount
 * bounds, date bounds, flags and forbidden dates. Screens can call chooseCurrentAmount and
 * chooseCurrentDate to get a starting value clamped into the server's range. They can also call
 * getAmountValidators and getForbiddenDatesValues to restrict input. Both classes are Parcelable,
 * and each writes its fields in exactly the order its Parcel constructor reads them.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.model.forms.Validator;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.TimeUtils;

public class EarlyRepaymentParams implements Parcelable {

    /**
     * Never null after parse, because EarlyRepayment.parse returns an empty instance when the key
     * is missing; fullRepayment behaves the same way.
     */
    private EarlyRepayment partialRepayment;
    private EarlyRepayment fullRepayment;
    /**
     * Null when the JSON has no mode or has a value that matches no constant.
     */
    private Mode mode;
    /**
     * Built with Gson from the raw JSON text rather than through JsonParser; null when the key is
     * absent.
     */
    private InfoBlock infoBlock;

    public static EarlyRepaymentParams parse(JSONObject jsonObject) {
        // Null input yields null here, unlike EarlyRepayment.parse, which always returns an
        // instance.
        if (jsonObject == null) return null;
        EarlyRepaymentParams params = new EarlyRepaymentParams();
        params.partialRepayment = EarlyRepayment.parse(jsonObject.optJSONObject("partialRepayment"));
        params.fullRepayment = EarlyRepayment.parse(jsonObject.optJSONObject("fullRepayment"));
        params.mode = Mode.getMode(JsonParser.getNullableString(jsonObject, "mode"));
        // optJSONObject is called twice: once to test for the key and once to turn the object back
        // into text for Gson.
        params.infoBlock = jsonObject.optJSONObject("infoBlock") == null ? null :
                FakturaApp.gson.fromJson(jsonObject.optJSONObject("infoBlock").toString(), InfoBlock.class);
        return params;

    }

    private EarlyRepaymentParams() {
    }

    public enum Mode {
        AMOUNT,
        TERM,
        ANY;

        /**
         * Matches the exact constant name, case included: "TERM" gives TERM, while "term", an
         * empty string or null give null.
         */
        public static Mode getMode(String name) {
            if (TextUtils.isEmpty(name)) return null;
            for (Mode mode : values()) {
                if (name.equals(mode.name()))
                    return mode;
            }
            return null;
        }
    }


    public EarlyRepayment getPartialRepayment() {
        return partialRepayment;
    }

    public EarlyRepayment getFullRepayment() {
        return fullRepayment;
    }

    public Mode getMode() {
        return mode;
    }

    public InfoBlock getInfoBlock() {
        return infoBlock;
    }

    // Parcel
    protected EarlyRepaymentParams(Parcel in) {
        // Reads must follow the order used in writeToParcel: partial, full, mode, then info block.
        partialRepayment = in.readParcelable(this.getClass().getClassLoader());
        fullRepayment = in.readParcelable(this.getClass().getClassLoader());
        // The mode travels as its name string or null, and getMode turns a null back into a null
        // mode, so an absent mode survives the round trip.
        mode = Mode.getMode(in.readString());
        infoBlock = in.readParcelable(this.getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(partialRepayment, i);
        parcel.writeParcelable(fullRepayment, i);
        parcel.writeString(mode == null ? null : mode.name());
        parcel.writeParcelable(infoBlock, i);
    }

    public static final Creator<EarlyRepaymentParams> CREATOR = new Creator<EarlyRepaymentParams>() {
        @Override
        public EarlyRepaymentParams createFromParcel(Parcel in) {
            return new EarlyRepaymentParams(in);
        }

        @Override
        public EarlyRepaymentParams[] newArray(int size) {
            return new EarlyRepaymentParams[size];
        }
    };

    public static class EarlyRepayment implements Parcelable {

        /**
         * Boxed so that a bound missing from the JSON stays null and is skipped by
         * chooseCurrentAmount and getAmountValidators.
         */
        private Double minAmount;
        private Double maxAmount;
        private Double currentAmount;
        private String nextPaymentDate;
        private String minPaymentDate;
        private String maxPaymentDate;
        private String comment;
        private boolean dateCanBeChanged;
        private boolean hidePaymentDate;
        /**
         * Raw date strings; getForbiddenDatesValues converts them to millisecond values on each
         * call.
         */
        private ArrayList<String> forbiddenDates;
        private boolean canGetEarlyRepaySchedule;

        public static EarlyRepayment parse(JSONObject jsonObject) {
            // Always returns an instance. With null input every field keeps its default: null
            // amounts, dates and forbiddenDates, and false flags.
            EarlyRepayment earlyRepayment = new EarlyRepayment();
            if (jsonObject != null) {
                earlyRepayment.minAmount = JsonParser.getNullableDouble(jsonObject, "minAmount");
                earlyRepayment.maxAmount = JsonParser.getNullableDouble(jsonObject, "maxAmount");
                earlyRepayment.currentAmount = JsonParser.getNullableDouble(jsonObject, "currentAmount");
                earlyRepayment.nextPaymentDate = JsonParser.getNullableString(jsonObject, "nextPaymentDate");
                earlyRepayment.minPaymentDate = JsonParser.getNullableString(jsonObject, "minPaymentDate");
                earlyRepayment.maxPaymentDate = JsonParser.getNullableString(jsonObject, "maxPaymentDate");
                earlyRepayment.comment = JsonParser.getNullableString(jsonObject, "comment");
                // optBoolean yields false when the key is missing or does not hold a boolean.
                earlyRepayment.dateCanBeChanged = jsonObject.optBoolean("dateCanBeChanged");
                earlyRepayment.hidePaymentDate = jsonObject.optBoolean("hidePaymentDate");
                JSONArray dates = jsonObject.optJSONArray("forbiddenDates");
                // A missing array gives a count of zero, so forbiddenDates becomes an empty list
                // rather than null whenever JSON was supplied.
                int count = dates == null ? 0 : dates.length();
                earlyRepayment.forbiddenDates = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    if (dates.optString(i) != null)
                        earlyRepayment.forbiddenDates.add(dates.optString(i));
                }
                earlyRepayment.canGetEarlyRepaySchedule = jsonObject.optBoolean("canGetEarlyRepaySchedule");
            }
            return earlyRepayment;
        }

        private EarlyRepayment() {
        }

        public String getMinPaymentDate() {
            return minPaymentDate;
        }

        public String getMaxPaymentDate() {
            return maxPaymentDate;
        }

        /**
         * Clamps the server's suggested amount into the range from minAmount to maxAmount. For
         * example, a current amount of 500 with a minimum of 1000 returns 1000, and 5000 with a
         * maximum of 3000 returns 3000. The minimum is checked first, so if the minimum exceeds
         * the maximum, a value below the minimum gets the minimum. Returns null when there is no
         * current amount, whatever the bounds.
         */
        public Double chooseCurrentAmount() {
            if (currentAmount == null) return null;
            if (minAmount != null && currentAmount.compareTo(minAmount) < 0)
                return minAmount;
            if (maxAmount != null && currentAmount.compareTo(maxAmount) > 0)
                return maxAmount;
            return currentAmount;
        }

        public Double getCurrentAmount() {
            return currentAmount;
        }

        public Double getMinAmount() {
            return minAmount;
        }

        /**
         * Applies the same clamping as chooseCurrentAmount to dates, ordered by TimeUtils.compare.
         * A next payment date ranked before minPaymentDate is replaced by it, one ranked after
         * maxPaymentDate is replaced by that, and any other date is kept.
         */
        public String chooseCurrentDate() {
            if (nextPaymentDate == null) return null;
            if (minPaymentDate != null && TimeUtils.compare(nextPaymentDate, minPaymentDate) < 0)
                return minPaymentDate;
            if (maxPaymentDate != null && TimeUtils.compare(nextPaymentDate, maxPaymentDate) > 0)
                return maxPaymentDate;
            return nextPaymentDate;
        }

        /**
         * Returns the unclamped next payment date; chooseCurrentDate gives the value fitted into
         * the allowed range.
         */
        public String getCurrentDate() {
            return nextPaymentDate;
        }

        public String getComment() {
            return comment;
        }

        public boolean isDateCanBeChanged() {
            return dateCanBeChanged;
        }

        public boolean isHidePaymentDate() {
            return hidePaymentDate;
        }

        /**
         * Builds a new list on each call; a null or empty forbiddenDates gives an empty list, not
         * null.
         */
        public ArrayList<Long> getForbiddenDatesValues() {
            ArrayList<Long> dates = new ArrayList<>();
            if (forbiddenDates != null && !forbiddenDates.isEmpty()) {
                for (String date : forbiddenDates) {
                    dates.add(TimeUtils.getMilSecDate(date));
                }
            }
            return dates;
        }

        /**
         * Returns null, not an empty list, when neither bound is set; otherwise the minimum
         * validator comes before the maximum one.
         */
        public List<Validator> getAmountValidators() {
            if (minAmount == null && maxAmount == null) return null;
            List<Validator> validators = new ArrayList<>(2);
            if (minAmount != null) {
                validators.add(Validator.minValue(minAmount));
            }
            if (maxAmount != null) {
                validators.add(Validator.maxValue(maxAmount));
            }

            return validators;
        }

        public boolean isCanGetEarlyRepaySchedule() {
            return canGetEarlyRepaySchedule;
        }

        /**
         * Amounts are read with readValue so that a null Double round-trips; the read order must
         * mirror writeToParcel exactly.
         */
        protected EarlyRepayment(Parcel in) {
            minAmount = (Double) in.readValue(Double.class.getClassLoader());
            maxAmount = (Double) in.readValue(Double.class.getClassLoader());
            currentAmount = (Double) in.readValue(Double.class.getClassLoader());
            nextPaymentDate = in.readString();
            minPaymentDate = in.readString();
            maxPaymentDate = in.readString();
            comment = in.readString();
            // Booleans travel as one byte each, 1 for true and 0 for false.
            dateCanBeChanged = in.readByte() == 1;
            hidePaymentDate = in.readByte() == 1;
            // Gives null if a null list was written, which happens for an instance parsed from
            // null JSON.
            forbiddenDates = in.createStringArrayList();
            canGetEarlyRepaySchedule = in.readByte() == 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeValue(minAmount);
            parcel.writeValue(maxAmount);
            parcel.writeValue(currentAmount);
            parcel.writeString(nextPaymentDate);
            parcel.writeString(minPaymentDate);
            parcel.writeString(maxPaymentDate);
            parcel.writeString(comment);
            parcel.writeByte((byte) (dateCanBeChanged ? 1 : 0));
            parcel.writeByte((byte) (hidePaymentDate ? 1 : 0));
            parcel.writeStringList(forbiddenDates);
            parcel.writeByte((byte) (canGetEarlyRepaySchedule ? 1 : 0));
        }

        public static final Parcelable.Creator<EarlyRepayment> CREATOR = new Creator<EarlyRepayment>() {
            @Override
            public EarlyRepayment createFromParcel(Parcel in) {
                return new EarlyRepayment(in);
            }

            @Override
            public EarlyRepayment[] newArray(int size) {
                return new EarlyRepayment[size];
            }
        };
    }

}
