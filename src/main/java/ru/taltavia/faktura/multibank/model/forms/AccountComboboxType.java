package ru.taltavia.faktura.multibank.model.forms;

/**
 * Which accounts an account combobox offers: filter letters (see AccountsListsHelper), the code
 * of the account setting that decides account-or-cards, and the MPI setting for outside cards
 * (-1: none).
 */
public class AccountComboboxType {

    /** Currency transfer: from accounts that may send to other banks. */
    public static final AccountComboboxType CUR_TR = new AccountComboboxType("b", 0, -1);
    /** Account paying the currency transfer's costs. */
    public static final AccountComboboxType CUR_COMM_TR = new AccountComboboxType("b", 0, -1);
    /** Fast payments system: rouble accounts that may send to other banks. */
    public static final AccountComboboxType FPS = new AccountComboboxType("rb", 0, -1);

    private final String filter;
    private final int accountSettings;
    private final int b2pCardSettings;

    public AccountComboboxType(String filter, int accountSettings, int b2pCardSettings) {
        this.filter = filter;
        this.accountSettings = accountSettings;
        this.b2pCardSettings = b2pCardSettings;
    }

    public String getFilter() {
        return filter;
    }

    public int getAccountSettings() {
        return accountSettings;
    }

    public int getB2pCardSettings() {
        return b2pCardSettings;
    }
}
