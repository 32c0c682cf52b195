package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter;

/**
 * A text box filled by picking an item found by a search (a bank, a country, an organisation);
 * the item picked is kept until the text is edited by hand. The value is the item's id, or the
 * text typed when no item was picked.
 */
public class SearchItemControl extends TextboxControl {

    private ComboboxAdapter.IItem selectedItem;
    /** The key the search keeps the recent choices under. */
    private String recentKey;

    public SearchItemControl(Context context) {
        super(context);
    }

    public SearchItemControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecentKey(String recentKey) {
        this.recentKey = recentKey;
    }

    public String getRecentKey() {
        return recentKey;
    }

    /** Shows the item as picked (null clears the box); returns this control. */
    public SearchItemControl updateValue(ComboboxAdapter.IItem item) {
        updating = true;
        value.setText(item == null ? null : item.getName());
        updating = false;
        selectedItem = item;
        hideError();
        onChangeEvent();
        return this;
    }

    public ComboboxAdapter.IItem getSelectedItem() {
        return selectedItem;
    }

    @Override
    public String getValue() {
        if (selectedItem != null && selectedItem.getId() != null) {
            return selectedItem.getId();
        }
        return super.getValue();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!updating) {
            selectedItem = null;
        }
        super.afterTextChanged(s);
    }
}
