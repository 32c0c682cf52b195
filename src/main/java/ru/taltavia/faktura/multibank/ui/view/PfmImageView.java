/*
 * Draws a category icon on a filled circle. updateBg takes both colours from a PfmIcon, while
 * setPrimaryColor sets only the circle. Each call builds a new oval drawable, so no drawable is
 * shared between views.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import ru.taltavia.faktura.multibank.model.PfmIcon;

/** A round icon of a finance category: the icon in its colour on a circle of its background colour. */
public class PfmImageView extends AppCompatImageView {

    public PfmImageView(Context context) {
        super(context);
    }

    public PfmImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateBg(PfmIcon icon) {
        // A null icon removes both the circle and the tint, so a reused view keeps no colours from
        // an earlier icon.
        if (icon == null) {
            setBackground(null);
            clearColorFilter();
            return;
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(icon.getBackgroundColor());
        setBackground(circle);
        // Tints the image's pixels with the icon colour and keeps their shape.
        setColorFilter(icon.getColor());
    }

    public void setPrimaryColor(@ColorInt int color) {
        // Leaves any tint set by updateBg in place.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        setBackground(circle);
    }
}
