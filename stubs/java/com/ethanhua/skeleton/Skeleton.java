// Stand-in for com.ethanhua:skeleton (not on Maven Central): the members the app calls. While
// shown, the list displays `count` rows of a placeholder layout tinted with the given colour, and
// hide() puts the real adapter back. The shimmer angle is kept but no shimmer is drawn.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class Skeleton {
    private Skeleton() {
    }

    public static Builder bind(RecyclerView recyclerView) {
        return new Builder(recyclerView);
    }

    public static final class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> adapter;
        private int layout;
        private int color;
        private int count = 10;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder load(@LayoutRes int layout) {
            this.layout = layout;
            return this;
        }

        public Builder color(@ColorRes int color) {
            // Here the colour becomes each row's background; in the library it sets the colour of
            // the shimmer drawn over the rows.
            this.color = color;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public SkeletonScreen show() {
            SkeletonScreen screen = new SkeletonScreen() {
                @Override
                public void show() {
                    // A layout left at 0 is inflated as it is; the library falls back to its own
                    // default row layout when load is not called.
                    recyclerView.setAdapter(new Placeholder(layout, color, count));
                }

                @Override
                public void hide() {
                    recyclerView.setAdapter(adapter);
                }
            };
            screen.show();
            return screen;
        }
    }

    private static final class Placeholder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layout;
        private final int color;
        private final int count;

        Placeholder(int layout, int color, int count) {
            this.layout = layout;
            this.color = color;
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            if (color != 0) {
                row.setBackgroundColor(ContextCompat.getColor(parent.getContext(), color));
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
