package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The period of a filter as a line of text; the screen picks the period and is told it through
 * {@link OnDateSetListener}.
 */
public class PeriodControl extends AppCompatTextView {

    /** The period picked: its name (empty for none) and its bounds in milliseconds. */
    public interface OnDateSetListener {
        void onDateSet(String name, long start, long end);
    }

    public PeriodControl(Context context) {
        super(context);
    }

    public PeriodControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
