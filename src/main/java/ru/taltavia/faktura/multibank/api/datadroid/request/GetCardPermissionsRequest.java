/*
 * Asks for one card's permissions and limits by product id and returns the parsed CardSecurity
 * list under a fixed extra key, not under the request path.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.CardSecurity;

/** A card's permissions and limits. */
public class GetCardPermissionsRequest extends Request {
    public GetCardPermissionsRequest(String productId) {
        super("json/getCardPermissions");
        appendParameter("productId", productId);
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelableArrayList("com.ftc.faktura.extra.cardPermissionResponse", CardSecurity.parseToList(object));
        return result;
    }
}
