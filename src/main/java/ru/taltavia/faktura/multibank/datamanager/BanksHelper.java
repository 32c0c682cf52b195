package ru.taltavia.faktura.multibank.datamanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.taltavia.faktura.multibank.model.BankInfo;
import ru.taltavia.faktura.multibank.model.BankSettings;
import ru.taltavia.faktura.multibank.model.MapBankInfo;

/** The bank the client has selected, for the whole app. */
public class BanksHelper {

    /** A screen that redraws itself when the selected bank changes. */
    public interface Changed {
        void onBankChanged();
    }

    private static volatile BankInfo selectedBank;
    private static volatile List<BankInfo> banks = Collections.emptyList();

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

    /** Keeps the client's banks as the bank list answered them. */
    public static void setBanks(List<BankInfo> list) {
        banks = list == null ? Collections.<BankInfo>emptyList() : new ArrayList<>(list);
    }

    /** The client's bank with this id: the selected one or one of the bank list; null if unknown. */
    public static BankInfo getBank(long bankId) {
        BankInfo selected = selectedBank;
        if (selected != null && selected.getId() == bankId) return selected;
        for (BankInfo bank : banks) {
            if (bank.getId() == bankId) return bank;
        }
        return null;
    }

    /**
     * The banks whose contacts the about-bank screen lists: the given bank first, then the other
     * banks of the list that have contacts.
     */
    public static List<BankInfo> getBankInfosWithPhones(BankInfo bankInfo) {
        List<BankInfo> result = new ArrayList<>();
        if (bankInfo != null) result.add(bankInfo);
        for (BankInfo bank : banks) {
            if ((bankInfo == null || bank.getId() != bankInfo.getId()) && !bank.getContacts().isEmpty()) {
                result.add(bank);
            }
        }
        return result;
    }

    /** The BIC of the bank the app is dressed in: the selected bank, else the first of the list. */
    public static String getSkinBic() {
        BankInfo selected = selectedBank;
        if (selected != null) return selected.getBic();
        List<BankInfo> list = banks;
        return list.isEmpty() ? null : list.get(0).getBic();
    }

    /** The bank a map opens on: the one named, by its name and BIC. */
    public static MapBankInfo getLastSelectedBank(String bankName, String bic) {
        return new MapBankInfo(bankName, bic);
    }
}
