/*
 * Shows a switch with a container of card limit controls that is visible only while the switch is
 * on. addLimitsViews turns each non-TIME limit of a category into a text box or line control keyed
 * by its limit code, and records which limit code belongs to which period. addTemporaryLimitView
 * gathers the TIME limits into a single control that opens a separate fragment. The monthly
 * control calls back into methodToPass, which caps the daily limit by the monthly one.
 * getChangedLimits, hasChangedLimits and applyLimits compare the children's values with the
 * category's stored values, finding each control by limit code.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.request.ControlCardLimitRequest;
import ru.taltavia.faktura.multibank.model.CardSecurity;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitFragment;
import ru.taltavia.faktura.multibank.util.NumberUtils;
import ru.taltavia.faktura.multibank.util.UtilsKt;

public class TrnSwitchControl extends CheckboxControl implements Callable {

    private ViewGroup limitViewGroup;
    /**
     * TIME limits gathered by addTemporaryLimitView; each call appends to this list and nothing
     * here clears it.
     */
    private ArrayList<CardSecurity.Limit> temporaryLimits = new ArrayList<>(2);
    private TemporaryLimitControl temporaryLimitControl;
    /** Limit code of each period's control: the controls are keyed by limit code. */
    private final java.util.Map<String, String> codeByPeriod = new java.util.HashMap<>();

    public TrnSwitchControl(Context context) {
        super(context);
    }

    public TrnSwitchControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrnSwitchControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void findViews() {
        super.findViews();
        limitViewGroup = findViewById(R.id.limit_container);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        // An empty container stays hidden even while the switch is on.
        limitViewGroup.setVisibility(isChecked && limitViewGroup.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void hideSwitch() {
        compoundButton.setVisibility(INVISIBLE);
    }

    @Override
    protected int getLayout() {
        return R.layout.form_switch;
    }

    @Override
    public void methodToPass() {
        // Finds the month and day controls through their period codes. If either is missing, for
        // example when a category has no daily limit, the check ends.
        LimitControl control1 = getLimitControl(codeByPeriod.get(CardSecurity.Period.CMonth.name()));
        LimitControl control2 = getLimitControl(codeByPeriod.get(CardSecurity.Period.CDay.name()));
        if (control1 == null || control2 == null) {
            return;
        }

        Double limit1 = control1.getDoubleValue();
        if (limit1 == null) {
            return;
        }

        Double limit2 = control2.getDoubleValue();
        // Example: with month 50000 and day 70000, the month control's value becomes the day
        // control's default, which pulls the day back down to the month.
        if (limit2 != null && Double.compare(limit2, limit1) > 0) {
            ((ValidateControl) control2).setDefValue(((ValidateControl) control1).getValue());
        }
        // The day's upper bound is the month limit, or the smaller of it and the day's own source
        // maximum. A source maximum of 100000 with month 50000 gives 50000.
        double sourceMax = control2.getSourceMaxValue() == null ? limit1 : Math.min(control2.getSourceMaxValue(), limit1);
        Double maxLimit2 = control2.getMaxValue();
        // The bound is reset and soft-validated only when it differs, so repeated calls with the
        // same values change nothing.
        if (maxLimit2 == null || Double.compare(maxLimit2, sourceMax) != 0) {
            control2.setMaxValue(sourceMax);
            ((ValidateControl) control2).validateSoft();
        }
    }

    @Override
    public boolean validate() {
        boolean valid = true;
        // Every visible Validate child is validated, because vc.validate() runs before the && and
        // is never short-circuited; the result is false if any one fails.
        for (int i = limitViewGroup.getChildCount() - 1; i >= 0; i--) {
            View view = limitViewGroup.getChildAt(i);
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (view instanceof Validate) {
                Validate vc = (Validate) view;
                boolean validate = vc.validate();
                valid = valid && validate;
            }
        }
        return valid;
    }

    public void addLimitsViews(CardSecurity.LimitCategory category) {
        for (CardSecurity.Limit limit : category.getLimits()) {
            // TIME limits are left to addTemporaryLimitView.
            if (limit.getPeriod() == CardSecurity.Period.TIME) {
                continue;
            }
            LimitControl control;
            // A limit with neither a set nor a current value gets an empty text box with a prompt
            // title and a period label. Otherwise a line control titled with the period is used.
            if (limit.getSetLimitValue() == null && limit.getCurrentValue() == null) {
                LimitTextboxControl textboxControl = new LimitTextboxControl(getContext());
                control = textboxControl;
                textboxControl.setPeriod(limit.getPeriod(getContext()));
            } else {
                control = new LimitLineControl(getContext());
            }
            ValidateControl limitControl = (ValidateControl) control;
            limitControl.setFragment(fragment);
            // The limit code given to Field is the key that getLimitControl later compares with
            // getReqKey. The default text is the set value as a Double string, for example 15000.0
            // becomes "15000.0". The control is read-only when the limit does not allow input.
            limitControl.setField(new Field(control instanceof LimitLineControl ? limit.getPeriod(getContext()) : UtilsKt.getStringFromRemote(R.string.enter_limit_amount), limit.getCode())
                    .setSum()
                    .setReadOnly(!limit.isCanInputAmount())
                    .setDefValue(limit.getSetLimitValue() == null ? null : limit.getSetLimitValue() + ""));
            control.setCurrentLimit(limit.getCurrentValue(), limit.getSetLimitValue(), limit.getMaxLimitValue(), limit.getCurrency(), limit.getAvailableAmount());
            limitViewGroup.addView(limitControl);
            // A later limit with the same period code overwrites the earlier entry.
            codeByPeriod.put(limit.getPeriodCode(), limit.getCode());
            // Only the monthly control gets this object as its callable, so its edits trigger
            // methodToPass; every other control gets null.
            limitControl.setCallable(CardSecurity.Period.CMonth.name().equals(limit.getPeriodCode()) ? this : null);
        }
    }

    public void addTemporaryLimitView(final CardSecurity.LimitCategory category) {
        for (CardSecurity.Limit limit : category.getLimits()) {
            if (limit.getPeriod() == CardSecurity.Period.TIME) {
                temporaryLimits.add(limit);
            }
        }
        // The container is visible when the switch is on and there is either a child control or a
        // TIME limit to show.
        limitViewGroup.setVisibility(compoundButton.isChecked() &&
                (limitViewGroup.getChildCount() > 0 || !temporaryLimits.isEmpty())
                ? View.VISIBLE : View.GONE);
        // If the switch is off at this point, this call creates no temporary control, even when
        // TIME limits exist.
        if (limitViewGroup.getVisibility() != View.VISIBLE ||
                temporaryLimits.isEmpty()) {
            return;
        }

        temporaryLimitControl = new TemporaryLimitControl(getContext());
        // A click hands the collected TIME limits and the category code to a new
        // TemporaryLimitFragment through the fragment's innerClick.
        temporaryLimitControl.setOnClickListener(view -> fragment.innerClick(TemporaryLimitFragment.newInstance(temporaryLimits, category.getCode())));
        temporaryLimitControl.setTemporaryLimits(temporaryLimits, category);
        limitViewGroup.addView(temporaryLimitControl);
    }

    public TemporaryLimitControl getTemporaryLimitControl() {
        return temporaryLimitControl;
    }

    public List<ControlCardLimitRequest.Limit> getChangedLimits(CardSecurity.LimitCategory category) {
        // Returns null when the switch is off or the category has no limits, and an empty list
        // when nothing changed.
        if (!isChecked() || category == null || category.getLimits() == null) {
            return null;
        }
        List<ControlCardLimitRequest.Limit> limits = new ArrayList<>(category.getLimits().size());

        for (CardSecurity.Limit limit : category.getLimits()) {
            LimitControl control = getLimitControl(limit.getCode());
            // Limits with no matching control, such as TIME ones, are skipped. So are limits whose
            // stored set value NumberUtils.equalsD finds equal to the control's value.
            if (control == null || NumberUtils.equalsD(limit.getSetLimitValue(), control.getDoubleValue())) {
                continue;
            }
            limits.add(new ControlCardLimitRequest.Limit(
                    category.getCode(),
                    limit.getCode(),
                    limit.getPeriodCode(),
                    control.getDoubleValue(),
                    limit.getCurrency(),
                    limit.getPeriodValue()
            ));
        }
        return limits;
    }

    public boolean hasChangedLimits(CardSecurity.LimitCategory category) {
        // Uses the same test as getChangedLimits but stops at the first changed limit.
        if (!isChecked() || category == null || category.getLimits() == null) {
            return false;
        }

        for (CardSecurity.Limit limit : category.getLimits()) {
            LimitControl control = getLimitControl(limit.getCode());
            if (control == null || NumberUtils.equalsD(limit.getSetLimitValue(), control.getDoubleValue())) {
                continue;
            }
            return true;
        }

        return false;
    }

    public void applyLimits(CardSecurity.LimitCategory category) {
        if (isChecked() && category != null && category.getLimits() != null) {
            for (CardSecurity.Limit limit : category.getLimits()) {
                LimitControl control = getLimitControl(limit.getCode());
                if (control != null) {
                    // Each limit that has a control gets the control's value written back, changed
                    // or not, and even when that value is null.
                    limit.setLimitValue(control.getDoubleValue());
                }
            }
        }
    }

    private LimitControl getLimitControl(String reqKey) {
        // A null or empty key matches nothing.
        if (TextUtils.isEmpty(reqKey)) {
            return null;
        }
        // The scan starts from the last child, so with duplicate keys the most recently added
        // control wins; only LimitControl children are considered.
        for (int i = limitViewGroup.getChildCount() - 1; i >= 0; i--) {
            View view = limitViewGroup.getChildAt(i);
            if (!(view instanceof LimitControl)) {
                continue;
            }
            ValidateControl vc = (ValidateControl) view;
            if (reqKey != null && reqKey.equals(vc.getReqKey())) {
                return (LimitControl) view;
            }
        }
        return null;
    }

    public TemporaryLimitControl getTemporaryLimit(String reqKey) {
        if (TextUtils.isEmpty(reqKey)) {
            return null;
        }
        // Uses the same reverse scan as getLimitControl, limited to TemporaryLimitControl
        // children.
        for (int i = limitViewGroup.getChildCount() - 1; i >= 0; i--) {
            View view = limitViewGroup.getChildAt(i);
            if (!(view instanceof TemporaryLimitControl)) {
                continue;
            }
            ValidateControl vc = (ValidateControl) view;
            if (reqKey != null && reqKey.equals(vc.getReqKey())) {
                return (TemporaryLimitControl) view;
            }
        }
        return null;
    }
}
