/*
 * Shows a title over the name of the chosen item and, on a tap, lists the items in an AlertDialog;
 * picking one shows it and then tells the ItemChangeListener. The items, the listener and the
 * dialog title come from setProperties. setDefValue shows a choice without telling the listener,
 * which suits setting the start value.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter;

/**
 * A title and the item chosen among a few; a tap lists the items in a dialog and the listener is
 * told the item picked.
 */
public class StringItemChooser extends LinearLayout {

    public interface ItemChangeListener {
        void onChangeItem(ComboboxAdapter.IItem item);
    }

    private final TextView title;
    private final TextView value;
    /**
     * A copy of the list given to setProperties, so the dialog's positions map back to it.
     */
    private final List<ComboboxAdapter.IItem> items = new ArrayList<>();
    private ItemChangeListener listener;
    private View.OnClickListener chooserClickListener;
    /**
     * A string resource; 0 leaves the dialog without a title.
     */
    private int dialogTitle;
    private ComboboxAdapter.IItem selected;

    public StringItemChooser(Context context) {
        this(context, null);
    }

    public StringItemChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setTextColor(ContextCompat.getColor(context, R.color.text_9397A1_60));
        addView(title);
        value = new TextView(context);
        value.setTextColor(ContextCompat.getColor(context, R.color.text_3D4047));
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(value);
        // The extra click listener runs before the dialog is built.
        setOnClickListener(v -> {
            if (chooserClickListener != null) {
                chooserClickListener.onClick(v);
            }
            showChoices();
        });
    }

    /** The title, the items, who is told the choice and the dialog's title. */
    public void setProperties(Fragment fragment, @StringRes int titleRes, List<ComboboxAdapter.IItem> list,
                              ItemChangeListener listener, @StringRes int dialogTitleRes) {
        title.setText(titleRes);
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        this.listener = listener;
        this.dialogTitle = dialogTitleRes;
    }

    /** Shows the item as chosen without telling the listener; null shows the first item. */
    public void setDefValue(ComboboxAdapter.IItem item) {
        // Null falls back to the first item, or to nothing when there are no items; the item given
        // is not checked against the items.
        selected = item != null ? item : items.isEmpty() ? null : items.get(0);
        value.setText(selected == null ? null : selected.getName());
    }

    public ComboboxAdapter.IItem getSelectedItem() {
        return selected;
    }

    /** Also told of every tap on the chooser. */
    public void addChooserClickListener(View.OnClickListener listener) {
        chooserClickListener = listener;
    }

    private void showChoices() {
        // With no items a tap reaches only the extra click listener.
        if (items.isEmpty()) {
            return;
        }
        // Names go in the items' order, so the dialog's which is the index into items.
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setItems(names, (dialog, which) -> {
            // The choice is shown before the listener is told, so getSelectedItem already returns
            // it inside onChangeItem.
            setDefValue(items.get(which));
            if (listener != null) {
                listener.onChangeItem(items.get(which));
            }
        });
        if (dialogTitle != 0) {
            builder.setTitle(dialogTitle);
        }
        builder.show();
    }
}
