package ru.taltavia.faktura.multibank.ui.inner;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swiping a row to the left slides its front view aside and keeps it open on the actions behind
 * it (as wide as the holder says); the row is never removed. Rows whose holder is not a
 * {@link SwipeOpenViewHolder} do not swipe.
 */
public class SwipeOpenItemTouchHelper extends ItemTouchHelper {

    /** A row that opens on its hidden actions. */
    public interface SwipeOpenViewHolder {
        /** The front view that slides. */
        View getSwipeView();

        /** The width of the actions behind it, in pixels. */
        float getEndHiddenViewSize();
    }

    /** Told when a row was opened. */
    public interface OnSwipeListener {
        void onSwipeOpened(RecyclerView.ViewHolder holder);
    }

    private SwipeOpenItemTouchHelper(Callback callback) {
        super(callback);
    }

    /** Attaches a helper to the list of operations (or products) with actions behind the rows. */
    public static SwipeOpenItemTouchHelper createOperationActionsHelper(RecyclerView recyclerView, @Nullable OnSwipeListener listener) {
        SwipeOpenItemTouchHelper helper = new SwipeOpenItemTouchHelper(new OpenCallback(listener));
        helper.attachToRecyclerView(recyclerView);
        return helper;
    }

    private static class OpenCallback extends Callback {
        private final OnSwipeListener listener;
        private RecyclerView.ViewHolder opened;

        OpenCallback(OnSwipeListener listener) {
            this.listener = listener;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return viewHolder instanceof SwipeOpenViewHolder ? makeMovementFlags(0, LEFT) : 0;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
            // never taken as swiped away: the row only opens
            return Float.MAX_VALUE;
        }

        @Override
        public float getSwipeEscapeVelocity(float defaultValue) {
            return Float.MAX_VALUE;
        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            SwipeOpenViewHolder holder = (SwipeOpenViewHolder) viewHolder;
            float open = -holder.getEndHiddenViewSize();
            float translation = Math.max(dX, open);
            if (viewHolder == opened) {
                if (!isCurrentlyActive) {
                    return; // the row stays open while the helper animates its recovery
                }
                opened = null;
            }
            holder.getSwipeView().setTranslationX(translation);
            if (!isCurrentlyActive && translation <= open) {
                opened = viewHolder;
                if (listener != null) {
                    listener.onSwipeOpened(viewHolder);
                }
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // the row stays where the finger left it: open or closed
        }
    }
}
