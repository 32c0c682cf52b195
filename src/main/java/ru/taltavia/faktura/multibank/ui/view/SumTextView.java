package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
    /** The currency symbol is drawn smaller than the amount. */
    private boolean smallCurrency;
    /** The amount is shown in one colour, without the second colour's span. */
    private boolean noSpan;
    /** The amount last set through setSum (null: none shown). */
    private Double amount;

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

    public Double getAmount() {
        return amount;
    }

    /** The currency symbol smaller than the amount (from the next amount shown). */
    public void setSmallCurrency(boolean smallCurrency) {
        this.smallCurrency = smallCurrency;
    }

    /** The amount in one colour: the shown text loses its colour span, and so do later amounts. */
    public void notSetSpan() {
        noSpan = true;
        CharSequence text = getText();
        setText(text == null ? null : text.toString());
    }

    /** The amount with only its currency symbol in the second colour. */
    public void setSumWithCurrencyColor(Double sum, Currency currency) {
        if (sum == null) {
            setText(null);
            return;
        }
        setTextWithSum(NumberUtils.formatSum(sum), currency);
    }

    /** A text that already holds the amount ("Комиссия 10,00"), followed by the currency symbol in the second colour. */
    public void setTextWithSum(String text, Currency currency) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int currencyStart = builder.length();
        if (currency != null && currency.getCurrencySymbol() != null) {
            builder.append(' ').append(currency.getCurrencySymbol());
        }
        applySpans(builder, currencyStart, currencyStart);
        setText(builder);
    }

    /** The second colour from secondStart, the smaller size from currencyStart, as set. */
    private void applySpans(SpannableStringBuilder builder, int secondStart, int currencyStart) {
        if (!noSpan && secondStart < builder.length()) {
            builder.setSpan(new ForegroundColorSpan(secondColor), secondStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (smallCurrency && currencyStart < builder.length()) {
            builder.setSpan(new RelativeSizeSpan(0.75f), currencyStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void setSum(String prefix, Double sum, Currency currency, boolean withSign) {
        amount = sum;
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
        int currencyStart = builder.length();
        if (currency != null && currency.getCurrencySymbol() != null) {
            builder.append(' ').append(currency.getCurrencySymbol());
        }
        applySpans(builder, secondStart, currencyStart);
        setText(builder);
    }
}
