/*
 * Draws a divider under each list row except the last. getItemOffsets reserves the line's height
 * below a row, and onDraw paints a rectangle into that gap; both decide which row is last through
 * isLast, so the gap and the line always agree.
 */
package ru.taltavia.faktura.multibank.ui.inner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.taltavia.faktura.multibank.R;

/** A thin line under every row of a list except the last one. */
public class LastDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * This is round(density) but at least one pixel: a density of 2.625 gives 3 px, and a density
     * below 0.5 would round to 0 and is raised to 1.
     */
    private final int height;

    public LastDividerDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.forms_frame));
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // A list without an adapter, or a row whose position is unknown (NO_POSITION, e.g. while
        // it is being removed), counts as last, so it gets neither a gap nor a line.
        return adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLast(child, parent)) {
                // Adding translationY keeps the line attached to a row while it animates.
                float top = child.getBottom() + child.getTranslationY();
                // The line spans the list's width inside its left and right padding.
                c.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}
