/*
 * Shows an early repayment form for one loan, letting the user choose full or partial repayment, a
 * date, an amount and, for partial repayment, whether to reduce the amount or the term. The loan
 * comes either from the arguments or, on the deep-link path, from a loans request matched by open
 * date and display number in LoansRequestListener. The loan then goes to showLoanContent, which
 * binds the views. A params request stores the server's EarlyRepaymentParams in form, and
 * updatePage applies it to the views. Mode and date changes send new params requests, and
 * createRequest builds the final submission from the current view state.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.standalone.KoinJavaComponent;
import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.ConfirmationRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.GetEarlyRepaymentParamsRequest;
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFinancesRequest;
import ru.taltavia.faktura.multibank.api.datadroid.request.SendEarlyRepaymentRequest;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException;
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException;
import ru.taltavia.faktura.multibank.ext.OnlyAfterTextChangedWatcher;
import ru.taltavia.faktura.multibank.model.BankSettings;
import ru.taltavia.faktura.multibank.model.EarlyRepaymentParams;
import ru.taltavia.faktura.multibank.model.Loan;
import ru.taltavia.faktura.multibank.model.ProductsInfo;
import ru.taltavia.faktura.multibank.model.forms.DateControl;
import ru.taltavia.faktura.multibank.model.forms.Field;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import ru.taltavia.faktura.multibank.model.forms.Validator;
import ru.taltavia.faktura.multibank.storage.IGetMyFinancesPageInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailFragment;
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuLayout;
import ru.taltavia.faktura.multibank.ui.view.FileButton;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;
import ru.taltavia.faktura.multibank.util.TimeUtils;
import ru.taltavia.faktura.multibank.util.UtilsKt;
import ru.taltavia.faktura.multibank.util.ViewUtilsKt;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;
import ru.taltavia.faktura.network.listener.RequestListener;
import ru.taltavia.faktura.network.request.Request;

public class LoanEarlyRepaymentFragment extends FormFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Argument keys for the deep-link path, filled only by newInstance; FULL_DEEP_LINK is present
     * only when a non-null link was given.
     */
    private static final String OPEN_BY_DEEP_LINK = "by_deep_link";
    private static final String LOAN_OPEN_DATE_FROM_DEEP_LINK = "loan_open_date_from_deep_link";
    private static final String LOAN_DISPLAY_NUMBER_FROM_DEEP_LINK = "loan_display_number_from_deep_link";
    private static final String FULL_DEEP_LINK = "full_deep_link";

    /**
     * Analytics event names logged by LoansRequestListener while resolving a deep-linked loan.
     */
    private static final String FIND_LOAN_FOR_EARLY_REPAYMENT = "find_loan_for_early_repayment";
    private static final String NO_LOAN_FOR_EARLY_REPAYMENT = "no_loan_for_early_repayment";
    private static final String FOUNDED_FEW_LOAN_FOR_EARLY_REPAYMENT = "founded_few_loan_for_early_repayment";
    private static final String FOUNDED_LOAN_CAN_T_BE_REPAYMENT = "founded_loan_can_t_be_repayment";
    private static final String GO_TO_REPAYMENT = "go_to_repayment";

    /**
     * Saved-state key for form, so a recreated fragment can skip the params request.
     */
    private static final String FORM_KEY = "form_key";

    /**
     * These view fields are bound in showLoanContent, so they stay null until a loan has been
     * shown.
     */
    private TextboxControl amountControl;
    private TextView comment;
    private ru.taltavia.faktura.multibank.ui.view.RadioGroup mode;
    private ru.taltavia.faktura.multibank.ui.view.RadioGroup reduce;
    private DateControl dateControlFull;
    private DateControl dateControlPartial;
    protected Loan loan;
    protected EarlyRepaymentParams form;
    private HideEmptyTextView bottomInfoBlock;
    private FileButton paymentScheduleButton;
    /**
     * Last mode button seen by onCheckedChanged; -1 means none yet, and a repeated id does not
     * trigger a new params request.
     */
    private int lastCheckedId = -1;

    /**
     * Builds the deep-link variant: the flag plus both loan keys make requestData fetch the loans
     * list instead of reading a loan from the arguments.
     */
    public static LoanEarlyRepaymentFragment newInstance(String loanOpenDate,
                                                         String loanDisplayNumber, Uri link) {
        LoanEarlyRepaymentFragment loanEarlyRepaymentFragment = new LoanEarlyRepaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(OPEN_BY_DEEP_LINK, true);
        bundle.putString(LOAN_OPEN_DATE_FROM_DEEP_LINK, loanOpenDate);
        bundle.putString(LOAN_DISPLAY_NUMBER_FROM_DEEP_LINK, loanDisplayNumber);
        // The link is stored as a string only when present, and showStub parses it back for the
        // error screen.
        if (link != null) {
            bundle.putString(FULL_DEEP_LINK, link.toString());
        }
        loanEarlyRepaymentFragment.setArguments(bundle);
        return loanEarlyRepaymentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the view; the info block is kept for updatePage, which fills it from
        // form.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        bottomInfoBlock = rootView.findViewById(R.id.bottomInfoBlock);
        rootView.findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        return rootView;
    }

    @Override
    protected void requestData(Bundle savedInstanceState) {
        // Without arguments there is neither a loan nor deep-link data, so nothing is requested.
        if (getArguments() == null) {
            return;
        }

        // The deep-link path needs the flag and both keys; LoansRequestListener then finds the
        // loan and calls showLoanContent.
        if (getArguments().getBoolean(OPEN_BY_DEEP_LINK) &&
                getArguments().containsKey(LOAN_OPEN_DATE_FROM_DEEP_LINK) &&
                getArguments().containsKey(LOAN_DISPLAY_NUMBER_FROM_DEEP_LINK)) {
            Request request = new GetFinancesRequest(ProductsInfo.TypeMode.LOANS);
            request.addListener(new LoansRequestListener(this,
                    getArguments().getString(LOAN_OPEN_DATE_FROM_DEEP_LINK),
                    getArguments().getString(LOAN_DISPLAY_NUMBER_FROM_DEEP_LINK)));
            sendRequest(request, false);
        } else {
            // showLoanContent returns at once for a null loan, so no form is bound and no params
            // are requested.
            loan = ProductDetailFragment.getLoan(getArguments());
            showLoanContent(loan);
            if (loan != null) {
                // The assignment inside the condition restores form from saved state; the params
                // request is sent only when nothing was saved. The deep-link path sends its
                // request from showLoanContent instead.
                if (savedInstanceState == null ||
                        (form = savedInstanceState.getParcelable(FORM_KEY)) == null) {
                    sendGetEarlyRepaymentParamsRequest();
                }
            }
        }
    }

    private void showLoanContent(Loan loan) {
        if (loan == null) {
            return;
        }
        /* Номер и название счета и тип продукта */
        View view = viewsState.getContent().findViewById(R.id.loan_codes);
        TextView name = view.findViewById(R.id.name);
        name.setText(loan.getProductName());

        TextView contract = view.findViewById(R.id.contract);
        // The contract line shows the hint only when the loan has a name, and is cleared
        // otherwise.
        contract.setText(loan.hasName() ? loan.getHint() : null);

        String dateContract = loan.getMaturityDate();

        // The close date line is set only for a non-empty maturity date, formatted as "label:
        // date".
        if (!TextUtils.isEmpty(dateContract)) {
            TextView dateClose = view.findViewById(R.id.close_date);
            dateClose.setText(String.format("%s: %s", getString(R.string.loans_detail_date_of_end_contract), dateContract));
        }

        mode = formLayout.findViewById(R.id.mode);
        reduce = formLayout.findViewById(R.id.reduce);
        dateControlFull = formLayout.findViewById(R.id.date_full);
        dateControlPartial = formLayout.findViewById(R.id.date_partial);
        dateControlFull.setFragment(this);
        dateControlPartial.setFragment(this);

        // hideErrorHard is called on both date controls before any date has been set.
        dateControlFull.hideErrorHard();
        dateControlPartial.hideErrorHard();

        amountControl = formLayout.findViewById(R.id.amount);
        // The general sum check is added first; the specific validator below adds the server's
        // limits for the chosen mode.
        amountControl.addValidator(Validator.SUM_VALIDATOR);
        amountControl.setCurrency(loan.getCurrency());

        paymentScheduleButton = formLayout.findViewById(R.id.paymentScheduleButton);
        // Stays disabled until the text watcher sees an amount above zero.
        paymentScheduleButton.setEnabled(false);

        paymentScheduleButton.setOnClickListener(v -> {
            // getReduceMode is null when the reduce group is hidden or nothing in it is checked,
            // and then the click does nothing.
            if (getReduceMode() != null) {
                innerClick(EarlyRepayScheduleFragment.newInstance(
                        loan.getId(),
                        amountControl.getDoubleValue(),
                        getReduceMode().name(),
                        dateControlPartial.getValue())
                );
            }
        });

        comment = formLayout.findViewById(R.id.comment);

        // The current button is recorded before the listener is attached, so only a later switch
        // to a different button re-requests params.
        lastCheckedId = mode.getCheckedRadioButtonId();
        mode.setOnCheckedChangeListener(this);

        // Options the loan does not allow are hidden; createForm later calls
        // checkOnlyVisibleButton on this group.
        if (!loan.canEarlyRepayment()) {
            mode.findViewById(R.id.partial).setVisibility(View.GONE);
        }
        if (!loan.canEarlyFullRepayment()) {
            mode.findViewById(R.id.full).setVisibility(View.GONE);
        }


        /* Специфический валидатор, что бы скрывать ошибки для readOnly значений */
        amountControl.addValidator(new Validator(Validator.ValidatorType.SPECIFIC, null, null) {
            @Override
            protected String specificValidate(String value) {
                if (amountControl.isReadOnly()) {
                    return null;
                }
                // Validators come from the EarlyRepayment section that matches the checked mode;
                // if that section is null, validate gets a null list. The code reads form here, so
                // validation runs only once form has been loaded.
                List validators = null;
                EarlyRepaymentParams.EarlyRepayment er;
                if (mode.getCheckedRadioButtonId() == R.id.partial) {
                    er = form.getPartialRepayment();
                } else {
                    er = form.getFullRepayment();
                }
                if (er != null) {
                    validators = er.getAmountValidators();
                }

                return Validator.validate(getContext(), validators, amountControl.getValue(), Field.Input.CURRENCYBOX, false);
            }
        });

        // Toggles the schedule button from the typed amount; the watcher returns true in every
        // case.
        amountControl.addTextChangedListener(new OnlyAfterTextChangedWatcher(editable -> {
            Boolean enabled;
            double currentDoubleValue = 0;
            // split("") yields one string per character, so index 0 is the first character; input
            // that starts with "." leaves the button state unchanged.
            if (editable.toString().isEmpty() || !editable.toString().split("")[0].equals(".")) {
                if (!editable.toString().isEmpty()) {
                    // All non-digits are removed and the rest is split into single characters and
                    // joined again, giving the digit string. For example "1 500,50" becomes
                    // "150050", parsed as 150050.0, which is above zero and enables the button.
                    final String[] originalString = editable.toString().replaceAll("[^0-9]", "").split("(?!^)");
                    StringBuilder transformedString = new StringBuilder();
                    for (int i = 0; i < originalString.length; i++) {
                        transformedString.append(originalString[i]);
                    }
                    final String newString = transformedString.toString();
                    currentDoubleValue = newString.isEmpty() ? 0 : Double.parseDouble(newString);
                }
                enabled = currentDoubleValue > 0;
                paymentScheduleButton.setEnabled(enabled);
            }
            return true;
        }));

        // Date callbacks are ignored while updatePage sets values (formLayout is updating), so its
        // own changes send no request; only a date that passes validation is sent to changeEvent.
        dateControlPartial.setCallable(() -> {
            if (!formLayout.isUpdating())
                if (dateControlPartial.validate())
                    changeEvent(dateControlPartial.getValue());
        });
        dateControlFull.setCallable(() -> {
            if (!formLayout.isUpdating())
                if (dateControlFull.validate())
                    changeEvent(dateControlFull.getValue());
        });

        // On the deep-link path requestData sent no params request, so it is sent here once the
        // found loan is bound.
        if (getArguments() != null && getArguments().getBoolean(OPEN_BY_DEEP_LINK, false)) {
            sendGetEarlyRepaymentParamsRequest();
        }
    }


    /**
     * A null date asks for the default params; the reply fully replaces the content through
     * FormRequestListener.
     */
    private void sendGetEarlyRepaymentParamsRequest() {
        Request request = new GetEarlyRepaymentParamsRequest(loan.getId(), null)
                .addListener(new FormRequestListener(this));
        sendRequest(request);
    }

    @Override
    protected void createForm() throws NoPayAccountsException, NoValidFormException {
        if (form == null) {
            throw new NoValidFormException(getString(R.string.loans_early_repayment_error));
        }
        // A null mode hides every reduce option. ANY leaves both visible for the user to pick.
        // AMOUNT or TERM shows only the matching button, and checkOnlyVisibleButton is then called
        // on the group; for example TERM leaves reduce_time visible and reduce_amount hidden.
        EarlyRepaymentParams.Mode reduceMode = form.getMode();
        for (int i = 0; i < reduce.getChildCount(); i++) {
            View childAt = reduce.getChildAt(i);
            childAt.setVisibility(reduceMode == null ? View.GONE : View.VISIBLE);
        }
        if (reduceMode != null && reduceMode != EarlyRepaymentParams.Mode.ANY) {
            reduce.findViewById(R.id.reduce_amount).setVisibility(reduceMode == EarlyRepaymentParams.Mode.AMOUNT ?
                    View.VISIBLE : View.GONE);
            reduce.findViewById(R.id.reduce_time).setVisibility(reduceMode == EarlyRepaymentParams.Mode.TERM ?
                    View.VISIBLE : View.GONE);
            reduce.checkOnlyVisibleButton();
        }
        mode.checkOnlyVisibleButton();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the date control for the checked mode is shown; updatePage then may hide it again
        // depending on the server's flags.
        dateControlFull.setVisibility(checkedId == R.id.full ? View.VISIBLE : View.GONE);
        dateControlPartial.setVisibility(checkedId == R.id.partial ? View.VISIBLE : View.GONE);
        updatePage(checkedId, false);

        // A new mode asks for fresh params with no date; the reply runs updatePage again through
        // FormRequestListener.
        if (lastCheckedId != checkedId) {
            lastCheckedId = checkedId;
            sendGetEarlyRepaymentParamsRequest();
        }
    }

    /**
     * Handles the full params load: it stores the form, calls checkForm, applies date ranges and
     * forbidden dates, and then draws the page for the checked mode, in that order.
     */
    private static class FormRequestListener extends InsteadOfContentRequestListener<LoanEarlyRepaymentFragment> {
        FormRequestListener(LoanEarlyRepaymentFragment fragment) {
            super(fragment, null);
        }

        @Override
        public void setBundle(Bundle in) {
            fragment.form = in.getParcelable("json/getEarlyRepaymentParams");
            fragment.checkForm();
            fragment.setPeriodDateRepayment(fragment.form);
            fragment.updatePage(fragment.mode.getCheckedRadioButtonId(), false);
        }
    }

    /**
     * Handles params reloaded for a chosen date; it replaces form and redraws with changeDate
     * true, so the partial date keeps the server's current date.
     */
    private static class ChangeDateRequestListener extends OverContentRequestListener<LoanEarlyRepaymentFragment> {
        ChangeDateRequestListener(LoanEarlyRepaymentFragment fragment) {
            super(fragment);
        }

        @Override
        public void setBundle(Bundle in) {
            fragment.form = in.getParcelable("json/getEarlyRepaymentParams");
            fragment.onDateChange(fragment.mode.getCheckedRadioButtonId());

        }
    }


    /**
     * A partial amount stays editable with chooseCurrentAmount as its default. A full amount is
     * read-only whenever the server gives one; for example 1000.0 becomes the read-only default
     * "1000.0", while null leaves it editable with no default.
     */
    private void setCurrentAmount(EarlyRepaymentParams er) {
        if (er != null) {
            if (mode.getCheckedRadioButtonId() == R.id.partial) {
                Double currentAmount = er.getPartialRepayment().chooseCurrentAmount();
                amountControl.setNewDefValue(currentAmount != null ? String.valueOf(currentAmount) : null);
                amountControl.setReadOnly(false);
            } else {
                Double currentAmount = er.getFullRepayment().getCurrentAmount();
                amountControl.setReadOnly(currentAmount != null);
                amountControl.setNewDefValue(currentAmount != null ? String.valueOf(currentAmount) : null);
            }
        }
    }

    /**
     * Builds the submission from the views: the full flag, the typed amount, the date from the
     * control for the checked mode, and the reduce mode name or null.
     */
    @Override
    protected Request createRequest() {

        EarlyRepaymentParams.Mode reduceMode = getReduceMode();

        return new SendEarlyRepaymentRequest(loan.getId(),
                mode.getCheckedRadioButtonId() == R.id.full,
                amountControl.getDoubleValue(),
                (mode.getCheckedRadioButtonId() == R.id.full ? dateControlFull : dateControlPartial).getValue(),
                reduceMode == null ? null : reduceMode.name());
    }

    /**
     * Returns null while the reduce group is hidden, which updatePage does in full mode, and also
     * when neither reduce button is checked.
     */
    private EarlyRepaymentParams.Mode getReduceMode() {
        if (reduce.getVisibility() != View.VISIBLE) {
            return null;
        }

        return reduce.getCheckedRadioButtonId() == R.id.reduce_time ? EarlyRepaymentParams.Mode.TERM :
                reduce.getCheckedRadioButtonId() == R.id.reduce_amount ? EarlyRepaymentParams.Mode.AMOUNT : null;

    }

    @Override
    public void setTitle() {
        setTitle(R.string.loans_early_repayment);
    }

    /**
     * Sends params for the picked date; ChangeDateRequestListener applies the reply.
     */
    private void changeEvent(String date) {
        Request request = new GetEarlyRepaymentParamsRequest(loan.getId(), date)
                .addListener(new ChangeDateRequestListener(this));
        sendRequest(request);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets requestData restore the form without a new request.
        outState.putParcelable(FORM_KEY, form);
    }

    /** The repayment sent: the success screen, and the finances reload for the screens kept below. */
    @Override
    protected RequestListener getVerifyListener() {
        return new ConfirmationRequestListener(this) {
            @Override
            public void setBundle(Bundle resultData) {
                super.setBundle(resultData);
                // Runs after super.setBundle, so the confirmation handling comes first and the
                // finances refresh second.
                KoinJavaComponent.get(IGetMyFinancesPageInteractor.class).update();
            }
        };
    }

    @Override
    public String getConfirmMessage() {
        return getString(R.string.application_complete,
                getString(R.string.application_complete_go_to));
    }

    @Override
    public String getClickableSpanText() {
        // The clickable link text is given only when a bank is selected and its settings enable
        // the docs section; otherwise the result is null.
        BankSettings bankSettings = BanksHelper.getSelectedBankSettings();
        boolean showDocsSection = bankSettings != null && bankSettings.isShowDocsSection();
        return showDocsSection ? getString(R.string.application_complete_go_to) : null;
    }

    @Override
    public void onSpanClick() {
        // When no drawer menu is available, the click does nothing.
        DrawerMenuLayout menu = getDrawerMenu();
        if (menu != null) {
            menu.onDrawerItemClick(NotificationsFragment.newInstance(), false);
        }
    }

    @Override
    public void onScreenView() {
        Analytics.onScreenView("screen_loan_early_repayment", null);
    }

    /**
     * Redraws with changeDate true, so a partial date that can be edited shows the server's
     * current date rather than the minimum date.
     */
    private void onDateChange(int checkedId) {
        updatePage(checkedId, true);
    }

    private void updatePage(int checkedId, boolean changeDate) {
        // Marks the layout as updating until the end of the method, so the date callables do not
        // treat the values set here as user changes.
        formLayout.setUpdating(true);

        // The schedule button shows only in partial mode, and only when the partial section allows
        // a schedule.
        paymentScheduleButton.setVisibility(form.getPartialRepayment() != null
                && form.getPartialRepayment().isCanGetEarlyRepaySchedule()
                && mode.getCheckedRadioButtonId() == R.id.partial
                ? View.VISIBLE : View.GONE);

        EarlyRepaymentParams.EarlyRepayment er;
        switch (checkedId) {
            case R.id.full:
                er = form.getFullRepayment();
                reduce.setVisibility(View.GONE);
                break;
            case R.id.partial:
                er = form.getPartialRepayment();
                reduce.setVisibility(View.VISIBLE);
                break;
            default:
                er = null;
                break;
        }

        // Dates are read-only when the server forbids a change. For partial repayment the default
        // is chooseCurrentDate when read-only, otherwise the current date after a date change or
        // the minimum date on a fresh load. For full repayment the default is getCurrentDate when
        // read-only, otherwise chooseCurrentDate.
        if (er != null) {
            boolean readOnly = !er.isDateCanBeChanged();

            if (checkedId == R.id.partial) {
                if (changeDate) {
                    dateControlPartial.setDefValue(readOnly ? er.chooseCurrentDate() : er.getCurrentDate());
                } else {
                    dateControlPartial.setDefValue(readOnly ? er.chooseCurrentDate() : er.getMinPaymentDate());
                }
                dateControlPartial.setReadOnly(readOnly);
                // Hidden when the server asks to hide the date, or when it is read-only with an
                // empty value, since there is nothing to show or edit.
                dateControlPartial.setVisibility(
                        (TextUtils.isEmpty(dateControlPartial.getValue()) && readOnly) ||
                                er.isHidePaymentDate() ? View.GONE : View.VISIBLE);
            } else {
                dateControlFull.setDefValue(readOnly ? er.getCurrentDate() : er.chooseCurrentDate());
                dateControlFull.setReadOnly(readOnly);
                dateControlFull.setVisibility(
                        (TextUtils.isEmpty(dateControlFull.getValue()) && readOnly) ||
                                er.isHidePaymentDate() ? View.GONE : View.VISIBLE);


            }

            // Sets the amount only when the server gives one; setCurrentAmount below then sets the
            // default value and the read-only state.
            updateSumAmount(er.getCurrentAmount());

        } else {
            // With no section for the checked id, both date controls are hidden.
            dateControlFull.setVisibility(View.GONE);
            dateControlPartial.setVisibility(View.GONE);

        }
        setCurrentAmount(form);
        // With no section the comment is cleared to an empty string.
        ViewUtilsKt.setSpannableText(comment, er == null ? "" : er.getComment());

        // Without an info block the bottom text is left as it was.
        if (form.getInfoBlock() != null) {
            bottomInfoBlock.setHtmlText(form.getInfoBlock().getBottomInfoBlock(), null, false);
        }

        formLayout.setUpdating(false);
    }

    private void updateSumAmount(Double currentAmount) {
        if (currentAmount != null) {
            amountControl.setValue(String.valueOf(currentAmount));
        }
    }

    /**
     * Applies each section's minimum and maximum dates as bounds; a missing section or date gives
     * a null bound. Forbidden dates are set only for sections that exist.
     */
    private void setPeriodDateRepayment(EarlyRepaymentParams er) {

        EarlyRepaymentParams.EarlyRepayment repaymentPartial = er.getPartialRepayment();
        EarlyRepaymentParams.EarlyRepayment repaymentFull = er.getFullRepayment();

        dateControlPartial.setPeriodDate(getDataValue(repaymentPartial, false),
                getDataValue(repaymentPartial, true));
        dateControlFull.setPeriodDate(getDataValue(repaymentFull, false),
                getDataValue(repaymentFull, true));

        if (repaymentPartial != null) {
            dateControlPartial.setForbiddenDates(repaymentPartial.getForbiddenDatesValues());
        }
        if (repaymentFull != null) {
            dateControlFull.setForbiddenDates(repaymentFull.getForbiddenDatesValues());
        }
    }

    /**
     * Converts the max or min payment date to milliseconds with TimeUtils, or returns null when
     * the section or that date is missing.
     */
    private Long getDataValue(EarlyRepaymentParams.EarlyRepayment deData, boolean isMax) {
        if (isMax && deData != null && deData.getMaxPaymentDate() != null) {
            return TimeUtils.getMilSecDate(deData.getMaxPaymentDate());
        } else if (!isMax && deData != null && deData.getMinPaymentDate() != null) {
            return TimeUtils.getMilSecDate(deData.getMinPaymentDate());
        }
        return null;
    }

    /**
     * Replaces this screen with the deep-link error screen, passing the original link when it was
     * stored.
     */
    public void showStub() {
        DeepLinkErrorFragment deepLinkErrorFragment = new DeepLinkErrorFragment();
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(FULL_DEEP_LINK)) {
            deepLinkErrorFragment.setDeepLink(Uri.parse(arguments.getString(FULL_DEEP_LINK)));
        }
        replaceLastFragment(deepLinkErrorFragment);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_early_repayment_form;
    }

    /**
     * Resolves a deep-linked loan from the loans list, logs the outcome, and then either shows the
     * form or falls back to the stub.
     */
    static class LoansRequestListener extends InsteadOfContentRequestListener<LoanEarlyRepaymentFragment> {

        private final String loanOpenDate;
        private final String loanDisplayNumber;

        public LoansRequestListener(LoanEarlyRepaymentFragment fragment, String loanOpenDate, String loanDisplayNumber) {
            super(fragment, null);
            this.loanOpenDate = loanOpenDate;
            this.loanDisplayNumber = loanDisplayNumber;
        }

        @Override
        public void setBundle(Bundle in) {
            // The loans response arrives under this bundle key as ProductsInfo.
            ProductsInfo info = in.getParcelable("com.ftc.faktura.extra.productResponse");

            ArrayList<Loan> finds = new ArrayList<>();
            for (Loan loan : info.getLoans()) {
                // A match needs an equal open date and a display number equal to "№" plus the
                // given number; for example "123" matches "№123".
                if (loan.getOpenDate().equals(loanOpenDate) && loan.getDisplayNumberWithSign()
                        .equals("№" + loanDisplayNumber)) {
                    Analytics.logEventWithInfo(FIND_LOAN_FOR_EARLY_REPAYMENT,
                            loanOpenDate + " " + loanDisplayNumber + " "
                                    + loan.canEarlyRepayment());
                    finds.add(loan);
                }
            }

            // Duplicates are logged with their count before one loan is chosen.
            if (finds.size() > 1) {
                Analytics.logEventWithInfo(FOUNDED_FEW_LOAN_FOR_EARLY_REPAYMENT,
                        String.valueOf(finds.size()));
            }

            if (finds.size() != 0) {
                // findLoanForEarlyRepayment picks one loan from the matches or returns null, and
                // null leads to the stub.
                Loan loan = UtilsKt.findLoanForEarlyRepayment(finds);

                if (loan != null) {
                    Analytics.logEventWithInfo(GO_TO_REPAYMENT,
                            loanOpenDate + " " + loanDisplayNumber);
                    // Sets loan before showLoanContent, because the params request sent from there
                    // reads loan's id.
                    fragment.loan = loan;
                    fragment.showLoanContent(loan);
                } else {
                    Analytics.logEventWithInfo(FOUNDED_LOAN_CAN_T_BE_REPAYMENT,
                            loanOpenDate + " " + loanDisplayNumber);

                    fragment.showStub();
                }
            } else {
                Analytics.logEventWithInfo(NO_LOAN_FOR_EARLY_REPAYMENT,
                        loanOpenDate + " " + loanDisplayNumber);

                fragment.showStub();
            }
        }
    }


}
