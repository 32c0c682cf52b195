package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.FpsTransfer;
import ru.taltavia.faktura.multibank.model.forms.FormLayout;
import ru.taltavia.faktura.multibank.util.IdentifierForLogs;

/**
 * A transfer through the Faster Payments System (SBP) by phone number. The first send asks for the
 * preview: the server answers error 6 with the payee's name and the commission ({@link FpsTransfer}
 * in the error's details under the path); the second send (the third step) makes the transfer,
 * confirmed with a code. The outcome comes back as the operation ({@link #OPERATION_INFO}).
 */
public class FpsTransferRequest extends Request {
    public static final int PREVIEW = 6;

    public FpsTransferRequest(long bankId, FormLayout formLayout, String templateId, String pfmCategoryCode,
                              String payeeBankId, IdentifierForLogs identifierForLogs, boolean isGroupPayment,
                              String groupId, Long editedServiceOrderId, boolean confirmPreview) {
        super("json/fpsTransfer");
        appendParameter("bankId", String.valueOf(bankId));
        appendForm(formLayout);
        appendParameter("payeeBankId", payeeBankId);
        appendParameter("logFlowId", identifierForLogs == null ? null : identifierForLogs.getLogFlowId());
        appendParameter("previewConfirmed", String.valueOf(confirmPreview));
        appendPaymentParameters(templateId, pfmCategoryCode, isGroupPayment, groupId, editedServiceOrderId);
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        return completedOperation(object, null, null);
    }

    @Override
    protected void parseErrorObject(int errorCode, JSONObject object, Bundle details) throws JSONException {
        if (errorCode == PREVIEW) {
            details.putParcelable(getUrl(), fromJson(object, FpsTransfer.class));
        } else {
            super.parseErrorObject(errorCode, object, details);
        }
    }
}
