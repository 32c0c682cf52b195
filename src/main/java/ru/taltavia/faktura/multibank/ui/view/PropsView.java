package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import ru.taltavia.faktura.multibank.R;

/**
 * One block of an operation's details (payer, payee, address...): a title over its non-empty
 * values, one a line. It adds itself to the parent and hides while it has no value.
 */
public class PropsView {

    private final LinearLayout layout;
    private final TextView title;
    private final TextView values;

    /**
     * @param parent   the layout the block is added to
     * @param atTop    the block goes first in the parent instead of last
     * @param copyable the values may be selected and copied
     */
    public PropsView(ViewGroup parent, boolean atTop, boolean copyable) {
        Context context = parent.getContext();
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setTextColor(ContextCompat.getColor(context, R.color.text_9397A1_60));
        values = new TextView(context);
        values.setTextColor(ContextCompat.getColor(context, R.color.text_3D4047));
        values.setTextIsSelectable(copyable);
        layout.addView(title);
        layout.addView(values);
        if (atTop) {
            parent.addView(layout, 0);
        } else {
            parent.addView(layout);
        }
        layout.setVisibility(ViewGroup.GONE);
    }

    public PropsView setValues(@StringRes int titleRes, String... lines) {
        StringBuilder text = new StringBuilder();
        if (lines != null) {
            for (String line : lines) {
                if (!TextUtils.isEmpty(line)) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(line.trim());
                }
            }
        }
        title.setText(titleRes);
        values.setText(text);
        layout.setVisibility(text.length() == 0 ? ViewGroup.GONE : ViewGroup.VISIBLE);
        return this;
    }
}
