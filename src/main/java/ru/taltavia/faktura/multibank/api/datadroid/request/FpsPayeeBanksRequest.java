package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.FpsPayeeBanks;
import ru.taltavia.faktura.multibank.util.IdentifierForLogs;

/**
 * The banks an SBP transfer from an account can go to, and the payee's default bank when the
 * phone number is known, under the path.
 */
public class FpsPayeeBanksRequest extends Request {
    public FpsPayeeBanksRequest(long bankId, String accountId, String phoneNumber, IdentifierForLogs identifierForLogs) {
        super("json/fpsPayeeBanks");
        appendParameter("bankId", String.valueOf(bankId));
        appendParameter("accountId", accountId);
        appendParameter("phoneNumber", phoneNumber);
        appendParameter("logFlowId", identifierForLogs == null ? null : identifierForLogs.getLogFlowId());
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelable(getUrl(), fromJson(object, FpsPayeeBanks.class));
        return result;
    }
}
