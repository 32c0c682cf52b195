/*
 * Turns a bank's "settings" JSON into immutable feature flags, a few URLs and numbers, the MPI
 * card settings, a list of loyalty programs and the cashback state, all read once in the
 * constructor. Most getters only return a stored field; getLoyaltySettingsById searches the parsed
 * loyalty list by id. MpiSettings is the only type here with Parcel support, which it provides as
 * a CardWebViewFragment.AddCardImpl, so the card-binding screen can receive it apart from the rest
 * of the settings.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.ui.fragment.card_webview.CardWebViewFragment;

/**
 * What the selected bank lets its clients do (server object "settings" of a bank). A flag the
 * server does not send is off.
 */
public class BankSettings {

    /**
     * Which outside-card (MPI) uses the bank allows, as the list of allowed setting codes ("codes"),
     * and the bank's page that binds such a card ("addCardUrl").
     */
    public static class MpiSettings implements CardWebViewFragment.AddCardImpl {
        /**
         * Kept as a set: duplicate codes in the server array collapse, their order is not kept,
         * and getSettings is a plain membership test.
         */
        private final Set<Integer> enabled = new HashSet<>();
        private final String addCardUrl;

        /**
         * Takes the nested "mpiSettings" object, which may be null. With no object or no "codes"
         * array the set stays empty and every code check returns false. Entries that are not
         * numbers go through optInt, which in org.json yields 0 for them, so such an entry adds
         * code 0.
         */
        MpiSettings(JSONObject json) {
            JSONArray codes = json == null ? null : json.optJSONArray("codes");
            if (codes != null) {
                for (int i = 0; i < codes.length(); i++) enabled.add(codes.optInt(i));
            }
            addCardUrl = JsonParser.getNullableString(json, "addCardUrl");
        }

        public boolean getSettings(int code) {
            // Example: with "codes" [2, 5], getSettings(5) is true and getSettings(3) is false.
            return enabled.contains(code);
        }

        @Override
        public String getAddCardUrl() {
            return addCardUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel has no set type, so the set is flattened into an int array of the same size;
            // the HashSet's iteration order does not matter because reading rebuilds a set.
            int[] codes = new int[enabled.size()];
            int i = 0;
            for (int code : enabled) codes[i++] = code;
            // The array goes before the URL; the Parcel constructor reads them in this same order,
            // and changing one side alone breaks restoring.
            dest.writeIntArray(codes);
            dest.writeString(addCardUrl);
        }

        /**
         * Used only by CREATOR; mirrors writeToParcel, reading the code array first and then the
         * URL.
         */
        private MpiSettings(Parcel in) {
            for (int code : in.createIntArray()) enabled.add(code);
            addCardUrl = in.readString();
        }

        /**
         * The Parcelable contract requires this static field to rebuild the object; newArray only
         * allocates an empty array.
         */
        public static final Creator<MpiSettings> CREATOR = new Creator<MpiSettings>() {
            @Override
            public MpiSettings createFromParcel(Parcel in) {
                return new MpiSettings(in);
            }

            @Override
            public MpiSettings[] newArray(int size) {
                return new MpiSettings[size];
            }
        };
    }
    /**
     * Each flag below is read in the constructor under a JSON key equal to its field name, e.g.
     * qrPayEnabled from "qrPayEnabled".
     */
    private final boolean qrPayEnabled;
    private final boolean transferQrFpsEnabled;
    private final boolean cashWithdrawalByQrCode;
    private final boolean showTransfersToMyAcc;
    private final boolean showExchangeSection;
    private final boolean allowSubscriptionNotifications;
    private final boolean allowBudgetPayment;
    private final boolean phoneAutoPayEnabled;
    private final boolean cardIssueEnabled;
    private final boolean openDepositEnabled;
    private final boolean openCreditEnabled;
    private final boolean openAccountEnabled;
    private final boolean refinanceEnabled;
    private final boolean openIpotekaEnabled;
    private final boolean openBrokerageAccountsEnabled;
    private final boolean allowCardToCardTransfer;
    private final boolean showTransfersByPhone;
    private final boolean enableOwnBankC2c;
    private final boolean enableOtherBankC2c;
    private final boolean curTransferEnabled;
    private final boolean transferFpsEnabled;
    private final boolean showOtherTransfers;
    private final boolean transferDpEnabled;
    private final boolean chatEnabled;
    private final boolean showDocsSection;
    private final boolean sbpayRegistrationEnabled;
    private final boolean sbpayBannerEnabled;
    private final boolean purposeCodeEnabled;
    private final boolean intrabankTransferByPhoneSettingDefAccEnabled;
    private final boolean fullCardDetailsEnabled;
    private final boolean fpsSubscriptionEnabled;
    private final boolean fpsSetDefBankEnabled;
    private final boolean fpsSetDefAccEnabled;
    private final boolean curTransferExchangeEnabled;
    private final boolean fpsEditEnabled;
    private final String cardToCardFrameUrl;
    /**
     * Never null: the constructor builds it even when "mpiSettings" is absent, unlike
     * admitadCashBackSetting, so callers can call getSettings on it directly.
     */
    private final MpiSettings mpiSettings;
    private final boolean canCreateFreeDocsCardAndAccount;
    private final boolean enableAdmitadCashBackSettings;
    private final String sweetCardUrl;
    /**
     * Boxed, so a value the server leaves out can stay null instead of becoming 0.
     */
    private final Integer gatherFeedbackSkipActionNumber;
    private final boolean enableMpiSettings;
    private final boolean displayPickerDisable;
    /**
     * Never null, because CreditFormMode.parse falls back to INTERNAL.
     */
    private final CreditFormMode creditFormMode;
    private final String smsCodePhoneNumber;
    private final boolean me2meSetDefAccEnabled;
    private final boolean account20only;
    /**
     * Holds only the programs that LoyaltySettings.parse returned; it is empty when the server
     * sends none.
     */
    private final ArrayList<LoyaltySettings> loyaltySettings = new ArrayList<>();
    /**
     * Null when the server sends no "admitadCashBackSetting" object. The separate
     * enableAdmitadCashBackSettings flag comes from its own key and does not imply this object
     * exists.
     */
    private final AdmitadCashBackSetting admitadCashBackSetting;

    /** How a loan application is filled: in the app's own form, or on the bank's web page. */
    public enum CreditFormMode {
        INTERNAL, EXTERNAL;

        /**
         * Matches names case-insensitively: "external" and "EXTERNAL" both give EXTERNAL. A null,
         * empty or unknown value such as "web" falls back to INTERNAL, so the app's own form is
         * the default.
         */
        static CreditFormMode parse(String name) {
            for (CreditFormMode mode : values()) {
                if (mode.name().equalsIgnoreCase(name)) return mode;
            }
            return INTERNAL;
        }
    }

    /** The partner cashback program as it stands for the client. */
    public static class AdmitadCashBackSetting {
        private final boolean notRegistered;

        /**
         * Package-private: only the BankSettings constructor builds it, from the nested object's
         * "notRegistered" flag.
         */
        AdmitadCashBackSetting(boolean notRegistered) {
            this.notRegistered = notRegistered;
        }

        /** The client has not joined the program yet. */
        public boolean isNotRegistered() {
            return notRegistered;
        }
    }

    /**
     * Every field is final and set here once, so a changed server state needs a new BankSettings
     * object. The three nested lookups ("mpiSettings", "loyaltySettings",
     * "admitadCashBackSetting") test json for null themselves before calling its opt methods,
     * which would otherwise throw on a null reference.
     */
    public BankSettings(JSONObject json) {
        qrPayEnabled = JsonParser.getBoolean(json, "qrPayEnabled");
        transferQrFpsEnabled = JsonParser.getBoolean(json, "transferQrFpsEnabled");
        cashWithdrawalByQrCode = JsonParser.getBoolean(json, "cashWithdrawalByQrCode");
        showTransfersToMyAcc = JsonParser.getBoolean(json, "showTransfersToMyAcc");
        showExchangeSection = JsonParser.getBoolean(json, "showExchangeSection");
        allowSubscriptionNotifications = JsonParser.getBoolean(json, "allowSubscriptionNotifications");
        allowBudgetPayment = JsonParser.getBoolean(json, "allowBudgetPayment");
        phoneAutoPayEnabled = JsonParser.getBoolean(json, "phoneAutoPayEnabled");
        cardIssueEnabled = JsonParser.getBoolean(json, "cardIssueEnabled");
        openDepositEnabled = JsonParser.getBoolean(json, "openDepositEnabled");
        openCreditEnabled = JsonParser.getBoolean(json, "openCreditEnabled");
        openAccountEnabled = JsonParser.getBoolean(json, "openAccountEnabled");
        refinanceEnabled = JsonParser.getBoolean(json, "refinanceEnabled");
        openIpotekaEnabled = JsonParser.getBoolean(json, "openIpotekaEnabled");
        openBrokerageAccountsEnabled = JsonParser.getBoolean(json, "openBrokerageAccountsEnabled");
        allowCardToCardTransfer = JsonParser.getBoolean(json, "allowCardToCardTransfer");
        showTransfersByPhone = JsonParser.getBoolean(json, "showTransfersByPhone");
        enableOwnBankC2c = JsonParser.getBoolean(json, "enableOwnBankC2c");
        enableOtherBankC2c = JsonParser.getBoolean(json, "enableOtherBankC2c");
        curTransferEnabled = JsonParser.getBoolean(json, "curTransferEnabled");
        transferFpsEnabled = JsonParser.getBoolean(json, "transferFpsEnabled");
        showOtherTransfers = JsonParser.getBoolean(json, "showOtherTransfers");
        transferDpEnabled = JsonParser.getBoolean(json, "transferDpEnabled");
        chatEnabled = JsonParser.getBoolean(json, "chatEnabled");
        showDocsSection = JsonParser.getBoolean(json, "showDocsSection");
        sbpayRegistrationEnabled = JsonParser.getBoolean(json, "sbpayRegistrationEnabled");
        sbpayBannerEnabled = JsonParser.getBoolean(json, "sbpayBannerEnabled");
        purposeCodeEnabled = JsonParser.getBoolean(json, "purposeCodeEnabled");
        intrabankTransferByPhoneSettingDefAccEnabled = JsonParser.getBoolean(json, "intrabankTransferByPhoneSettingDefAccEnabled");
        fullCardDetailsEnabled = JsonParser.getBoolean(json, "fullCardDetailsEnabled");
        fpsSubscriptionEnabled = JsonParser.getBoolean(json, "fpsSubscriptionEnabled");
        fpsSetDefBankEnabled = JsonParser.getBoolean(json, "fpsSetDefBankEnabled");
        fpsSetDefAccEnabled = JsonParser.getBoolean(json, "fpsSetDefAccEnabled");
        curTransferExchangeEnabled = JsonParser.getBoolean(json, "curTransferExchangeEnabled");
        fpsEditEnabled = JsonParser.getBoolean(json, "fpsEditEnabled");
        cardToCardFrameUrl = JsonParser.getNullableString(json, "cardToCardFrameUrl");
        // Passing null, for a missing json or a missing nested object, still builds an
        // MpiSettings, with no codes.
        mpiSettings = new MpiSettings(json == null ? null : json.optJSONObject("mpiSettings"));
        canCreateFreeDocsCardAndAccount = JsonParser.getBoolean(json, "canCreateFreeDocsCardAndAccount");
        enableAdmitadCashBackSettings = JsonParser.getBoolean(json, "enableAdmitadCashBackSettings");
        sweetCardUrl = JsonParser.getNullableString(json, "sweetCardUrl");
        gatherFeedbackSkipActionNumber = JsonParser.getNullableInteger(json, "gatherFeedbackSkipActionNumber");
        enableMpiSettings = JsonParser.getBoolean(json, "enableMpiSettings");
        displayPickerDisable = JsonParser.getBoolean(json, "displayPickerDisable");
        creditFormMode = CreditFormMode.parse(JsonParser.getNullableString(json, "creditFormMode"));
        smsCodePhoneNumber = JsonParser.getNullableString(json, "smsCodePhoneNumber");
        me2meSetDefAccEnabled = JsonParser.getBoolean(json, "me2meSetDefAccEnabled");
        account20only = JsonParser.getBoolean(json, "account20only");
        // optJSONArray returns null for an absent key or a value that is not an array, and the
        // loop condition turns that null into zero passes.
        JSONArray loyaltyJson = json == null ? null : json.optJSONArray("loyaltySettings");
        for (int i = 0; loyaltyJson != null && i < loyaltyJson.length(); i++) {
            // optJSONObject gives null for an entry that is not an object. That null still reaches
            // LoyaltySettings.parse, and the next line drops any null result.
            LoyaltySettings settings = LoyaltySettings.parse(loyaltyJson.optJSONObject(i));
            if (settings != null) loyaltySettings.add(settings);
        }
        JSONObject admitad = json == null ? null : json.optJSONObject("admitadCashBackSetting");
        // The sub-object carries only the registration state; its "notRegistered" flag is read
        // with the same JsonParser.getBoolean as the top-level flags.
        admitadCashBackSetting = admitad == null ? null
                : new AdmitadCashBackSetting(JsonParser.getBoolean(admitad, "notRegistered"));
    }

    public boolean isQrPayEnabled() {
        return qrPayEnabled;
    }

    public boolean isTransferQrFpsEnabled() {
        return transferQrFpsEnabled;
    }

    public boolean isCashWithdrawalByQrCode() {
        return cashWithdrawalByQrCode;
    }

    public boolean isShowTransfersToMyAcc() {
        return showTransfersToMyAcc;
    }

    public boolean isShowExchangeSection() {
        return showExchangeSection;
    }

    public boolean isAllowSubscriptionNotifications() {
        return allowSubscriptionNotifications;
    }

    public boolean isAllowBudgetPayment() {
        return allowBudgetPayment;
    }

    public boolean isPhoneAutoPayEnabled() {
        return phoneAutoPayEnabled;
    }

    public boolean isCardIssueEnabled() {
        return cardIssueEnabled;
    }

    public boolean isOpenDepositEnabled() {
        return openDepositEnabled;
    }

    public boolean isOpenCreditEnabled() {
        return openCreditEnabled;
    }

    public boolean isOpenAccountEnabled() {
        return openAccountEnabled;
    }

    public boolean isRefinanceEnabled() {
        return refinanceEnabled;
    }

    public boolean isOpenIpotekaEnabled() {
        return openIpotekaEnabled;
    }

    public boolean isOpenBrokerageAccountsEnabled() {
        return openBrokerageAccountsEnabled;
    }

    public boolean isAllowCardToCardTransfer() {
        return allowCardToCardTransfer;
    }

    public boolean isShowTransfersByPhone() {
        return showTransfersByPhone;
    }

    public boolean isEnableOwnBankC2c() {
        return enableOwnBankC2c;
    }

    public boolean isEnableOtherBankC2c() {
        return enableOtherBankC2c;
    }

    public boolean isCurTransferEnabled() {
        return curTransferEnabled;
    }

    public boolean isTransferFpsEnabled() {
        return transferFpsEnabled;
    }

    public boolean isShowOtherTransfers() {
        return showOtherTransfers;
    }

    public boolean isTransferDpEnabled() {
        return transferDpEnabled;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public boolean isShowDocsSection() {
        return showDocsSection;
    }

    public boolean isSbpayRegistrationEnabled() {
        return sbpayRegistrationEnabled;
    }

    public boolean isSbpayBannerEnabled() {
        return sbpayBannerEnabled;
    }

    public boolean isPurposeCodeEnabled() {
        return purposeCodeEnabled;
    }

    public boolean isIntrabankTransferByPhoneSettingDefAccEnabled() {
        return intrabankTransferByPhoneSettingDefAccEnabled;
    }

    public boolean isFullCardDetailsEnabled() {
        return fullCardDetailsEnabled;
    }

    public boolean isFpsSubscriptionEnabled() {
        return fpsSubscriptionEnabled;
    }

    public boolean isFpsSetDefBankEnabled() {
        return fpsSetDefBankEnabled;
    }

    public boolean isFpsSetDefAccEnabled() {
        return fpsSetDefAccEnabled;
    }

    public boolean isCurTransferExchangeEnabled() {
        return curTransferExchangeEnabled;
    }

    public boolean getFpsEditEnabled() {
        return fpsEditEnabled;
    }

    public String getCardToCardFrameUrl() {
        return cardToCardFrameUrl;
    }

    /**
     * Never null (see the constructor). The enableMpiSettings flag is read from its own key and is
     * not derived from this object's codes.
     */
    public MpiSettings getMpiSettings() {
        return mpiSettings;
    }

    public boolean isCanCreateFreeDocsCardAndAccount() {
        return canCreateFreeDocsCardAndAccount;
    }

    public boolean isEnableAdmitadCashBackSettings() {
        return enableAdmitadCashBackSettings;
    }

    /**
     * May be null; check it before calling isNotRegistered.
     */
    public AdmitadCashBackSetting getAdmitadCashBackSetting() {
        return admitadCashBackSetting;
    }

    public String getSweetCardUrl() {
        return sweetCardUrl;
    }

    /** How many actions pass before the app asks to be rated; null when the bank does not say. */
    public Integer getGatherFeedbackSkipActionNumber() {
        return gatherFeedbackSkipActionNumber;
    }

    public boolean isEnableMpiSettings() {
        return enableMpiSettings;
    }

    public boolean isDisplayPickerDisable() {
        return displayPickerDisable;
    }

    /**
     * Never null; INTERNAL when the server names no known mode.
     */
    public CreditFormMode getCreditFormMode() {
        return creditFormMode;
    }

    public String getSmsCodePhoneNumber() {
        return smsCodePhoneNumber;
    }

    public boolean isMe2meSetDefAccEnabled() {
        return me2meSetDefAccEnabled;
    }

    /** Account numbers of other banks must have exactly 20 digits. */
    public boolean account20only() {
        return account20only;
    }

    /** The bank's loyalty program with this id; null when unknown. */
    public LoyaltySettings getLoyaltySettingsById(Long id) {
        // A null id returns null at once instead of scanning.
        if (id == null) return null;
        // Linear scan in server order: if two programs share an id, the first one wins. Calling
        // equals on the given id avoids a null dereference on the program's side.
        for (LoyaltySettings settings : loyaltySettings) {
            if (id.equals(settings.getId())) return settings;
        }
        // Also reached when the list is empty, e.g. when the bank sent no "loyaltySettings" array.
        return null;
    }

}
