/*
 * Form control that shows one date and opens a Material date picker when tapped, keeping the
 * chosen day in a Calendar that is null while empty. The value can be set from a server-format
 * string or from a Date; it is shown in user format and returned in server format from getValue,
 * which validate checks against the field's validators. A minimum and maximum date plus a list of
 * forbidden dates limit what the picker accepts, but only when both bounds are set. The picker
 * works with UTC-based millis, so the local time-zone offset is added when the picker opens and
 * taken away again when a day is chosen.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.TimeUtils;
import ru.taltavia.faktura.multibank.util.UiUtils;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;
import ru.taltavia.faktura.utils.FakturaLog;

/**
 * Acts as its own click listener; setReadOnly attaches or removes it on the container.
 */
public class DateControl extends ValidateControl implements View.OnClickListener {

	/**
	 * Null means no date is entered; getValue then returns null.
	 */
	protected Calendar date;
	private TextView value;
	/**
	 * Only grows: setForbiddenDates appends and nothing here clears it.
	 */
	private final ArrayList<Long> forbiddenDates = new ArrayList<>();
	private View container;

	/**
	 * Both bounds must be non-null for showDialog to apply any constraints.
	 */
	private Long minDate;
	private Long maxDate;

	public DateControl(Context context) {
		this(context, null);
	}

	public DateControl(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * When the first styleable attribute is true, the control starts with the current date and
	 * time and shows it at once.
	 */
	public DateControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DateControl, defStyle, 0);
		// first styleable attribute: start with the current date preset
		boolean shouldExpand = a.getBoolean(0, false);
		if (shouldExpand) {
			date = new GregorianCalendar();
			updateDefValue();
		}
		a.recycle();
	}

	@Override
	protected int getLayout() {
		return R.layout.form_date;
	}

	@Override
	protected void findViews() {
		container = findViewById(R.id.container);
		value = container.findViewById(R.id.value);

		// Setting the outline provider to null means no outline is drawn for the label, so it
		// casts no elevation shadow.
		name.setOutlineProvider(null);
	}

	@Override
	public void setField(Field f) {
		super.setField(f);
		if (value != null) {
			// Uses the field's own hint when it has one, otherwise the label text. This lets
			// updateDefValue spot the case where hint and label match.
			value.setHint(!TextUtils.isEmpty(f.getHint()) ? f.getHint() : name.getText());
		}

        name.setOutlineProvider(null);
    }

	public void setPeriodDate(Long minDate, Long maxDate) {
		this.minDate = minDate;
		this.maxDate = maxDate;
	}

	/**
	 * Adds to the dates already stored instead of replacing them, so repeated calls collect more
	 * dates.
	 */
	public void setForbiddenDates(ArrayList<Long> forbiddenDates) {
		this.forbiddenDates.addAll(forbiddenDates);
	}

    @Override
    public void setDefValue(String defValue) {
        // An empty or unparsable string leaves the current date unchanged, but the display is
        // still refreshed.
        getDefValue(defValue);
        updateDefValue();
    }

	public void setDefValue(Date date) {
		getDefValue(date);
		updateDefValue();
	}

	/**
	 * Changes only the shown text and not date. With date null, getValue still returns null. With
	 * date set, getValue returns the stored date, not this text.
	 */
	public void setHackTextOnControl(String text){
		value.setText(text);
	}

	@Override
    public void setReadOnly(boolean isReadOnly) {
        if (isReadOnly) {
			value.setEnabled(false);
			findViewById(R.id.calendar_btn).setVisibility(View.GONE);
			container.setOnClickListener(null);
		} else {
			value.setEnabled(true);
			findViewById(R.id.calendar_btn).setVisibility(View.VISIBLE);
			container.setOnClickListener(this);
		}
	}

	@Override
	public boolean isReadOnly() {
		return !value.isEnabled();
	}

	/**
	 * date is replaced only after a non-null parse result. A NumberFormatException is logged and
	 * recorded, and the earlier date is kept.
	 */
	private void getDefValue(String value) {
		if(TextUtils.isEmpty(value))
			return;

		try {
            Date date = TimeUtils.parseDateFromServer(value);
            if (date != null) {
                this.date = new GregorianCalendar();
                this.date.setTime(date);
            }
        } catch (NumberFormatException e) {
			FakturaApp.crashlytics.recordException(e);
            FakturaLog.e(DateControl.class.getName(), e.getMessage());
		}
	}

	private void getDefValue(Date value) {
		if (value == null) {
			return;
		}

		try {
			this.date = new GregorianCalendar();
			this.date.setTime(value);
		} catch (NumberFormatException e) {
			FakturaApp.crashlytics.recordException(e);
			FakturaLog.e(DateControl.class.getName(), e.getMessage());
		}
	}

	/**
	 * Returns a new current-time Calendar when no date is set, so changing the result does not set
	 * the control's value.
	 */
	public Calendar getDate() {
		return date == null ? Calendar.getInstance() : date;
	}

	/**
	 * The label's visibility is changed only when its text equals the hint. In that case it is
	 * made invisible while the field is empty, to avoid showing the same text twice, and INVISIBLE
	 * keeps its layout space.
	 */
	protected void updateDefValue() {
		value.setText(date == null ? null : TimeUtils.formatUserDate(date.getTimeInMillis()));
		if (name.getText().equals(value.getHint())) {
			name.setVisibility(value.getText().length() == 0 ? View.INVISIBLE : View.VISIBLE);
		}
	}

	@Override
	public String getValue() {
		// Returns null unless a date is stored and the shown text is non-empty, so text cleared
		// elsewhere also counts as empty.
		return date == null || TextUtils.isEmpty(value.getText().toString()) ? null
				: TimeUtils.formatServerDate(date.getTime());
	}

	@Override
	public boolean validate() {
		String errorMessage = null;
		// When checkValidators returns false, errorMessage stays null and the control always
		// validates and clears any shown error.
		if (checkValidators()) {
			String enteredValue = getValue();
			errorMessage = Validator.validate(getContext(), validators, enteredValue, Field.Input.DATE, false);
		}
		if (TextUtils.isEmpty(errorMessage)) {
			hideError();
		} else {
			showError(errorMessage);
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		showDialog();
	}

	/**
	 * Uses the host fragment's activity when one is set, otherwise the activity found from the
	 * view context. If neither gives an activity, nothing is shown.
	 */
	protected void showDialog() {
		FragmentActivity activity;
		if (fragment != null) {
			activity = fragment.getActivity();
		} else {
			activity = (FragmentActivity) UiUtils.getActivity(getContext());
		}
		if (activity != null) {
			MaterialDatePicker.Builder<Long> dialog = MaterialDatePicker.Builder
					.datePicker().setTitleText(R.string.empty);

			// Range and forbidden-date checks are combined with allOf, so a day must pass both.
			// With only one bound set, no constraints apply at all, including the forbidden dates.
			if (minDate != null && maxDate != null) {
				CalendarConstraints.DateValidator dateValidator = new DateControlValidator(minDate, maxDate);
				CalendarConstraints.DateValidator forbiddenDatesValidator = new DateControlValidatorForbiddenDates(forbiddenDates);
				ArrayList<CalendarConstraints.DateValidator> listValidators = new ArrayList<>();
				listValidators.add(dateValidator);
				listValidators.add(forbiddenDatesValidator);
				CalendarConstraints.DateValidator compositeDateValidator = CompositeDateValidator.allOf(listValidators);
				dialog.setCalendarConstraints(
						new CalendarConstraints.Builder()
								.setStart(minDate)
								.setEnd(maxDate)
								.setValidator(compositeDateValidator)
								.build()
				);
			}
			if (date != null) {
				// The picker treats its selection as a UTC day, so the local offset is added to
				// keep the same calendar day. For example, in UTC+3 local midnight is 21:00 UTC on
				// the previous day, and adding 3 hours moves it to UTC midnight of the intended
				// day.
				dialog.setSelection(date.getTime().getTime() + TimeZone.getDefault().getOffset(date.getTimeInMillis()));
			}
			MaterialDatePicker<Long> dateToPick = dialog.build();
			dateToPick.addOnPositiveButtonClickListener(this::dateSelected);
			dateToPick.show(activity.getSupportFragmentManager(), "up");
			if (fragment != null) {
				sendAnalyticEventCalendar(fragment.getAnalyticsFragmentName());
			}
		}
	}

    /**
     * Sends a "calendar_click" analytics event whose host_fragment parameter names the screen that
     * opened the picker.
     */
    public static void sendAnalyticEventCalendar(String fragmentName) {
            Bundle analitics = new Bundle();
            analitics.putString("host_fragment", fragmentName);
            Analytics.sendAnalyticsEvent("calendar_click", analitics);
    }

	/**
	 * Reverses the shift made in showDialog. For example, in UTC+3 a selection at UTC midnight
	 * minus 3 hours becomes local midnight of the picked day. The display is refreshed before
	 * onChangeEvent runs, so listeners see the updated text.
	 */
	private void dateSelected(Long selection) {
		if (date == null) {
			date = new GregorianCalendar();
		}
		date.setTimeInMillis(selection - TimeZone.getDefault().getOffset(selection));

		updateDefValue();

		onChangeEvent();
	}
}
