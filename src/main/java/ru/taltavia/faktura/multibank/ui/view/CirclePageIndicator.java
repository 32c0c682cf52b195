/*
 * Draws a centered row of dots for a pager. setCount changes the width, so it asks for a new
 * layout and a redraw; setCurrentItem only redraws. Each dot has a radius of 3dp and sits in a
 * slot four radii wide, so the view's width grows with the count.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.taltavia.faktura.multibank.R;

/** A row of dots, one a page; the current page's dot is filled. */
public class CirclePageIndicator extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 3dp in pixels: a density of 2 gives 6 px.
     */
    private final float radius;
    private int count;
    private int currentItem;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        fillPaint.setColor(ContextCompat.getColor(context, R.color.text_3D4047));
        pagePaint.setColor(ContextCompat.getColor(context, R.color.text_9397A1_60));
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each slot is four radii wide, a two-radius dot plus equal spacing. For example, 5 dots
        // of radius 6 need 120 px plus padding, and resolveSize lets the parent's spec cap or fix
        // that size.
        int width = (int) (count * radius * 4 + getPaddingLeft() + getPaddingRight());
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * radius * 4;
        // The row of slots starts at (width − total)/2, and each dot's center sits two radii into
        // its slot. With width 200, 5 dots and radius 6, the first center is 40+12=52 and the
        // centers are 52, 76, 100, 124 and 148.
        float start = (getWidth() - total) / 2 + radius * 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A currentItem outside 0..count−1 leaves every dot unfilled.
            canvas.drawCircle(start + i * radius * 4, cy, radius, i == currentItem ? fillPaint : pagePaint);
        }
    }
}
