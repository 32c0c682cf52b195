package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The form of a payment screen laid out in a free document's layout (pay forms, early repayment):
 * the same column of controls as FormLayout.
 */
public class FreeDocFormLayout extends FormLayout {

    public FreeDocFormLayout(Context context) {
        this(context, null);
    }

    public FreeDocFormLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
