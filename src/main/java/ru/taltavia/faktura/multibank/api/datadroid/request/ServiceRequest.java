package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.forms.FormLayout;

/**
 * Payment for a provider's service with the billing form's fields. A billing form may ask for
 * more fields step by step: lastParamName tells the server which field the user filled last.
 * The outcome comes back as the operation ({@link #OPERATION_INFO}).
 */
public class ServiceRequest extends Request {
    private ServiceRequest() {
        super("json/payService");
    }

    public static ServiceRequest pay(String serviceId, String instanceId, String lastParamName, FormLayout formLayout,
                                     String templateId, String pfmCategoryCode, String srvCodes,
                                     boolean isGroupPayment, String groupId, Long editedServiceOrderId) {
        ServiceRequest request = new ServiceRequest();
        request.appendParameter("serviceId", serviceId);
        request.appendParameter("instanceId", instanceId);
        request.appendParameter("lastParamName", lastParamName);
        request.appendForm(formLayout);
        request.appendParameter("srvCodes", srvCodes);
        request.appendPaymentParameters(templateId, pfmCategoryCode, isGroupPayment, groupId, editedServiceOrderId);
        return request;
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        return completedOperation(object, null, null);
    }
}
