package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.util.NumberUtils;

/**
 * Shows an amount: the whole part in the text colour, the kopecks and the currency symbol in the
 * second colour (the text colour unless set).
 */
public class SumTextView extends AppCompatTextView {

    @ColorInt
    private int secondColor;

    public SumTextView(Context context) {
        this(context, null);
    }

    public SumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        secondColor = getCurrentTextColor();
    }

    public void setSecondColor(@ColorRes int colorRes) {
        secondColor = ContextCompat.getColor(getContext(), colorRes);
    }

    /** One colour for the whole amount. */
    public void setAllColors(@ColorInt int color) {
        setTextColor(color);
        secondColor = color;
    }

    public void setSum(Double sum, Currency currency) {
        setSum(null, sum, currency, true);
    }

    /** withSign false drops the minus of a negative amount. */
    public void setSum(Double sum, Currency currency, boolean withSign) {
        setSum(null, sum, currency, withSign);
    }

    /** The amount after a prefix ("Комиссия: 10,00 ₽"). */
    public void setSum(String prefix, Double sum, Currency currency) {
        setSum(prefix, sum, currency, true);
    }

    private void setSum(String prefix, Double sum, Currency currency, boolean withSign) {
        if (sum == null) {
            setText(null);
            return;
        }
        double value = withSign ? sum : Math.abs(sum);
        String formatted = NumberUtils.formatSum(value);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (prefix != null) {
            builder.append(prefix).append(' ');
        }
        builder.append(formatted);
        int secondStart = builder.length();
        int separator = formatted.lastIndexOf(',') >= 0 ? formatted.lastIndexOf(',') : formatted.lastIndexOf('.');
        if (separator >= 0) {
            secondStart = builder.length() - formatted.length() + separator;
        }
        if (currency != null && currency.getCurrencySymbol() != null) {
            builder.append(' ').append(currency.getCurrencySymbol());
        }
        if (secondStart < builder.length()) {
            builder.setSpan(new ForegroundColorSpan(secondColor), secondStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }
}
