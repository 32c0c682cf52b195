package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that is gone while its text is empty and visible once it has one. */
public class HideEmptyTextView extends AppCompatTextView {

    public HideEmptyTextView(Context context) {
        super(context);
        updateVisibility();
    }

    public HideEmptyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateVisibility();
    }

    public HideEmptyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateVisibility();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        updateVisibility();
    }

    /** Shows the HTML as formatted text (images through the getter, if any); links open on tap when clickableLinks. */
    public void setHtmlText(String html, Html.ImageGetter imageGetter, boolean clickableLinks) {
        setText(TextUtils.isEmpty(html) ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        setMovementMethod(clickableLinks ? LinkMovementMethod.getInstance() : null);
    }

    private void updateVisibility() {
        setVisibility(TextUtils.isEmpty(getText()) ? GONE : VISIBLE);
    }
}
