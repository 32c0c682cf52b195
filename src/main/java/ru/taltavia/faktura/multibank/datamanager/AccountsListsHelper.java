/*
 * Builds PayProductsList selections of accounts and cards for account pickers, and converts
 * between product ids and accounts. The two public validate methods share one path.
 * validateAccounts filters regular and brokerage accounts, gathered by getAccounts, by the picker
 * type's filter letters, currency and per-account settings. The caller then appends B2P cards when
 * the selected bank's MPI settings allow it. The remaining static helpers stand alone.
 */
package ru.taltavia.faktura.multibank.datamanager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.taltavia.faktura.multibank.model.Account;
import ru.taltavia.faktura.multibank.model.AccountSettings;
import ru.taltavia.faktura.multibank.model.AccountsInfo;
import ru.taltavia.faktura.multibank.model.Card;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.model.Limit;
import ru.taltavia.faktura.multibank.model.PayProduct;
import ru.taltavia.faktura.multibank.model.PayProductsList;
import ru.taltavia.faktura.multibank.model.Permissions;
import ru.taltavia.faktura.multibank.model.forms.AccountComboboxType;
import ru.taltavia.faktura.multibank.model.forms.SelectItem;

public class AccountsListsHelper {

    /**
     * Differs from validateAccountsInfo only in passing selectedProductId on, so the account it
     * names is handled apart in validateAccounts.
     */
    @NonNull
    public static PayProductsList validateSubscriptionAccounts(AccountsInfo accountsInfo, AccountComboboxType accountComboboxType, String exceptProductId, boolean alwaysAccount, String currencyCode, String selectedProductId) {
        PayProductsList validateAccounts = validateAccounts(accountsInfo, accountComboboxType, exceptProductId, alwaysAccount, currencyCode, selectedProductId);
        // validateAccounts returns null when the type has no filter or there are no pay products;
        // an empty list replaces it so B2P cards can still be appended.
        if (validateAccounts == null) {
            validateAccounts = new PayProductsList(5);
        }
        int b2pCardSettings = accountComboboxType == null ? -1 : accountComboboxType.getB2pCardSettings();
        // B2P cards are considered only when accounts are not forced, the type's card setting is
        // not -1, and currencyCode is null or passes Currency.isRu.
        if (!alwaysAccount && b2pCardSettings != -1 && (currencyCode == null || Currency.isRu(currencyCode))) {
            if (BanksHelper.getSelectedBankSettings().getMpiSettings().getSettings(b2pCardSettings)) {
                // Value 100 adds all B2P cards of accountsInfo, 101 adds none, and any other
                // enabled value adds the payer B2P cards. In each of these cases the control is
                // also allowed to add a card.
                if (b2pCardSettings == 100) {
                    validateAccounts.addB2pCards(accountsInfo != null ? accountsInfo.getB2pCards() : null);
                } else if (b2pCardSettings != 101) {
                    validateAccounts.addB2pCards(accountsInfo != null ? accountsInfo.getPayerB2pCards() : null);
                }
                validateAccounts.setCanAddB2CardInControl(true);
            }
        }
        return validateAccounts;
    }

    @NonNull
    public static PayProductsList validateAccountsInfo(AccountsInfo accountsInfo, AccountComboboxType accountComboboxType, String exceptProductId, boolean alwaysAccount, String currencyCode) {
        // With no selected product, getProductId never equals the null selectedAccountId, so every
        // account takes the unselected branch of validateAccounts.
        PayProductsList validateAccounts = validateAccounts(accountsInfo, accountComboboxType, exceptProductId, alwaysAccount, currencyCode, null);
        if (validateAccounts == null) {
            validateAccounts = new PayProductsList(5);
        }
        int b2pCardSettings = accountComboboxType == null ? -1 : accountComboboxType.getB2pCardSettings();
        if (!alwaysAccount && b2pCardSettings != -1 && (currencyCode == null || Currency.isRu(currencyCode))) {
            if (BanksHelper.getSelectedBankSettings().getMpiSettings().getSettings(b2pCardSettings)) {
                if (b2pCardSettings == 100) {
                    validateAccounts.addB2pCards(accountsInfo != null ? accountsInfo.getB2pCards() : null);
                } else if (b2pCardSettings != 101) {
                    validateAccounts.addB2pCards(accountsInfo != null ? accountsInfo.getPayerB2pCards() : null);
                }
                validateAccounts.setCanAddB2CardInControl(true);
            }
        }
        return validateAccounts;
    }

    @Nullable
    private static PayProductsList validateAccounts(AccountsInfo accountsInfo, AccountComboboxType accountComboboxType, String exceptProductId, boolean alwaysAccount, String currencyCode, String selectedProductId) {
        // Returns null rather than an empty list when any input is missing or there are no pay
        // products; both public callers replace null.
        if (accountComboboxType != null && accountComboboxType.getFilter() != null && accountsInfo != null && !accountsInfo.isEmptyPayProducts()) {
            String selectedAccountId = null;
            String selectedCardAuxInfo = null;
            // Example: "A1#77" gives account id A1 and card aux info 77, while "A1" alone leaves
            // the aux info null.
            if (selectedProductId != null) {
                // The selected product id has the form "<account product id>#<card aux info>"
                String[] parts = selectedProductId.split("#");
                selectedAccountId = parts.length >= 1 ? parts[0] : null;
                if (parts.length >= 2) {
                    selectedCardAuxInfo = parts[1];
                }
            }
            String filter = accountComboboxType.getFilter();
            // Each letter found in the filter adds one rule below. p needs canPay, and r needs an
            // isRu currency. f needs canPayFsgAndZk, c transfers to other clients, and b transfers
            // to other banks. t needs either transfer, and e needs canPay or deposit exchange. n
            // drops accounts whose mode is WITHOUT_CARDS.
            boolean contains = filter.contains("p");
            boolean contains2 = filter.contains("r");
            boolean contains3 = filter.contains("f");
            boolean contains4 = filter.contains("c");
            boolean contains5 = filter.contains("b");
            boolean contains6 = filter.contains("t");
            boolean contains7 = filter.contains("e");
            boolean contains8 = filter.contains("n");
            int accountSettings = accountComboboxType.getAccountSettings();
            List<Account> accounts = getAccounts(accountsInfo);
            PayProductsList payProductsList = new PayProductsList(accounts.size() * 2);
            for (Account account : accounts) {
                Permissions permissions = account == null ? null : account.getPermissions();
                // An account passes only if it has permissions, is open, is not exceptProductId,
                // and matches currencyCode when one is given. It must also meet every rule its
                // filter letters add. For example, filter "pr" rejects an account that can pay but
                // whose currency fails isRu.
                if (permissions != null && !account.isClose() && !account.getProductId().equals(exceptProductId) && (!contains || permissions.isCanPay()) && ((!contains3 || permissions.isCanPayFsgAndZk()) && ((!contains4 || permissions.isCanTransferToOtherClients()) && ((!contains5 || permissions.isCanTransferToOtherBanks()) && ((!contains6 || permissions.isCanTransferToOtherClients() || permissions.isCanTransferToOtherBanks()) && ((currencyCode == null || currencyCode.equals(account.getCurrencyCode())) && ((!contains2 || Currency.isRu(account.getCurrencyCode())) && (!contains7 || permissions.isCanPay() || permissions.isCanDepositExchange())))))))) {
                    // For the selected account, DISABLED mode still lists the account itself,
                    // whereas unselected DISABLED accounts are dropped.
                    if (account.getProductId().equals(selectedAccountId)) {
                        if (alwaysAccount) {
                            payProductsList.addPayProduct(account);
                        } else if (account.getSettings() != null) {
                            AccountSettings.Mode mode = account.getSettings().getSetting(accountSettings).getMode();
                            if (mode == AccountSettings.Mode.DISABLED) {
                                payProductsList.addPayProduct(account);
                            } else if (mode == AccountSettings.Mode.WITHOUT_CARDS) {
                                // In WITHOUT_CARDS mode the account is listed only if the filter
                                // lacks n and isCRD is false.
                                if (!contains8 && !account.isCRD()) {
                                    payProductsList.addPayProduct(account);
                                }
                            } else if (mode == AccountSettings.Mode.WITH_CARDS) {
                                // The card matching the selected aux info is kept out of the loop
                                // and appended last. It is added even when its product id equals
                                // exceptProductId.
                                Card cardByAuxInfo = account.getCardByAuxInfo(selectedCardAuxInfo);
                                ArrayList<Card> cards = account.getSettings().getSetting(accountSettings).getCards(account.getLimits());
                                if (cards != null) {
                                    for (Card card : cards) {
                                        if (!card.getProductId().equals(exceptProductId) && !card.equals(cardByAuxInfo)) {
                                            payProductsList.addPayProduct(card);
                                        }
                                    }
                                }
                                if (cardByAuxInfo != null) {
                                    payProductsList.addPayProduct(cardByAuxInfo);
                                }
                            }
                        }
                    } else if (alwaysAccount) {
                        payProductsList.addPayProduct(account);
                    } else if (account.getSettings() != null) {
                        AccountSettings.Mode mode2 = account.getSettings().getSetting(accountSettings).getMode();
                        if (mode2 != AccountSettings.Mode.DISABLED) {
                            if (mode2 == AccountSettings.Mode.WITHOUT_CARDS) {
                                if (!contains8 && !account.isCRD()) {
                                    payProductsList.addPayProduct(account);
                                }
                            } else if (mode2 == AccountSettings.Mode.WITH_CARDS) {
                                for (Card card2 : account.getSettings().getSetting(accountSettings).getCards(account.getLimits())) {
                                    if (!card2.getProductId().equals(exceptProductId)) {
                                        payProductsList.addPayProduct(card2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return payProductsList;
        }
        return null;
    }

    @NonNull
    public static PayProductsList getProductsByIds(AccountsInfo accountsInfo, List<SelectItem> list) {
        // Returns an empty list when there are no ids or no pay products. Otherwise products
        // follow the order of list, and ids matching neither an account nor a card are skipped.
        if (list != null && !list.isEmpty() && accountsInfo != null && !accountsInfo.isEmptyPayProducts()) {
            List<Account> accounts = getAccounts(accountsInfo);
            PayProductsList payProductsList = new PayProductsList(accounts.size() * 2);
            for (SelectItem selectItem : list) {
                PayProduct accountOrCardById = accountsInfo.getAccountOrCardById(selectItem.getId());
                if (accountOrCardById != null) {
                    payProductsList.addPayProduct(accountOrCardById);
                }
            }
            return payProductsList;
        }
        return new PayProductsList(0);
    }

    /**
     * Regular accounts come first, then brokerage ones, and a null list from either getter is
     * skipped. The result is a new list, so adding or removing entries leaves accountsInfo's lists
     * unchanged.
     */
    private static List<Account> getAccounts(AccountsInfo accountsInfo) {
        ArrayList arrayList = new ArrayList();
        ArrayList<Account> accounts = accountsInfo.getAccounts();
        if (accounts != null) {
            arrayList.addAll(accounts);
        }
        ArrayList<Account> brokerageAccount = accountsInfo.getBrokerageAccount();
        if (brokerageAccount != null) {
            arrayList.addAll(brokerageAccount);
        }
        return arrayList;
    }

    @NonNull
    public static PayProductsList getAccountsAndCards(@NonNull ArrayList<Account> arrayList) {
        // Each non-null account is followed by every card of all its limits in limit order. Two
        // accounts with one card each give account, card, account, card.
        PayProductsList payProductsList = new PayProductsList(arrayList.size() * 2);
        Iterator<Account> accountIterator = arrayList.iterator();
        while (accountIterator.hasNext()) {
            Account account = accountIterator.next();
            if (account != null) {
                payProductsList.addPayProduct(account);
                Iterator<Limit> limitIterator = account.getLimits().iterator();
                while (limitIterator.hasNext()) {
                    Iterator<Card> cardIterator = limitIterator.next().getCards().iterator();
                    while (cardIterator.hasNext()) {
                        payProductsList.addPayProduct(cardIterator.next());
                    }
                }
            }
        }
        return payProductsList;
    }

    @NonNull
    public static List<SelectItem> getCashWithdrawalCards(List<Account> list) {
        ArrayList<SelectItem> arrayList = new ArrayList<>();
        if (list == null) {
            return arrayList;
        }
        for (Account account : list) {
            // Every card under every limit of each account is checked. Only the product ids of
            // cards flagged isCashWithdrawalByQrCode are kept, each wrapped by
            // SelectItem.fromOnlyId.
            Iterator<Limit> limitIterator = account.getLimits().iterator();
            while (limitIterator.hasNext()) {
                for (Card card : limitIterator.next().getCards()) {
                    if (card.isCashWithdrawalByQrCode()) {
                        arrayList.add(SelectItem.fromOnlyId(card.getProductId()));
                    }
                }
            }
        }
        return arrayList;
    }

    @Nullable
    public static String getAccountIdFromProductId(String prodId) {
        // Keeps the text after the first underscore and before the first #, each bound applying
        // only when its character is present. So "acc_42#7" gives "42", "42#7" gives "42", and
        // "42" comes back whole.
        if (prodId == null || prodId.isEmpty()) {
            return null;
        }
        int length = prodId.length();
        return prodId.substring(prodId.contains("_") ? prodId.indexOf("_") + 1 : 0, prodId.contains("#") ? prodId.indexOf("#") : length);
    }

    @NonNull
    public static ArrayList<Account> filterAccountsById(ArrayList<Account> accounts, String accountId) {
        ArrayList<Account> result = new ArrayList<>();
        if (accounts != null && !accounts.isEmpty() && accountId != null && !accountId.isEmpty()) {
            Iterator<Account> accountIterator = accounts.iterator();
            while (accountIterator.hasNext()) {
                Account account = accountIterator.next();
                // Ids are compared as decimal strings: accountId "42" matches id 42 but "042" does
                // not. Every match is kept, not just the first.
                if (account != null && Long.toString(account.getId()).equals(accountId)) {
                    result.add(account);
                }
            }
        }
        return result;
    }
}
