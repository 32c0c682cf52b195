/*
 * Holds the chosen period in two calendars, from and to, which the arrows, the range picker and
 * onDateSet all overwrite. The arrows and the picker rebuild the shown name from the dates and
 * then call the single listener with both dates and that name. onDateSet only sets the dates and
 * shows the name. A new view holds the whole current month and tells no one until a listener is
 * set with notifyNow.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import ru.taltavia.faktura.multibank.util.PeriodUtils;

/**
 * Picks the period of a statement or a list of operations: the name of the period between buttons
 * that step a month back and forth, and a calendar button for any range. The total sum line under
 * it may be hidden. The period starts as the current month.
 */
public class SelectPeriod extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(Date from, Date to, String name);
    }

    private final TextView periodName;
    private final TextView totalSum;
    private final ImageButton prevMonth;
    private final ImageButton nextMonth;
    private final ImageButton calendar;
    private final Calendar from = new GregorianCalendar();
    private final Calendar to = new GregorianCalendar();
    private OnDateChangedListener listener;

    public SelectPeriod(Context context) {
        this(context, null);
    }

    public SelectPeriod(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        prevMonth = new ImageButton(context);
        prevMonth.setImageResource(android.R.drawable.ic_media_previous);
        periodName = new TextView(context);
        periodName.setGravity(Gravity.CENTER);
        nextMonth = new ImageButton(context);
        nextMonth.setImageResource(android.R.drawable.ic_media_next);
        calendar = new ImageButton(context);
        calendar.setImageResource(android.R.drawable.ic_menu_my_calendar);
        row.addView(prevMonth);
        // Zero width with weight 1 lets the name take all the width the buttons leave, including
        // when they are gone.
        row.addView(periodName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(nextMonth);
        row.addView(calendar);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        totalSum = new HideEmptyTextView(context);
        addView(totalSum);

        setMonth(from.get(Calendar.YEAR), from.get(Calendar.MONTH));
        showName(null);
        prevMonth.setOnClickListener(v -> stepMonth(-1));
        nextMonth.setOnClickListener(v -> stepMonth(1));
        calendar.setOnClickListener(v -> openCalendar());
    }

    private void setMonth(int year, int month) {
        // clear resets the time fields, so from is midnight of the first day. to is the last day
        // at 23:59:59, which is day 30 for a 30-day month.
        from.clear();
        from.set(year, month, 1);
        to.clear();
        to.set(year, month, from.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59);
    }

    private void stepMonth(int step) {
        // Works on a copy, so from changes only through setMonth. add carries into the year, so
        // stepping forward from December gives January of the next year.
        Calendar month = (Calendar) from.clone();
        month.add(Calendar.MONTH, step);
        setMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH));
        showName(null);
        notifyListener();
    }

    private void openCalendar() {
        // Without a FragmentActivity there is no fragment manager, and the click does nothing.
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }
        MaterialDatePicker<Pair<Long, Long>> picker = MaterialDatePicker.Builder.dateRangePicker()
                .setSelection(new Pair<>(from.getTimeInMillis(), to.getTimeInMillis()))
                .build();
        picker.addOnPositiveButtonClickListener(selection -> {
            if (selection != null && selection.first != null && selection.second != null) {
                // The picker returns UTC midnights. The end day is read in UTC and rebuilt at
                // 23:59:59 local time.
                Calendar last = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                last.setTimeInMillis(selection.second);
                Calendar end = new GregorianCalendar(last.get(Calendar.YEAR), last.get(Calendar.MONTH),
                        last.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                // Subtracting the local offset turns the UTC midnight of the first day into local
                // midnight: at UTC+3 the value moves three hours back, to 00:00 local.
                onDateSet(null, selection.first - TimeZone.getDefault().getOffset(selection.first), end.getTimeInMillis());
                // onDateSet tells no one, so the listener is called here.
                notifyListener();
            }
        });
        picker.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "select_period");
    }

    /** Shows the period; a null or empty name is made from the dates. Listeners are not told. */
    public void onDateSet(String name, long fromMillis, long toMillis) {
        // The millis are taken as given, with no rounding to day bounds.
        from.setTimeInMillis(fromMillis);
        to.setTimeInMillis(toMillis);
        showName(name);
    }

    private void showName(String name) {
        periodName.setText(TextUtils.isEmpty(name) ? PeriodUtils.getNameForPeriod(getContext(), false, from, to) : name);
    }

    /** notifyNow: the listener is told the current period at once. */
    public void setOnDateChangedListener(OnDateChangedListener listener, boolean notifyNow) {
        // Replaces any earlier listener; null stops the calls.
        this.listener = listener;
        if (notifyNow) {
            notifyListener();
        }
    }

    private void notifyListener() {
        if (listener != null) {
            // The name is read from the screen, so it must be shown before this call. getTime
            // gives new Date objects.
            listener.onDateChanged(from.getTime(), to.getTime(), periodName.getText().toString());
        }
    }

    public void setCalendarVisibility(boolean calendarVisible, boolean monthButtonsVisible) {
        calendar.setVisibility(calendarVisible ? VISIBLE : GONE);
        prevMonth.setVisibility(monthButtonsVisible ? VISIBLE : GONE);
        nextMonth.setVisibility(monthButtonsVisible ? VISIBLE : GONE);
    }

    public void setEnableChangeMonthButtons(boolean enabled) {
        prevMonth.setEnabled(enabled);
        nextMonth.setEnabled(enabled);
    }

    public void setTotalSum(CharSequence text) {
        totalSum.setText(text);
    }

    public void hideTotalSum() {
        // Clears the text and sets GONE. setTotalSum doesn't change the visibility itself.
        totalSum.setText(null);
        totalSum.setVisibility(GONE);
    }
}
