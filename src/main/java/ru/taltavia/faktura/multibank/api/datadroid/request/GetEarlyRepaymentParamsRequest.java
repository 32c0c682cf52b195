package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.model.EarlyRepaymentParams;

/** The terms of an early repayment of a loan, on the date given or the nearest one. */
public class GetEarlyRepaymentParamsRequest extends Request {
    public GetEarlyRepaymentParamsRequest(Long loanId, String date) {
        super("json/getEarlyRepaymentParams");
        appendParameter("loanId", String.valueOf(loanId));
        appendParameter("date", date);
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelable(getUrl(), EarlyRepaymentParams.parse(object));
        return result;
    }
}
