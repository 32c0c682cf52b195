package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter;

/**
 * Picks one of a list of choices: the chosen one's name is shown, its id is the value; a tap
 * opens the list.
 */
public class ComboboxControl extends ValidateControl {

    /** Told the control's id and the shown text when the choice changes. */
    public interface ChangeItemCallback {
        void onChangeItem(int id, String currentText);
    }

    protected TextView valueView;
    protected ImageView arrow;
    protected final List<ComboboxAdapter.IItem> items = new ArrayList<>();
    protected ComboboxAdapter.IItem selectedItem;
    private boolean readOnly;
    private ChangeItemCallback changeItemCallback;

    public ComboboxControl(Context context) {
        super(context);
    }

    public ComboboxControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.form_combobox;
    }

    @Override
    protected void findViews() {
        valueView = findViewById(R.id.combobox_value);
        arrow = findViewById(R.id.combobox_arrow);
        refreshClickListeners();
    }

    /** Taps open the list again (after the container's listener was replaced or dropped). */
    public void refreshClickListeners() {
        findViewById(R.id.combobox_container).setOnClickListener(v -> {
            if (!readOnly) {
                showChoices();
            }
        });
    }

    /** The names shown in the list, one an item. */
    protected CharSequence getItemText(ComboboxAdapter.IItem item) {
        if (item instanceof SelectItem) {
            return ((SelectItem) item).getName(getContext());
        }
        return item.getName();
    }

    protected int getItemCount() {
        return items.size();
    }

    protected void showChoices() {
        if (getItemCount() == 0) {
            return;
        }
        CharSequence[] names = new CharSequence[getItemCount()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = getItemText(i);
            if (isSelected(i)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(getContext())
                .setTitle(field == null ? null : field.getName(getContext()))
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    select(which);
                })
                .show();
    }

    protected CharSequence getItemText(int position) {
        return getItemText(items.get(position));
    }

    protected boolean isSelected(int position) {
        return items.get(position) == selectedItem;
    }

    /** The user picked the item at the position. */
    protected void select(int position) {
        setSelectedItem(items.get(position));
        hideError();
        onChangeEvent();
    }

    protected void setSelectedItem(ComboboxAdapter.IItem item) {
        selectedItem = item;
        CharSequence text = item == null ? null : getItemText(item);
        valueView.setText(text);
        if (changeItemCallback != null) {
            changeItemCallback.onChangeItem(getId(), text == null ? "" : text.toString());
        }
    }

    @Override
    public void setField(Field f) {
        if (f.getValues() != null) {
            items.clear();
            items.addAll(f.getValues());
        }
        super.setField(f);
    }

    /** New choices; the one chosen stays if it is among them, else the first is chosen (the listeners are told). Returns this control. */
    public ComboboxControl validateLoadedData(List<? extends ComboboxAdapter.IItem> list) {
        String current = getValue();
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        ComboboxAdapter.IItem item = findItem(current);
        setSelectedItem(item != null ? item : items.isEmpty() ? null : items.get(0));
        if (item == null && selectedItem != null) {
            onChangeEvent();
        }
        return this;
    }

    protected ComboboxAdapter.IItem findItem(String id) {
        if (id == null) {
            return null;
        }
        for (ComboboxAdapter.IItem item : items) {
            if (id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    /** Nothing is chosen until the user picks. */
    public void setEmptyDefValue() {
        setSelectedItem(null);
    }

    /** The default: the item with this id, else the first one. */
    @Override
    public void setDefValue(String defValue) {
        ComboboxAdapter.IItem item = findItem(defValue);
        setSelectedItem(item != null ? item : items.isEmpty() ? null : items.get(0));
    }

    /** Chooses the item with this id as if picked: the listeners are told. */
    public void setNewDefValue(String defValue) {
        setDefValue(defValue);
        hideError();
        onChangeEvent();
    }

    /** The chosen item; null while the placeholder (a name with no id) is shown. */
    public ComboboxAdapter.IItem getSelectedItem() {
        boolean placeholder = selectedItem instanceof SelectItem && selectedItem.getId() == null
                && ((SelectItem) selectedItem).getNameRes() != 0;
        return placeholder ? null : selectedItem;
    }

    public List<ComboboxAdapter.IItem> getItems() {
        return items;
    }

    /** The chosen item's id (as the server knows it). */
    public String getValueId() {
        return getValue();
    }

    public void setChangeItemCallback(ChangeItemCallback changeItemCallback) {
        this.changeItemCallback = changeItemCallback;
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        arrow.setVisibility(readOnly ? GONE : VISIBLE);
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public String getValue() {
        return selectedItem == null ? null : selectedItem.getId();
    }

    @Override
    public boolean validate() {
        String errorMessage = checkValidators() ? Validator.validate(getContext(), validators, getValue(), Field.Input.COMBOBOX, false) : null;
        if (TextUtils.isEmpty(errorMessage)) {
            hideError();
            return true;
        }
        showError(errorMessage);
        return false;
    }
}
