/*
 * Shows a read-only list of insurance payments passed in as fragment arguments, sorted by date, in
 * a RecyclerView under a header row, or an empty state when there are none. ScheduleAdapter reuses
 * the loan schedule holders and layouts, marking the final payment row.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.CreditApplication;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.ui.adapter.LoanScheduleAdapter;
import ru.taltavia.faktura.multibank.ui.inner.LastDividerDecoration;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.multibank.util.TimeUtils;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;

public class InsuranceScheduleFragment extends BaseFragment {

    private static final String SCHEDULE_KEY = "schedule_key";

    /**
     * The list travels in the arguments bundle, so it is read back after recreation; null or empty
     * leads to the empty state.
     */
    public static Fragment newInstance(ArrayList<CreditApplication.SchedulePayment> schedule) {
        Fragment fragment = new InsuranceScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(SCHEDULE_KEY, schedule);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recycler, container, false);
        ViewState viewsState = new ViewState(v, savedInstanceState, false, R.drawable.empty_loan_schedule);
        RecyclerView recyclerView = (RecyclerView) viewsState.getContent();
        recyclerView.addItemDecoration(new LastDividerDecoration(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ArrayList<CreditApplication.SchedulePayment> schedule = getArguments().getParcelableArrayList(SCHEDULE_KEY);
        if (schedule == null || schedule.isEmpty()) {
            viewsState.setEmptyShow(R.string.no_payments);
        } else {
            viewsState.setContentShow();
            // Sorts in place the list read from the arguments, earliest date first.
            schedule.sort(new ShedulesComparator());
            recyclerView.setAdapter(new ScheduleAdapter(getContext(), schedule));
        }

        return v;
    }

    @Override
    public void setTitle() {
        setTitle(R.string.loan_insurance_payments);
    }

    @Override
    public void onScreenView() {
        Analytics.onScreenView("screen_insurance_schedule", null);
    }

    /**
     * Compares by parsed date; if either date fails to parse, the pair counts as equal.
     */
    private static class ShedulesComparator implements Comparator<CreditApplication.SchedulePayment> {

        @Override
        public int compare(CreditApplication.SchedulePayment f1, CreditApplication.SchedulePayment f2) {
            Date o1 = TimeUtils.parseViewDateFormat(f1.getDate());
            Date o2 = TimeUtils.parseViewDateFormat(f2.getDate());
            if (o1 == null || o2 == null) {
                return 0;
            }
            return Long.compare(o1.getTime(), o2.getTime());
        }
    }

    public static class ScheduleAdapter extends RecyclerView.Adapter {

        private static final int TYPE_HEADER = 0;
        private static final int TYPE_PAYMENT = 1;

        private final List<CreditApplication.SchedulePayment> schedules;
        private final LayoutInflater inflater;

        /**
         * A null context leaves both fields null, so getItemCount reports 0 and no holder is ever
         * created.
         */
        ScheduleAdapter(Context context, List<CreditApplication.SchedulePayment> schedules) {
            this.inflater = context == null ? null : LayoutInflater.from(context);
            this.schedules = context == null ? null : schedules;
        }

        @Override
        public int getItemCount() {
            // One extra row holds the header: three payments give a count of 4, and none gives 0,
            // so a lone header never appears.
            return schedules == null || schedules.isEmpty() ? 0 : schedules.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    return new LoanScheduleAdapter.FakeHolder(inflater.inflate(R.layout.loan_schedule_header, parent, false));
                case TYPE_PAYMENT:
                default:
                    return new LoanScheduleAdapter.PlanPaymentHolder(inflater.inflate(R.layout.loan_schedule_item, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_PAYMENT:
                    // Payment rows are shifted by the header, so position 1 shows
                    // schedules.get(0); the last-row flag is true only at position count minus 1,
                    // e.g. position 3 of 4.
                    CreditApplication.SchedulePayment scheduleItem = schedules.get(position - 1);
                    ((LoanScheduleAdapter.PlanPaymentHolder) holder).setData(scheduleItem.getDate(), scheduleItem.getAmount(), Currency.RUB, getItemCount() == position + 1);
                    break;
                // The header row has no data to bind.
                case TYPE_HEADER:
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only the first position is the header; all others are payments.
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_PAYMENT;
            }
        }
    }
}
