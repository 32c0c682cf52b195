package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.creditvariants.MainCreditVariant;

/** Takes a loan offer's variant as the main one; the offer with it comes back under the path. */
public class SetMainCreditVariantRequest extends Request {
    public SetMainCreditVariantRequest(String offerId, String variantId) {
        super("json/receivingCreditOffer");
        appendParameter("id", offerId);
        appendParameter("variantId", variantId);
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelable(getUrl(), fromJson(object, MainCreditVariant.class));
        return result;
    }
}
