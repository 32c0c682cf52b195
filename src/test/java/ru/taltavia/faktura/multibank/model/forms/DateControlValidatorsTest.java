package ru.taltavia.faktura.multibank.model.forms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date picker's days as DateControl combines its two validators: the period, minus forbidden days. */
@RunWith(RobolectricTestRunner.class)
public class DateControlValidatorsTest {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    @Test
    public void offersOnlyPeriodDaysThatAreNotForbidden() {
        long min = 20_000 * DAY;
        long max = min + 10 * DAY;
        // A forbidden date given at noon bars the picker's midnight of the same day.
        ArrayList<Long> forbidden = new ArrayList<>(Arrays.asList(min + 3 * DAY + DAY / 2));
        CalendarConstraints.DateValidator days = CompositeDateValidator.allOf(Arrays.asList(
                new DateControlValidator(min, max), new DateControlValidatorForbiddenDates(forbidden)));

        assertTrue(days.isValid(min));
        assertTrue(days.isValid(max));
        assertTrue(days.isValid(min + 2 * DAY));
        assertFalse(days.isValid(min + 3 * DAY));
        assertFalse(days.isValid(min - DAY));
        assertFalse(days.isValid(max + DAY));
    }
}
