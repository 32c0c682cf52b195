package ru.taltavia.faktura.multibank.model.forms;

import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFinancesRequest;
import ru.taltavia.faktura.multibank.model.AccountsInfo;
import ru.taltavia.faktura.multibank.model.B2PCard;
import ru.taltavia.faktura.multibank.model.Card;
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.network.request.Request;

/**
 * Loads the user's accounts and cards once for a form screen (the host, a DataDroidFragment) and
 * keeps them for its account comboboxes; they survive the screen's recreation.
 */
public class AccountsRequestHelper {

    private static final String ACCOUNTS_INFO = "accounts_request_helper_info";

    /** A screen with account comboboxes. */
    public interface Host {
        /** 0: the accounts are in; otherwise the text of the empty state. */
        void accountsLoaded(int resultAccountsLoaded);

        AccountsRequestHelper getAccountsRequestHelper();
    }

    private final Host host;
    private AccountsInfo accountsInfo;
    private boolean requested;

    public AccountsRequestHelper(Host host, Bundle savedInstanceState) {
        this.host = host;
        if (savedInstanceState != null) {
            accountsInfo = savedInstanceState.getParcelable(ACCOUNTS_INFO);
        }
    }

    /** Keeps the loaded accounts in the screen's state. */
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(ACCOUNTS_INFO, accountsInfo);
    }

    public AccountsInfo getAccountsInfo() {
        return accountsInfo;
    }

    /** Drops a deleted card of another bank from the loaded cards a payment may use. */
    public void dellOtherCard(B2PCard card) {
        if (accountsInfo == null || card == null) {
            return;
        }
        removeCard(accountsInfo.getB2pCards(), card.getId());
        removeCard(accountsInfo.getPayerB2pCards(), card.getId());
    }

    private static void removeCard(List<Card> cards, long id) {
        if (cards == null) {
            return;
        }
        for (Iterator<Card> it = cards.iterator(); it.hasNext(); ) {
            if (it.next().getId() == id) {
                it.remove();
            }
        }
    }

    /** True when the accounts are in; otherwise they are requested (once) and the host told when they come. */
    public boolean checkAccounts() {
        if (accountsInfo != null) {
            return true;
        }
        if (!requested && host instanceof DataDroidFragment) {
            requested = true;
            DataDroidFragment fragment = (DataDroidFragment) host;
            fragment.sendRequest(GetFinancesRequest.newAccountsRequest().addListener(new AccountsListener(fragment, this)));
        }
        return false;
    }

    private static class AccountsListener extends InsteadOfContentRequestListener<DataDroidFragment> {
        private final AccountsRequestHelper helper;

        AccountsListener(DataDroidFragment fragment, AccountsRequestHelper helper) {
            super(fragment, null);
            this.helper = helper;
        }

        @Override
        public void onRequestFinished(Request request, Bundle resultData) {
            // The form builds only with no request running (checkForm): this one must not count any more.
            fragment.getRequestList().remove(request);
            super.onRequestFinished(request, resultData);
        }

        @Override
        public void setBundle(Bundle resultData) {
            helper.requested = false;
            helper.accountsInfo = resultData == null ? null : resultData.getParcelable(GetFinancesRequest.PRODUCT_RESPONSE);
            helper.host.accountsLoaded(helper.accountsInfo == null || helper.accountsInfo.isEmptyPayProducts()
                    ? R.string.no_payment_accounts : 0);
        }
    }
}
