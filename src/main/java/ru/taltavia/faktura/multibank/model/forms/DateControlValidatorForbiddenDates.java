/*
 * Refuses in the date picker any day that matches one of the forbidden timestamps, comparing whole
 * days counted from the epoch. The list of dates travels through a Parcel: it is written as a list
 * and rebuilt through CREATOR.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.os.Parcel;

import com.google.android.material.datepicker.CalendarConstraints;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the date picker off the forbidden days. A forbidden date (milliseconds) bars the whole
 * UTC day it falls on, as the picker hands each day over as its UTC midnight.
 */
public class DateControlValidatorForbiddenDates implements CalendarConstraints.DateValidator {

    private final List<Long> forbiddenDates;

    public DateControlValidatorForbiddenDates(List<Long> forbiddenDates) {
        // A copy, so later changes to the caller's list leave the validator unchanged.
        this.forbiddenDates = new ArrayList<>(forbiddenDates);
    }

    @Override
    public boolean isValid(long date) {
        // Whole days since the epoch, truncated: 86_400_000 ms gives day 1, while 86_399_999 ms
        // gives day 0.
        long day = TimeUnit.MILLISECONDS.toDays(date);
        for (Long forbidden : forbiddenDates) {
            // Null entries are skipped rather than unboxed.
            if (forbidden != null && TimeUnit.MILLISECONDS.toDays(forbidden) == day) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(forbiddenDates);
    }

    public static final Creator<DateControlValidatorForbiddenDates> CREATOR = new Creator<DateControlValidatorForbiddenDates>() {
        @Override
        public DateControlValidatorForbiddenDates createFromParcel(Parcel source) {
            ArrayList<Long> dates = new ArrayList<>();
            // The list is read back in the same order writeToParcel wrote it.
            source.readList(dates, Long.class.getClassLoader());
            return new DateControlValidatorForbiddenDates(dates);
        }

        @Override
        public DateControlValidatorForbiddenDates[] newArray(int size) {
            return new DateControlValidatorForbiddenDates[size];
        }
    };
}
