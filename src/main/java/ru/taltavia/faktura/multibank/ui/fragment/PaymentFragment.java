package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener;
import ru.taltavia.faktura.multibank.api.push.message.OtpMessage;
import ru.taltavia.faktura.multibank.api.datadroid.request.FormParamsRequest;
import ru.taltavia.faktura.multibank.model.CompletedOperation;
import ru.taltavia.faktura.multibank.model.CrossService;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.model.FormParams;
import ru.taltavia.faktura.multibank.model.Order;
import ru.taltavia.faktura.multibank.model.OrderForm;
import ru.taltavia.faktura.multibank.model.PaymentToolbarParams;
import ru.taltavia.faktura.multibank.model.Template;
import ru.taltavia.faktura.multibank.model.forms.AccountsControl;
import ru.taltavia.faktura.multibank.model.forms.AccountsRequestHelper;
import ru.taltavia.faktura.multibank.model.forms.ChangeListener;
import ru.taltavia.faktura.multibank.model.forms.ValidateControl;
import ru.taltavia.faktura.multibank.ui.adapter.CrossServiceAdapter;
import ru.taltavia.faktura.multibank.ui.dialog.ConfirmDialog;
import ru.taltavia.faktura.multibank.ui.fragment.card_webview.CardWebViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.DataOrder;
import ru.taltavia.faktura.multibank.util.IdentifierForLogs;
import ru.taltavia.faktura.multibank.util.NumberUtils;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.listener.RequestListener;
import ru.taltavia.faktura.network.request.Request;

/**
 * Base of the payment and transfer forms. requestData loads the form parameters of the order type
 * (or of the template the form was opened from) and the payer's accounts; the form is built once
 * both are in. Subclasses read the loaded form from formParams/orderForm in createForm.
 */
public abstract class PaymentFragment extends FormFragment implements ChangeListener,
        ValidateControl.ChangeEventHost, AccountsRequestHelper.Host, View.OnClickListener {

    /** Argument: id of the template the payment is made by. */
    public static final String TEMPLATE_ID = "template_id";
    /** Argument: the template the payment is made by; its header offers the template's settings. */
    public static final String TEMPLATE = "template";
    /** Result key of the form-parameters request. */
    private static final String FORM_PARAMS = "json/formParams";

    /** Read by the result screen: the enrollment term shown for MW sessions. */
    public FormParams formParams;
    protected OrderForm orderForm;
    /** The existing order this form shows; its fields are then read-only. */
    protected Order order;
    protected AccountsControl fromAccountField;
    protected IdentifierForLogs identifierForLogs = new IdentifierForLogs();
    protected AccountsRequestHelper accountsHelper;
    /**
     * Shown when the payment may be saved as a template; the result screen offers "add to
     * favourites" only while it is visible.
     */
    public View templateSettingsControl;
    /** Whether a template made from this payment keeps its amount fixed (template settings). */
    protected Boolean fsgAmountPayment;
    /** The partner services (insurance, card options) offered with this payment, if any. */
    @Nullable
    private CrossServiceAdapter crossServiceAdapter;

    protected abstract Order.Type getOrderType();

    public abstract String getTitleName();

    @Override
    protected void requestData(Bundle savedInstanceState) {
        accountsHelper = new AccountsRequestHelper(this, savedInstanceState);
        // Form params handed over by the caller (e.g. a deep link) are not loaded again.
        if (formParams == null) {
            Request request = getFormParamsRequest();
            if (request != null) {
                sendRequest(request.addListener(new FormParamsListener(this)));
            }
        } else {
            checkFormParams();
        }
        accountsHelper.checkAccounts();
    }

    /** The request for this form's parameters; subclasses add their own parameters. */
    protected Request getFormParamsRequest() {
        return new FormParamsRequest(getOrderType(), getTemplateId());
    }

    /** Called once formParams is known; subclasses pick their own form out of it. */
    protected void checkFormParams() {
        orderForm = formParams == null ? null : formParams.getOrderForm();
    }

    @Override
    public void accountsLoaded(int resultAccountsLoaded) {
        // 0: the accounts are in. Anything else is the text of the empty state.
        if (resultAccountsLoaded == 0) {
            checkForm();
        } else {
            viewsState.setEmptyShow(resultAccountsLoaded);
            viewsState.setEmptyImage(R.drawable.empty_payments);
            viewsState.setBtnHide();
        }
    }

    /** Shown again from under the card-binding page: the form is built anew with the cards the client has now. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && new ViewModelProvider(requireActivity()).get(CardWebViewModel.class).getCardsBeforeBinding() != null) {
            formLayout.clearForm();
            templateSettingsControl = null;
            accountsHelper = new AccountsRequestHelper(this, null);
            accountsHelper.checkAccounts();
        }
    }

    @Override
    public AccountsRequestHelper getAccountsRequestHelper() {
        return accountsHelper;
    }

    @Override
    protected void onFormCreated() {
        super.onFormCreated();
        if (formParams != null && formParams.isCanSaveTemplate() && templateSettingsControl == null) {
            templateSettingsControl = formLayout.addText(getString(R.string.payment_can_be_saved_as_template));
        }
        List<CrossService> crossServices = formParams == null ? null : formParams.getCrossServices();
        if (crossServices != null && !crossServices.isEmpty()) {
            RecyclerView list = new RecyclerView(requireContext());
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            crossServiceAdapter = new CrossServiceAdapter(this);
            list.setAdapter(crossServiceAdapter);
            crossServiceAdapter.setNewItems(new ArrayList<>(crossServices));
            crossServiceAdapter.getSelectedPosition();
            formLayout.addToLayout(list);
        }
    }

    /** The codes of the partner services chosen to be paid with this payment, comma-separated; null for none. */
    @Nullable
    public String getSrvCodes() {
        if (crossServiceAdapter == null) {
            return null;
        }
        List<String> codes = new ArrayList<>();
        for (CrossService service : crossServiceAdapter.getItems()) {
            if (service.isSelected()) {
                codes.add(service.getCode());
            }
        }
        return codes.isEmpty() ? null : TextUtils.join(",", codes);
    }

    /** A form opened from a template shows the header with the template's edit button. */
    @Override
    protected PaymentToolbarParams getToolbarParams() {
        Template template = getArguments() == null ? null : getArguments().getParcelable(TEMPLATE);
        return template == null ? null : new PaymentToolbarParams(getTitleName(), template.getName(),
                template.getIconId(), android.R.color.white, R.color.payment_form_appbar_background_color,
                true, template, false, null);
    }

    @Nullable
    public String getTemplateId() {
        return getArguments() == null ? null : getArguments().getString(TEMPLATE_ID);
    }

    @Nullable
    public String getPfmCategoryCode() {
        return formParams == null ? null : formParams.getPfmCategoryCode();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn) {
            onBtnClick();
        }
    }

    @Override
    public void methodToPass(int id) {
    }

    /** The debit account's currency changed. */
    public void currencyChange(Currency currency) {
    }

    @Override
    public void onChangeEvent(@Nullable String fieldReqKey, boolean needRequest) {
        if (needRequest && order == null) {
            commissionChanged();
        }
    }

    /** The amount or the debit account changed, so the commission shown is stale. */
    protected void commissionChanged() {
    }

    public void setFsgAmountPayment(@Nullable Boolean fsgAmountPayment) {
        this.fsgAmountPayment = fsgAmountPayment;
    }

    @Override
    public void setTitle() {
        setTitle(getTitleName());
    }

    @Override
    public void onScreenView() {
        String screenName = getAnalyticsScreenName();
        if (screenName != null) {
            Bundle params = new Bundle();
            params.putString("category", getAnalyticsCategory());
            Analytics.onScreenView(screenName, params);
        }
    }

    protected String getAnalyticsCategory() {
        return null;
    }

    public String getAnalyticsScreenName() {
        return null;
    }

    /**
     * The payment made opens the payment result screen (status, documents, template, regular payment);
     * a payment of a group only waits for the group's confirmation: the group's next form follows.
     */
    @Override
    protected RequestListener getVerifyListener() {
        return formFragmentViewModel.isGroupPayment() ? new GroupOrderListener(this) : new PaymentDoneListener(this);
    }

    /** Code 1: the payment waits for the one-time code, asked for in the confirmation dialog. */
    @SuppressWarnings("deprecation")
    @Override
    public boolean showCustomErrorDialog(CustomRequestException ex, Request request, int typeListener) {
        if (ex == null || ex.getErrorCode() != ru.taltavia.faktura.multibank.api.datadroid.request.Request.NEED_CODE) {
            return super.showCustomErrorDialog(ex, request, typeListener);
        }
        ConfirmDialog.Builder builder = ConfirmDialog.createBuilder(this).setTargetFragment(this, 1);
        if (!TextUtils.isEmpty(ex.getMessage()) && !Request.isSslValidationEnabled()) {
            builder.setMessage(ex.getMessage());
        } else if (request != null && request.getConfirmDialogMessage() != null) {
            builder.setMessage(request.getConfirmDialogMessage());
        }
        Parcelable otp = request == null ? null : request.getBundle().getParcelable("otp_key");
        builder.setOtpMessage(otp instanceof OtpMessage ? otp : null);
        builder.show().setVerifiedRequest(request);
        return true;
    }

    /** The same request goes out with the code; its listener opens the result screen. */
    @Override
    public void onReconfirmClicked(String code, Request verifiedRequest) {
        if (verifiedRequest != null) {
            verifiedRequest.setVerificationCode(code);
            sendRequest(verifiedRequest);
        }
    }

    private static class PaymentDoneListener extends OverContentRequestListener<PaymentFragment> {

        PaymentDoneListener(PaymentFragment fragment) {
            super(fragment);
        }

        @Override
        public void setBundle(Bundle resultData) {
            fragment.addToBackStack(ConfirmedPaymentFragment.newInstance(resultData, fragment, true), null);
        }
    }

    private static class GroupOrderListener extends OverContentRequestListener<PaymentFragment> {

        GroupOrderListener(PaymentFragment fragment) {
            super(fragment);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void setBundle(Bundle resultData) {
            CompletedOperation op = resultData.getParcelable("op_inf");
            fragment.addToBackStack(fragment.formFragmentViewModel.groupOrderMade(new DataOrder(op.getOrderId(),
                    op.getAbonent(), NumberUtils.formatSum(op.getAmount()))), null);
        }
    }

    private static class FormParamsListener extends InsteadOfContentRequestListener<PaymentFragment> {

        FormParamsListener(PaymentFragment fragment) {
            super(fragment, null);
        }

        @Override
        public void onRequestFinished(Request request, Bundle resultData) {
            // checkForm builds only with no request running: this one must not count any more.
            fragment.getRequestList().remove(request);
            super.onRequestFinished(request, resultData);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void setBundle(Bundle resultData) {
            if (resultData != null) {
                fragment.formParams = Build.VERSION.SDK_INT >= 33
                        ? resultData.getParcelable(FORM_PARAMS, FormParams.class)
                        : (FormParams) resultData.<Parcelable>getParcelable(FORM_PARAMS);
            }
            fragment.checkFormParams();
            fragment.checkForm();
        }
    }
}
