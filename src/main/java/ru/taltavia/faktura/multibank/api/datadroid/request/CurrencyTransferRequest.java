package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.forms.FormLayout;

/**
 * A transfer in foreign currency with the form's fields (payee, bank, purpose...); the user
 * confirms it with a code. The outcome comes back as the operation ({@link #OPERATION_INFO}).
 */
public class CurrencyTransferRequest extends Request {
    public CurrencyTransferRequest(String currencyCode, FormLayout formLayout, String templateId,
                                   String pfmCategoryCode, boolean isGroupPayment, String groupId,
                                   Long editedServiceOrderId) {
        super("json/currencyTransfer");
        appendParameter("currency", currencyCode);
        appendForm(formLayout);
        appendPaymentParameters(templateId, pfmCategoryCode, isGroupPayment, groupId, editedServiceOrderId);
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        return completedOperation(object, null, null);
    }
}
