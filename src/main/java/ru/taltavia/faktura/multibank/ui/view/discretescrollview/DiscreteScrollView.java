/*
 * Lays items out in one horizontal row, and a PagerSnapHelper settles each fling on one item. When
 * scrolling stops, the item at the snap position becomes current, and every added listener hears
 * about it only if it differs from the last one.
 */
package ru.taltavia.faktura.multibank.ui.view.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list that snaps to one item at a time and tells its listeners which item is
 * current.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final List<OnItemChangedListener<ViewHolder>> listeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Stays NO_POSITION until a scroll first comes to rest.
     */
    private int currentItem = NO_POSITION;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        // The cast is unchecked, so a listener typed for a holder class other than the adapter's
        // fails with ClassCastException when called.
        listeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the rest state counts, so listeners hear once per settle and not during a drag.
        if (state == SCROLL_STATE_IDLE && getLayoutManager() != null) {
            android.view.View snap = snapHelper.findSnapView(getLayoutManager());
            // With no snap view the position is NO_POSITION and the holder is null.
            int position = snap == null ? NO_POSITION : getChildAdapterPosition(snap);
            if (position != currentItem) {
                currentItem = position;
                ViewHolder holder = snap == null ? null : getChildViewHolder(snap);
                for (OnItemChangedListener<ViewHolder> listener : listeners) {
                    listener.onCurrentItemChanged(holder, position);
                }
            }
        }
    }
}
