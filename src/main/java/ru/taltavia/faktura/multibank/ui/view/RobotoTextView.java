/*
 * Sets a Roboto system family from a custom attribute at construction: 1 gives medium, 2 gives
 * light, and any other value, or no attributes at all, gives the regular family.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ru.taltavia.faktura.multibank.R;

/** A text view in the Roboto family; the attribute typeface picks regular, medium or light. */
public class RobotoTextView extends AppCompatTextView {

    public RobotoTextView(Context context) {
        this(context, null);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int typeface = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView);
            typeface = a.getInt(R.styleable.RobotoTextView_robotoTypeface, 0);
            // Returns the typed array to the pool once the value is read.
            a.recycle();
        }
        String family = typeface == 1 ? "sans-serif-medium" : typeface == 2 ? "sans-serif-light" : "sans-serif";
        // Keeps the bold or italic style the superclass read from XML, or uses normal when no
        // typeface was set.
        setTypeface(Typeface.create(family, getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle()));
    }
}
