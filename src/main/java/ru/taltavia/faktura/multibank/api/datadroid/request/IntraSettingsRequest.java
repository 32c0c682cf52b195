package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * The own-bank page of the transfer-by-phone settings: its form ({@code listAcc}, the numbers of
 * the accounts transfers by phone inside the bank may arrive to, and {@code accDefault}, the one
 * they arrive to) and the choice of that account, confirmed with a one-time code (error
 * {@link #NEED_CODE} first).
 */
public class IntraSettingsRequest extends Request {
    public static final String FORM = "json/intraSetDefAccForm";
    public static final String LIST_ACC = "listAcc";
    public static final String ACC_DEFAULT = "accDefault";

    private IntraSettingsRequest(String url, long bankId) {
        super(url);
        appendParameter("bankId", String.valueOf(bankId));
    }

    public static IntraSettingsRequest form(long bankId) {
        return new IntraSettingsRequest(FORM, bankId);
    }

    public static IntraSettingsRequest setDefaultAccount(long bankId, String accountNumber) {
        IntraSettingsRequest request = new IntraSettingsRequest("json/intraSetDefAcc", bankId);
        request.appendParameter("accountNumber", accountNumber);
        return request;
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        if (FORM.equals(getUrl())) {
            result.putStringArrayList(LIST_ACC, strings(object.optJSONArray(LIST_ACC)));
            result.putString(ACC_DEFAULT, object.optString(ACC_DEFAULT, ""));
        }
        return result;
    }
}
