package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import android.view.View;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.api.push.message.OtpMessage;
import ru.taltavia.faktura.multibank.model.CompletedOperation;
import ru.taltavia.faktura.multibank.model.forms.FormLayout;
import ru.taltavia.faktura.multibank.model.forms.ValidateControl;
import ru.taltavia.faktura.multibank.network.ApiProvider;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.exception.DataException;

/**
 * A call to the bank's web service (MOBWS): POST {@code getBaseUrl() + WS_PROTOCOL_VERSION + path}
 * with the common parameters of {@link ApiProvider#generateCommonInfo()} and its own. The answer's
 * envelope is checked by {@link ErrorHandler}; {@link #parseObject} reads the payload into the
 * result Bundle: by default the payload as JSON text under the path ("json/...") and each of its
 * top-level text and yes/no fields under its own name.
 */
public abstract class Request extends ru.taltavia.faktura.network.request.Request {
    /** The key of the one-time code message a request keeps in its bundle for the code dialog. */
    public static final String OTP_KEY = "otp_key";
    /** Error code: the server wants the operation confirmed with a one-time code. */
    public static final int NEED_CODE = 1;
    /** Error code: the server has no session for the call (it timed out or was closed); the user logs in again. */
    public static final int SESSION_CLOSED = 3;

    /** Version segment of the service path; it ends with "/". */
    public static final String WS_PROTOCOL_VERSION = "mobws/1.0/";

    protected Request(String url) {
        super(url);
    }

    /** The server address (the "faktura.server.url" setting), ending with "/". */
    public static String getBaseUrl() {
        return getServerUrl();
    }

    @Override
    protected String getServiceUrl() {
        return getBaseUrl() + WS_PROTOCOL_VERSION;
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> all = new HashMap<>(ApiProvider.Companion.generateCommonInfo());
        all.putAll(super.getParameters());
        return all;
    }

    @Override
    public Bundle parse(String response) throws CustomRequestException, DataException {
        JSONObject object;
        try {
            object = ErrorHandler.processErrors(response);
        } catch (CustomRequestException e) {
            JSONObject payload = ErrorHandler.errorObject(response);
            if (payload != null) {
                try {
                    parseErrorObject(e.getErrorCode(), payload, e.getDetails());
                } catch (JSONException | RuntimeException ignored) {
                    // an unreadable payload leaves the error as the server's message alone
                }
            }
            throw e;
        }
        try {
            return parseObject(object);
        } catch (JSONException | RuntimeException e) {
            throw new DataException("Unexpected answer to " + getUrl(), e);
        }
    }

    protected Bundle parseObject(JSONObject object) throws JSONException {
        Bundle result = new Bundle();
        result.putString(getUrl(), object.toString());
        for (Iterator<String> names = object.keys(); names.hasNext(); ) {
            String name = names.next();
            Object value = object.get(name);
            if (value instanceof String) {
                result.putString(name, (String) value);
            } else if (value instanceof Boolean) {
                result.putBoolean(name, (Boolean) value);
            }
        }
        return result;
    }

    /**
     * Reads the payload of an error answer: the one-time code message of a "confirm with a code"
     * answer goes into the request's bundle ({@link #OTP_KEY}); subclasses put their own payloads
     * into the error's details.
     */
    protected void parseErrorObject(int errorCode, JSONObject object, Bundle details) throws JSONException {
        if (errorCode == NEED_CODE && object.optJSONObject("otp") != null) {
            getBundle().putParcelable(OTP_KEY, OtpMessage.parse(object.getJSONObject("otp")));
        }
    }

    /** Each visible control of the form goes out under its request key with its value. */
    protected void appendForm(FormLayout formLayout) {
        if (formLayout == null) {
            return;
        }
        for (int i = 0; i < formLayout.getChildCount(); i++) {
            View view = formLayout.getChildAt(i);
            if (view instanceof ValidateControl && view.getVisibility() == View.VISIBLE) {
                ValidateControl control = (ValidateControl) view;
                if (control.getReqKey() != null) {
                    appendParameter(control.getReqKey(), control.getValue());
                }
            }
        }
    }

    /** A model as JSON text, the form the server reads it in; null stays null. */
    protected static String toJson(Object model) {
        return model == null ? null : FakturaApp.gson.toJson(model);
    }

    /** The JSON object read into the model class (the fields the server sends). */
    protected static <T> T fromJson(JSONObject json, Class<T> type) {
        return json == null ? null : FakturaApp.gson.fromJson(json.toString(), type);
    }

    /** The JSON array read into a list of the model class; a missing array gives an empty list. */
    protected static <T> ArrayList<T> listFromJson(JSONArray array, Class<T> type) {
        if (array == null) {
            return new ArrayList<>();
        }
        Type listType = TypeToken.getParameterized(ArrayList.class, type).getType();
        return FakturaApp.gson.fromJson(array.toString(), listType);
    }

    /** Texts of a JSON array; a missing array gives an empty list. */
    protected static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /** A nullable number as a parameter value. */
    protected static String valueOf(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /** The key of a payment's outcome (CompletedOperation), which the confirmation screen reads. */
    public static final String OPERATION_INFO = "op_inf";

    /** A payment's answer: the operation as the confirmation screen shows it. */
    protected static Bundle completedOperation(JSONObject object, String templateName, Long orderId) {
        Bundle result = new Bundle();
        result.putParcelable(OPERATION_INFO, new CompletedOperation(object, false, false, templateName, orderId));
        return result;
    }

    /** The parameters every payment form sends about its template, category and payment group. */
    protected void appendPaymentParameters(String templateId, String pfmCategoryCode, boolean isGroupPayment,
                                           String groupId, Long editedServiceOrderId) {
        appendParameter("templateId", templateId);
        appendParameter("pfmCategoryCode", pfmCategoryCode);
        appendParameter("isGroupPayment", String.valueOf(isGroupPayment));
        appendParameter("groupId", groupId);
        appendParameter("editedServiceOrderId", valueOf(editedServiceOrderId));
    }
}
