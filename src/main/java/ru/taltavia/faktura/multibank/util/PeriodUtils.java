package ru.taltavia.faktura.multibank.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import ru.taltavia.faktura.multibank.R;

/** Names of date periods as the filters show them. */
public final class PeriodUtils {

    private PeriodUtils() {
    }

    /** The period between two moments in milliseconds; see the calendar form. */
    public static String getNameForPeriod(Context context, boolean shortForm, Long from, Long to) {
        Calendar calendarFrom = null;
        Calendar calendarTo = null;
        if (from != null) {
            calendarFrom = new GregorianCalendar();
            calendarFrom.setTimeInMillis(from);
        }
        if (to != null) {
            calendarTo = new GregorianCalendar();
            calendarTo.setTimeInMillis(to);
        }
        return getNameForPeriod(context, shortForm, calendarFrom, calendarTo);
    }

    /**
     * One day gives that date, a whole calendar month its name and year ("март 2024"), anything
     * else "dd.MM.yyyy – dd.MM.yyyy"; shortForm writes years with two digits. A missing end
     * gives an empty text.
     */
    public static String getNameForPeriod(Context context, boolean shortForm, Calendar from, Calendar to) {
        if (from == null || to == null) {
            return "";
        }
        Locale locale = BaseApplication.isRu() ? new Locale("ru") : Locale.US;
        String datePattern = shortForm ? "dd.MM.yy" : "dd.MM.yyyy";
        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, locale);
        if (sameDay(from, to)) {
            return dateFormat.format(from.getTime());
        }
        if (from.get(Calendar.YEAR) == to.get(Calendar.YEAR) && from.get(Calendar.MONTH) == to.get(Calendar.MONTH)
                && from.get(Calendar.DAY_OF_MONTH) == 1
                && to.get(Calendar.DAY_OF_MONTH) == to.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return new SimpleDateFormat("LLLL yyyy", locale).format(from.getTime());
        }
        return context.getString(R.string.period_from_to, dateFormat.format(from.getTime()), dateFormat.format(to.getTime()));
    }

    private static boolean sameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
