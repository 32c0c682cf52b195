package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.CreditApplication;
import ru.taltavia.faktura.multibank.model.CreditProduct;

/**
 * The loans the user can apply for (of a type: ALL, IPOTEKA, REFINANCE; or one pre-approved
 * offer), the applications already sent and the cities with service points.
 */
public class GetCreditProductsRequest extends Request {
    public static final String APPLICATIONS = "json/creditApplications";
    public static final String CITIES_SUFFIX = "cities_suffix";

    public GetCreditProductsRequest(Long pprId, String type) {
        super("json/getCreditProducts");
        appendParameter("pprId", valueOf(pprId));
        appendParameter("type", type);
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelableArrayList(getUrl(), listFromJson(object.optJSONArray("products"), CreditProduct.class));
        result.putParcelableArrayList(APPLICATIONS,
                listFromJson(object.optJSONArray("creditApplications"), CreditApplication.class));
        result.putStringArrayList(getUrl() + CITIES_SUFFIX, strings(object.optJSONArray("cities")));
        return result;
    }
}
