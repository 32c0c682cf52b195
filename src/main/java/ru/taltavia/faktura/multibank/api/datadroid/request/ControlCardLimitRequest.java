/*
 * A card's permission ids and its changed limits are sent in one call. The permissions go as a
 * JSON array of strings, and the limits go as a JSON array of objects, each made by Limit.toJson.
 * Limit holds, in final fields, one limit's category code, code, period code, value, currency and
 * period value, under the server's field names.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.Currency;

/** Saves a card's permissions (the ids left switched on) and the limits changed. */
public class ControlCardLimitRequest extends Request {
    public ControlCardLimitRequest(String productId, List<String> permissions, List<Limit> limits) {
        super("json/controlCardLimit");
        appendParameter("productId", productId);
        appendParameter("permissions", new JSONArray(permissions).toString());
        JSONArray array = new JSONArray();
        for (Limit limit : limits) {
            array.put(limit.toJson());
        }
        appendParameter("limits", array.toString());
    }

    public static class Limit {
        private final String categoryCode;
        private final String code;
        private final String periodCode;
        private final Double value;
        private final Currency currency;
        private final Long periodValue;

        public Limit(String categoryCode, String code, String periodCode, Double value, Currency currency,
                     Long periodValue) {
            this.categoryCode = categoryCode;
            this.code = code;
            this.periodCode = periodCode;
            this.value = value;
            this.currency = currency;
            this.periodValue = periodValue;
        }

        /**
         * JSONObject.put with a null value removes the key, so unset parts of a limit are left out
         * of the object rather than sent as null, and the currency is sent as its code.
         */
        JSONObject toJson() {
            try {
                return new JSONObject()
                        .put("categoryCode", categoryCode)
                        .put("code", code)
                        .put("periodCode", periodCode)
                        .put("value", value)
                        .put("currency", currency == null ? null : currency.getCode())
                        .put("periodValue", periodValue);
            } catch (JSONException e) {
                // A non-finite value such as NaN makes put throw; it is rethrown unchecked, so
                // building the request fails in the constructor.
                throw new IllegalArgumentException("Limit " + code + " has a value JSON cannot hold", e);
            }
        }
    }
}
