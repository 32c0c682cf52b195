package ru.taltavia.faktura.multibank.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.util.NumberUtils;

/**
 * The row holders of a loan's payment schedule list: the header row and one planned payment
 * (date and amount).
 */
public class LoanScheduleAdapter {

    /** A row with nothing to bind (the list's header). */
    public static class FakeHolder extends RecyclerView.ViewHolder {
        public FakeHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** One planned payment: its date, its amount with the currency sign; the last row has no divider. */
    public static class PlanPaymentHolder extends RecyclerView.ViewHolder {
        private final TextView date;
        private final TextView amount;
        private final View divider;

        public PlanPaymentHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.scheduleDate);
            amount = itemView.findViewById(R.id.scheduleAmount);
            divider = itemView.findViewById(R.id.scheduleDivider);
        }

        public void setData(String date, double amount, Currency currency, boolean isLast) {
            this.date.setText(date);
            String sum = NumberUtils.formatAnySum(amount, currency != null ? currency.getRoundDecimals() : 2);
            this.amount.setText(currency != null ? sum + " " + currency.getCurrencySymbol() : sum);
            divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }
    }
}
