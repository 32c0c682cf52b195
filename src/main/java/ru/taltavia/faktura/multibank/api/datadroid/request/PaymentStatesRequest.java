/*
 * Queries one payment by its order id, or through revoke asks to cancel it, and reads either
 * answer the same way: a list of State entries, the canRevoke flag and optional revoke details.
 * The two factories differ only in the path they post to.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.model.PfmOperation;
import ru.taltavia.faktura.multibank.model.RevokeInfo;
import ru.taltavia.faktura.multibank.model.State;

/**
 * The history of a payment's states, whether it can still be revoked and what became of a revoke
 * asked for.
 */
public class PaymentStatesRequest extends Request {
    /**
     * Result keys; CAN_REVOKE and REVOKE_INFO are also the JSON field names they are read from.
     */
    public static final String STATES = "com.ftc.faktura.extra.PaymentStatesResponse";
    public static final String CAN_REVOKE = "canRevoke";
    public static final String REVOKE_INFO = "revokeInfo";

    public PaymentStatesRequest(PfmOperation operation) {
        this("json/getPaymentStates", operation);
    }

    /**
     * Both paths send only the order id, so the operation must not be null.
     */
    private PaymentStatesRequest(String url, PfmOperation operation) {
        super(url);
        appendParameter("orderId", String.valueOf(operation.getOrderId()));
    }

    /** Revokes the order not executed yet; the answer is its states, as getPaymentStates gives them. */
    public static PaymentStatesRequest revoke(PfmOperation operation) {
        return new PaymentStatesRequest("json/revokeOrder", operation);
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        ArrayList<State> states = new ArrayList<>();
        JSONArray array = object.optJSONArray("states");
        // A missing states array leaves the list empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            states.add(State.parse(array.optJSONObject(i)));
        }
        Bundle result = new Bundle();
        result.putParcelableArrayList(STATES, states);
        result.putBoolean(CAN_REVOKE, JsonParser.getBoolean(object, CAN_REVOKE));
        JSONObject revoke = object.optJSONObject(REVOKE_INFO);
        // Without a revokeInfo object the key holds null, so readers must check it before use.
        result.putParcelable(REVOKE_INFO, revoke == null ? null : new RevokeInfo(revoke));
        return result;
    }
}
