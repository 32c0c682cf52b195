/*
 * When the financial data request answers, the AccountsInfo is read from the result bundle,
 * searched for the host's card and handed back through endSearchCard, with null when nothing
 * matches. The fragment is also the source of the search keys, which is why its type must
 * implement SearchCardHost. The search walks accounts, then each account's limits, then each
 * limit's cards, and the first match wins.
 */
package ru.taltavia.faktura.multibank.api.datadroid.listener;

import android.os.Bundle;
import android.text.TextUtils;

import ru.taltavia.faktura.multibank.api.datadroid.request.GetFinancesRequest;
import ru.taltavia.faktura.multibank.model.Account;
import ru.taltavia.faktura.multibank.model.AccountsInfo;
import ru.taltavia.faktura.multibank.model.Card;
import ru.taltavia.faktura.multibank.model.Limit;
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;

/** Finds the host's card in the accounts GetFinancesRequest loaded and hands it to the host. */
public class SearchCardInAccountsListener<F extends DataDroidFragment & SearchCardHost>
        extends InsteadOfContentRequestListener<F> {
    public SearchCardInAccountsListener(F host) {
        super(host, null);
    }

    @Override
    public void setBundle(Bundle resultData) {
        AccountsInfo info = resultData.getParcelable(GetFinancesRequest.PRODUCT_RESPONSE);
        fragment.endSearchCard(find(info, fragment.getAccountNumber(), fragment.getPanTail()));
    }

    private static Card find(AccountsInfo info, String accountNumber, String panTail) {
        // An empty tail is refused because every card number ends with "", so any card would
        // match.
        if (info == null || info.getAccounts() == null || TextUtils.isEmpty(panTail)) {
            return null;
        }
        for (Account account : info.getAccounts()) {
            if (account == null || !TextUtils.equals(account.getNumber(), accountNumber)) {
                continue;
            }
            for (Limit limit : account.getLimits()) {
                for (Card card : limit.getCards()) {
                    // The match is by suffix: with panTail "1234", the number "4276********1234"
                    // matches, and only accounts whose number equals the host's are searched.
                    if (card.getNumber() != null && card.getNumber().endsWith(panTail)) {
                        return card;
                    }
                }
            }
        }
        return null;
    }
}
