package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.Currency;

/**
 * The amount of a transfer with its currency chosen beside it among the currencies allowed (a
 * currency transfer: those the debit account may send). Choosing another currency runs the
 * callable.
 */
public class DpAmountControl extends TextboxControl {
    private Spinner spinner;
    private final List<Currency> currencies = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private boolean currencyTransfer;

    public DpAmountControl(Context context) {
        super(context);
    }

    public DpAmountControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.form_transfer_control;
    }

    @Override
    protected void findViews() {
        super.findViews();
        findViewById(R.id.bonus_image).setVisibility(GONE);
        spinner = findViewById(R.id.transfer_spinner);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Currency currency = getSelectedCurrency();
                if (currency != null) {
                    isRoundDecimalFrozen = false;
                    freezeRoundDecimals(currency.getRoundDecimals());
                }
                if (callable != null) {
                    callable.methodToPass();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** The amount is one of a currency transfer (the currency is sent with it). */
    public void setCurrencyTransfer(boolean currencyTransfer) {
        this.currencyTransfer = currencyTransfer;
    }

    public boolean isCurrencyTransfer() {
        return currencyTransfer;
    }

    /** The currencies offered; the one chosen stays when it is among them. */
    public void setCurrencies(List<Currency> list) {
        setCurrenciesWithDefault(list, getSelectedCurrencyCode(), false);
    }

    /**
     * The currencies offered with the one of code defaultCode chosen (else the first);
     * readOnly: the currency cannot be changed.
     */
    public void setCurrenciesWithDefault(List<Currency> list, String defaultCode, boolean readOnly) {
        currencies.clear();
        if (list != null) {
            currencies.addAll(list);
        }
        adapter.clear();
        int selected = 0;
        for (int i = 0; i < currencies.size(); i++) {
            adapter.add(currencies.get(i).getCode());
            if (currencies.get(i).getCode().equals(defaultCode)) {
                selected = i;
            }
        }
        adapter.notifyDataSetChanged();
        if (!currencies.isEmpty()) {
            spinner.setSelection(selected);
        }
        spinner.setEnabled(!readOnly && currencies.size() > 1);
        // the layout hides the currency until there is one to show
        spinner.setVisibility(currencies.isEmpty() ? GONE : VISIBLE);
    }

    public Currency getSelectedCurrency() {
        int position = spinner.getSelectedItemPosition();
        return position >= 0 && position < currencies.size() ? currencies.get(position) : null;
    }

    public String getSelectedCurrencyCode() {
        Currency currency = getSelectedCurrency();
        return currency == null ? null : currency.getCode();
    }
}
