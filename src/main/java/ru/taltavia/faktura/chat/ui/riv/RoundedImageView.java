/*
 * Draws the image through a rounded-rectangle clip rebuilt from the current size on each draw. It
 * then strokes a border along the same shape, inset by half the stroke width. The constructor
 * fixes an 8 dp radius and a white 1 dp border; setBorderWidth changes only the stroke width,
 * given in pixels.
 */
package ru.taltavia.faktura.chat.ui.riv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image clipped to a rounded rectangle, with an optional border (avatars, banner pictures). */
public class RoundedImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cornerRadius;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 8 * density;
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(density);
    }

    public void setBorderWidth(int width) {
        border.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        // A width of 0 skips the border entirely.
        if (border.getStrokeWidth() > 0) {
            float half = border.getStrokeWidth() / 2;
            // Insetting by half the stroke keeps the whole line inside the view. For example, a
            // width of 2 px moves the edge in by 1 px. bounds is reset at the top of each draw.
            bounds.inset(half, half);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, border);
        }
    }
}
