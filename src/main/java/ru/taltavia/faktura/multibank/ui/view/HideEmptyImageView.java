/*
 * Ties an image view's visibility to whether it has a drawable. Each constructor and each image
 * setter it overrides recompute the visibility from getDrawable(), so a null drawable or resource
 * 0 hides the view and any image shows it again.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that is gone while it has no image and visible once it has one. */
public class HideEmptyImageView extends AppCompatImageView {

    public HideEmptyImageView(Context context) {
        super(context);
        // Runs after super, so an image set from XML attributes already counts.
        updateVisibility();
    }

    public HideEmptyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateVisibility();
    }

    public HideEmptyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateVisibility();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateVisibility();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateVisibility();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateVisibility();
    }

    private void updateVisibility() {
        // GONE rather than INVISIBLE, so the empty view takes no room in the layout.
        setVisibility(getDrawable() == null ? GONE : VISIBLE);
    }
}
