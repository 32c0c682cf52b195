package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import ru.taltavia.faktura.multibank.R;

/** The error line under a form control: red text, gone while empty. */
public class ErrorTextView extends HideEmptyTextView {

    public ErrorTextView(Context context) {
        this(context, null);
    }

    public ErrorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(ContextCompat.getColor(context, R.color.forms_error));
    }

    /** Shows the error (the line appears). */
    public void showError(String message) {
        setText(message);
    }

    /** Clears the error (the line is gone). */
    public void hideError() {
        setText(null);
    }
}
