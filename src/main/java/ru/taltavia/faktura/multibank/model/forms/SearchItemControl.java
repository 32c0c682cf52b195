package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter;
import ru.taltavia.faktura.multibank.ui.fragment.SearchItemFragment;

/**
 * A text box filled by picking an item found by a search (a bank, a country, an organisation);
 * the item picked is kept until the text is edited by hand. The value is the item's id, or the
 * text typed when no item was picked.
 */
public class SearchItemControl extends TextboxControl implements SearchItemFragment.Searchable {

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

    /** Shows a text found elsewhere (a bank's name or code) as the picked value. */
    public SearchItemControl updateValue(String text) {
        return updateValue(text == null ? null : new SelectItem(null, text));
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

    /** The items offered: the field's choices. */
    protected List<? extends ComboboxAdapter.IItem> getItems() {
        List<? extends ComboboxAdapter.IItem> items = field == null ? null : field.getValues();
        return items == null ? new ArrayList<>() : items;
    }

    /** Opens the search screen for this control (found again through the screen by its ids). */
    public void openSearch() {
        if (fragment == null || isReadOnly()) {
            return;
        }
        int parentId = 0;
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof FormLayout) {
                parentId = ((FormLayout) parent).getId();
                break;
            }
        }
        fragment.innerClick(SearchItemFragment.newInstance(parentId, getId(), fragment));
    }

    @Override
    public List<String> search(String query) {
        String lower = query.toLowerCase();
        List<String> result = new ArrayList<>();
        for (ComboboxAdapter.IItem item : getItems()) {
            String name = item.getName();
            if (name != null && name.toLowerCase().contains(lower)) {
                result.add(name);
            }
        }
        return result;
    }

    /** The item of that name is picked; a name not among the items stays as typed text. */
    @Override
    public void onItemSelected(String name) {
        for (ComboboxAdapter.IItem item : getItems()) {
            if (name.equals(item.getName())) {
                updateValue(item);
                return;
            }
        }
        setValue(name);
    }
}
