package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

/** The round icon of a payment or template: a white image on a circle of the primary colour. */
public class PaymentImageView extends AppCompatImageView {

    public PaymentImageView(Context context) {
        super(context);
    }

    public PaymentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrimaryColor(@ColorInt int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        setBackground(circle);
    }
}
