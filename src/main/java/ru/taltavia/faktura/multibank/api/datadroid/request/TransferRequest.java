package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.DpTransferState;
import ru.taltavia.faktura.multibank.model.forms.FormLayout;

/**
 * The transfers made from a form of their own (by phone inside the bank, SBP to an organization,
 * SBP me2me in both directions, between own accounts, from another bank's card), and the change of a DP transfer's
 * requisites. A transfer's outcome comes back as the operation ({@link #OPERATION_INFO}); a
 * transfer asks to be confirmed with a code first (error {@link #NEED_CODE}).
 */
public class TransferRequest extends Request {
    public static final String CHANGE_DP_TRANSFER = "json/changeDpTransfer";

    private TransferRequest(String url) {
        super(url);
    }

    /** To a client of this bank found by the phone number in the form. */
    public static TransferRequest byPhone(long bankId, FormLayout formLayout, String templateId, String pfmCategoryCode,
                                          boolean isGroupPayment, String groupId, Long editedServiceOrderId) {
        TransferRequest request = new TransferRequest("json/transferByPhone");
        request.appendParameter("bankId", String.valueOf(bankId));
        request.appendForm(formLayout);
        request.appendPaymentParameters(templateId, pfmCategoryCode, isGroupPayment, groupId, editedServiceOrderId);
        return request;
    }

    /**
     * Through SBP to an organization named by its taxpayer number (INN) in the form; the server
     * finds the organization's bank.
     */
    public static TransferRequest fpsOrganization(long bankId, FormLayout formLayout, String templateId,
                                                  String pfmCategoryCode) {
        TransferRequest request = new TransferRequest("json/fpsTransferOrganization");
        request.appendParameter("bankId", String.valueOf(bankId));
        request.appendForm(formLayout);
        request.appendPaymentParameters(templateId, pfmCategoryCode, false, null, null);
        return request;
    }

    /** Accepts another bank's request ({@code requestId}) to pull money from the account in the form. */
    public static TransferRequest me2meAccept(String requestId, FormLayout formLayout) {
        TransferRequest request = new TransferRequest("json/me2meAccept");
        request.appendParameter("requestId", requestId);
        request.appendForm(formLayout);
        return request;
    }

    /** Asks the client's account in another bank ({@code payerBankId}) for money to the account in the form. */
    public static TransferRequest me2meRequestMoney(long bankId, String payerBankId, FormLayout formLayout) {
        TransferRequest request = new TransferRequest("json/me2meRequestMoney");
        request.appendParameter("bankId", String.valueOf(bankId));
        request.appendParameter("payerBankId", payerBankId);
        request.appendForm(formLayout);
        return request;
    }

    /** Between the client's own accounts (a currency exchange when their currencies differ). */
    public static TransferRequest inner(String fromAccountId, String toAccountId, String amount) {
        TransferRequest request = new TransferRequest("json/transfer");
        request.appendParameter("fromAccountId", fromAccountId);
        request.appendParameter("toAccountId", toAccountId);
        request.appendParameter("amount", amount);
        return request;
    }

    /**
     * From a card of another bank (its number, expiry and CVC in the form) to the client's card or
     * account in the form ({@code to}): the order {@link ru.taltavia.faktura.multibank.model.Order.Type#CARD2CARD_EXTERNAL}.
     */
    public static TransferRequest cardToCard(FormLayout formLayout) {
        TransferRequest request = new TransferRequest("json/card2card");
        request.appendParameter("orderType", "CARD2CARD_EXTERNAL");
        request.appendForm(formLayout);
        return request;
    }

    /** New requisites (the payee's phone in the form) of the DP transfer of a history operation. */
    public static TransferRequest changeDp(long pfmOperationId, FormLayout formLayout) {
        TransferRequest request = new TransferRequest(CHANGE_DP_TRANSFER);
        request.appendParameter("pfmOperationId", String.valueOf(pfmOperationId));
        request.appendForm(formLayout);
        return request;
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        if (CHANGE_DP_TRANSFER.equals(getUrl())) {
            Bundle result = new Bundle();
            result.putParcelable(getUrl(), fromJson(object, DpTransferState.class));
            return result;
        }
        return completedOperation(object, null, null);
    }
}
