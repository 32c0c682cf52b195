package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.ContextType;
import ru.taltavia.faktura.multibank.model.FormParams;
import ru.taltavia.faktura.multibank.model.Order;

/**
 * The parameters of a payment form (the order form, billing form, currency transfer form...) for a
 * kind of order or a template, under the path.
 */
public class FormParamsRequest extends Request {
    public static final String FORM_PARAMS = "json/formParams";

    private FormParamsRequest() {
        super(FORM_PARAMS);
    }

    public FormParamsRequest(Order.Type orderType, String templateId) {
        this();
        appendParameter("orderType", orderType == null ? null : orderType.name());
        appendParameter("templateId", templateId);
    }

    /**
     * The form of a provider's service paid in a context (a partner's debt...): by a template or
     * by the service, for a payer's account and an amount when they are known.
     */
    public static FormParamsRequest fromMoneyForPayment(String templateId, String serviceId, String accNumber,
                                                        String amount, String instanceId, ContextType contextType,
                                                        boolean byQr, boolean isGroupPayment) {
        FormParamsRequest request = new FormParamsRequest();
        request.appendParameter("templateId", templateId);
        request.appendParameter("serviceId", serviceId);
        request.appendParameter("accNumber", accNumber);
        request.appendParameter("amount", amount);
        request.appendParameter("instanceId", instanceId);
        request.appendParameter("contextType", contextType == null ? null : contextType.name());
        request.appendParameter("byQr", String.valueOf(byQr));
        request.appendParameter("isGroupPayment", String.valueOf(isGroupPayment));
        return request;
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelable(getUrl(), FormParams.parse(object));
        return result;
    }
}
