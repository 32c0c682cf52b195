package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.DpTransferState;

/** The state of a transfer by details (DP): what of it can still be changed, under the path. */
public class DpStateRequest extends Request {
    private DpStateRequest() {
        super("json/getDpTransferState");
    }

    public static DpStateRequest getState(Long pfmOperationId) {
        DpStateRequest request = new DpStateRequest();
        request.appendParameter("pfmOperationId", valueOf(pfmOperationId));
        return request;
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelable(getUrl(), fromJson(object, DpTransferState.class));
        return result;
    }
}
