package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changing a card's PIN: {@link #action} asks how (for an encrypting card, its public key under
 * "com.ftc.faktura.extra.publicKeyEncryptionMethod" and a token under
 * "com.ftc.faktura.extra.identityCardToken " — the key the screen reads, space included);
 * {@link #encryptionMethodUrl} sends the PIN encrypted with that key.
 */
public class ChangeCardPinRequest extends Request {
    private ChangeCardPinRequest(String path, String productId) {
        super(path);
        appendParameter("productId", productId);
    }

    public static ChangeCardPinRequest action(String productId) {
        return new ChangeCardPinRequest("json/changeCardPinForm", productId);
    }

    public static ChangeCardPinRequest encryptionMethodUrl(String encryptedPin, String productId) {
        ChangeCardPinRequest request = new ChangeCardPinRequest("json/changeCardPinEncrypted", productId);
        request.appendParameter("pinBlock", encryptedPin);
        return request;
    }

    @Override
    protected Bundle parseObject(JSONObject object) throws JSONException {
        Bundle result = super.parseObject(object);
        result.putString("com.ftc.faktura.extra.publicKeyEncryptionMethod", object.optString("publicKey", null));
        result.putString("com.ftc.faktura.extra.identityCardToken ", object.optString("identityToken", null));
        return result;
    }
}
