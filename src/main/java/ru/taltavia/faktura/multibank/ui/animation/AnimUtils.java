/*
 * Holds two small view animations: a fade-in from full transparency, and a height change that
 * writes each animated value into the view's layout params and then runs an optional callback.
 * Both use the 200 ms duration.
 */
package ru.taltavia.faktura.multibank.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Small view animations shared by the screens. */
public final class AnimUtils {

    public static final long SHORT_DURATION = 200;
    public static final long LONG_DURATION = 500;

    private AnimUtils() {
    }

    /** Fades the view in from transparent. */
    public static void appearWithAnimationAlpha(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(SHORT_DURATION).start();
    }

    /** Animates the view's height to the given one, then runs onEnd (may be null). */
    public static void resizeHeight(final View view, int toHeight, final Runnable onEnd) {
        // Starts from the view's current laid-out height, so a view not yet laid out starts from
        // 0.
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), toHeight);
        animator.setDuration(SHORT_DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (Integer) animation.getAnimatedValue();
            // Setting the params back requests a new layout; changing the height field alone would
            // not redraw the view.
            view.setLayoutParams(params);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }
}
