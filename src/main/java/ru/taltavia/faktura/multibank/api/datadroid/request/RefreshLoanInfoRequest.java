/*
 * Reloads one loan account and parses it into an Account tagged with the bank selected when the
 * request was built.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.Account;

/** Reloads a loan account from the bank, under the path. */
public class RefreshLoanInfoRequest extends Request {
    /**
     * Captured at construction, so the account is parsed for the same bank even if the selection
     * changes before the answer.
     */
    private final long bankId = BanksHelper.getSelectedBankId();

    public RefreshLoanInfoRequest(long accountId, Long loanId) {
        super("json/refreshLoanInfo");
        appendParameter("accountId", String.valueOf(accountId));
        appendParameter("loanId", loanId == null ? null : String.valueOf(loanId));
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelable(getUrl(), Account.parse(object, bankId));
        return result;
    }
}
