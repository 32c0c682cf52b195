/*
 * Serves as a Material date picker constraint. isValid accepts a day only inside the fixed range.
 * Both bounds are parcelled, so the picker can rebuild the validator when it is restored.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.os.Parcel;

import com.google.android.material.datepicker.CalendarConstraints;

/** Lets the date picker offer only the days from minDate to maxDate (UTC milliseconds, both included). */
public class DateControlValidator implements CalendarConstraints.DateValidator {

    private final long minDate;
    private final long maxDate;

    public DateControlValidator(long minDate, long maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    @Override
    public boolean isValid(long date) {
        // Both ends are included; if minDate is greater than maxDate, every day is refused.
        return date >= minDate && date <= maxDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(minDate);
        dest.writeLong(maxDate);
    }

    public static final Creator<DateControlValidator> CREATOR = new Creator<DateControlValidator>() {
        @Override
        public DateControlValidator createFromParcel(Parcel source) {
            // Reads min first, then max, the order writeToParcel wrote them; Java evaluates the
            // arguments left to right.
            return new DateControlValidator(source.readLong(), source.readLong());
        }

        @Override
        public DateControlValidator[] newArray(int size) {
            return new DateControlValidator[size];
        }
    };
}
