package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.CardReissueForm;

/**
 * Reissue of a card: {@link #requestForm} loads the form (reasons, cities, courier delivery) under
 * its path; {@link #action} sends the application, which the user confirms with a code.
 */
public class CardReissueRequest extends Request {
    private final boolean form;

    private CardReissueRequest(String url, boolean form) {
        super(url);
        this.form = form;
    }

    public static CardReissueRequest requestForm(String productId) {
        CardReissueRequest request = new CardReissueRequest("json/cardReissueForm", true);
        request.appendParameter("productId", productId);
        return request;
    }

    /**
     * The card is picked up at a department, or brought by courier to the address given (then no
     * department); blockCurrent is "1" to block the card now.
     */
    public static CardReissueRequest action(String productId, String reasonCode, String comment, String departmentId,
                                            String blockCurrent, String region, String city, String street,
                                            String house, String building, String flat) {
        CardReissueRequest request = new CardReissueRequest("json/cardReissue", false);
        request.appendParameter("productId", productId);
        request.appendParameter("reason", reasonCode);
        request.appendParameter("comment", comment);
        request.appendParameter("departmentId", departmentId);
        request.appendParameter("blockCurrent", blockCurrent);
        request.appendParameter("region", region);
        request.appendParameter("city", city);
        request.appendParameter("street", street);
        request.appendParameter("house", house);
        request.appendParameter("building", building);
        request.appendParameter("flat", flat);
        return request;
    }

    @Override
    protected Bundle parseObject(JSONObject object) throws org.json.JSONException {
        if (!form) {
            return super.parseObject(object);
        }
        Bundle result = new Bundle();
        result.putParcelable(getUrl(), fromJson(object, CardReissueForm.class));
        return result;
    }
}
