/*
 * Provides a transfer sum text box whose currency can be switched between a source and a target
 * currency through a two-item spinner. setCurrencyFromTo stores the bank id and both currencies,
 * writes their display codes into the array behind the spinner, and calls resolveElements.
 * resolveElements chooses between the spinner and a fixed postfix and sets the rounding precision.
 * Picking a spinner item changes the precision to that currency's, then notifies the inherited
 * callable and the optional Callback. getPair, isCurrencyExchange and isThisWriteOff report the
 * chosen pair and side.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.BankSettings;
import ru.taltavia.faktura.multibank.model.ConversionInOutPair;
import ru.taltavia.faktura.multibank.model.Courses;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.model.LoyaltySettings;
import ru.taltavia.faktura.multibank.util.image.ImageWorker;

public class TransferTextboxControl extends TextboxControl implements Courses.CoursesSumView {
    private ImageView imageBonus;
    /**
     * Spinner items: index 0 holds the source display code and index 1 the target one. Both start
     * empty, so resolveElements hides the spinner until setCurrencyFromTo fills them.
     */
    private String[] objects;
    private Spinner spinner;
    private Currency from, to;
    private Callback callback;
    private long fromBankId;

    public TransferTextboxControl(Context context) {
        super(context);
    }

    public TransferTextboxControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViews() {
        super.findViews();
        imageBonus = findViewById(R.id.bonus_image);
        objects = new String[2];
        objects[0] = "";
        objects[1] = "";
        spinner = findViewById(R.id.transfer_spinner);
        // The adapter is built over this same array, so later writes to objects are shown once
        // resolveElements calls notifyDataSetChanged.
        final ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, objects);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections fired before setCurrencyFromTo has stored both currencies are
                // ignored.
                if (from == null || to == null) {
                    return;
                }
                Currency selected = position == 0 ? from : to;
                int roundDecimals = selected.getRoundDecimals();
                // The frozen flag is cleared first so that freezeRoundDecimals applies the new
                // precision. The code "ARG" rounds to 0 decimals and every other currency uses its own rounding.
                if (selected.getCode().equals("ARG")) {
                    isRoundDecimalFrozen = false;
                    freezeRoundDecimals(0);
                } else {
                    isRoundDecimalFrozen = false;
                    freezeRoundDecimals(roundDecimals);
                }
                // Listeners run after the precision change, so they see the new rounding.
                if (callable != null) {
                    callable.methodToPass();
                }
                if (callback != null) {
                    callback.call();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While the inherited updating flag is set, edits are not passed to the parent handler.
        if (updating) {
            return;
        }
        super.afterTextChanged(s);
    }

    public String getSelectedCurrencyCode() {
        return objects[spinner.getSelectedItemPosition()];
    }

    @Override
    public boolean isThisWriteOff() {
        // Position 0 (source currency) and -1 (no selection) both count as the write-off side;
        // only the target item returns false.
        return spinner.getSelectedItemPosition() < 1;
    }

    public void selectCurrencyTo() {
        spinner.setSelection(1);
    }

    /**
     * Both currencies must be non-null, since their codes are read. Fields and spinner items are
     * set before resolveElements, which reads them. The postfix always carries the target
     * currency.
     */
    public void setCurrencyFromTo(long fromBankId, Currency from, Currency to, boolean onlySelected) {
        if (from.getCode().equals("ARG")) {
            isRoundDecimalFrozen = false;
            freezeRoundDecimals(0);
        }
        this.fromBankId = fromBankId;
        objects[0] = from.getDisplayCode();
        this.from = from;
        postfix.setCode(to);
        objects[1] = to.getDisplayCode();
        this.to = to;
        resolveElements(onlySelected);
    }

    public void setCurrencyFromTo(long fromBankId, Currency from, Currency to, boolean onlySelected, boolean accountSum) {
        setCurrencyFromTo(fromBankId, from, to, onlySelected);
        if (accountSum) {
            // Hides whatever resolveElements just made visible, leaving only the text box.
            spinner.setVisibility(GONE);
            postfix.setVisibility(GONE);
        }
    }

    @Override
    public ConversionInOutPair getPair() {
        return new ConversionInOutPair(fromBankId, from, to);
    }

    @Override
    public boolean isCurrencyExchange() {
        // False until a source currency is set; otherwise it relies on Currency.equals, so the
        // same currency on both sides is not an exchange.
        return from != null && !from.equals(to);
    }

    protected void resolveElements(boolean onlySelected) {
        // An empty code means the currencies are not set yet, so neither the spinner nor the
        // postfix is shown and the precision is left unchanged.
        if (TextUtils.isEmpty(objects[0]) || TextUtils.isEmpty(objects[1])) {
            spinner.setVisibility(GONE);
            postfix.setVisibility(GONE);
            return;
        }
        int roundDecimals;
        // Example: with dollars to euros and onlySelected false, the spinner is shown and the
        // selected item's decimals are used. Equal currencies, or onlySelected true, show the
        // fixed target postfix and use the target's decimals.
        if (!onlySelected && isCurrencyExchange()) {
            spinner.setVisibility(VISIBLE);
            postfix.setVisibility(GONE);
            ((BaseAdapter) spinner.getAdapter()).notifyDataSetChanged();
            Currency currency = spinner.getSelectedItemPosition() == 0 ? from : to;
            roundDecimals = currency.getRoundDecimals();
        } else {
            spinner.setVisibility(GONE);
            postfix.setVisibility(VISIBLE);
            roundDecimals = to.getRoundDecimals();
        }
        setRoundDecimals(roundDecimals);
    }

    public void setBonusImage(Long id) {
        BankSettings currentSettings = BanksHelper.getSelectedBankSettings();
        LoyaltySettings settings = (currentSettings == null) ? null : currentSettings.getLoyaltySettingsById(id);

        // With no selected bank or no loyalty settings for the id, the image is left as it was,
        // not hidden.
        if (settings != null) {
            imageBonus.setVisibility(View.VISIBLE);
            int color = settings.getActiveColor(getContext());
            // SRC_IN tints the icon with the loyalty's active colour.
            imageBonus.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            String imageUrl = settings.getListIcon();
            ImageWorker.loadLoyaltyIcon(null, imageUrl, imageBonus);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.form_transfer_control;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

        void call();
    }
}
