package ru.taltavia.faktura.multibank.datamanager;

import ru.taltavia.faktura.multibank.model.BankInfo;
import ru.taltavia.faktura.multibank.model.BankSettings;

/** The bank the client has selected, for the whole app. */
public class BanksHelper {

    /** A screen that redraws itself when the selected bank changes. */
    public interface Changed {
        void onBankChanged();
    }

    private static volatile BankInfo selectedBank;

    private BanksHelper() {
    }

    public static BankInfo getSelectedBank() {
        return selectedBank;
    }

    /** Set by the bank selection after the bank list has loaded. */
    public static void setSelectedBank(BankInfo bank) {
        selectedBank = bank;
    }

    public static BankSettings getSelectedBankSettings() {
        BankInfo bank = selectedBank;
        return bank == null ? null : bank.getSettings();
    }

    /** 0 when no bank is selected. */
    public static long getSelectedBankId() {
        BankInfo bank = selectedBank;
        return bank == null ? 0L : bank.getId();
    }

    public static String getSelectedBankBic() {
        BankInfo bank = selectedBank;
        return bank == null ? null : bank.getBic();
    }
}
