package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter;

/**
 * A choice among the field's (many) items, picked on the search screen only: the box is not typed
 * in; a tap opens the search.
 */
public class SearchByItemsControl extends SearchItemControl {

    public SearchByItemsControl(Context context) {
        super(context);
    }

    public SearchByItemsControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViews() {
        super.findViews();
        value.setFocusable(false);
        value.setOnClickListener(v -> openSearch());
    }

    /** The default is the id of one of the items: its name is shown. */
    @Override
    public void setField(Field f) {
        super.setField(f);
        String id = f.getDefValue();
        if (!TextUtils.isEmpty(id)) {
            for (ComboboxAdapter.IItem item : getItems()) {
                if (id.equals(item.getId())) {
                    updateValue(item);
                    break;
                }
            }
        }
    }
}
