/*
 * Builds and runs the currency transfer payment screen. createForm reads the server's
 * CurrencyTransferForm and adds payer, payee, payee bank, intermediary bank, purpose, commission
 * and amount controls to formLayout, linking them with callbacks. Picking an entry in a bank
 * SWIFT/BIC or bank-name autocomplete reaches methodToPass, which fills the rest of that bank
 * block. When field 72 is enabled, the payee country and the amount currency decide whether
 * sender-to-receiver info is picked from operation codes or typed as free text; selectedCountry
 * and selectedAmountCurrency remember the last values acted on. validate adds bank-identifier
 * checks to the base checks, and createRequest builds the request from the layout and chosen
 * currency.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.request.CurrencyTransferRequest;
import ru.taltavia.faktura.multibank.datamanager.AccountsListsHelper;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException;
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException;
import ru.taltavia.faktura.multibank.model.Account;
import ru.taltavia.faktura.multibank.model.BankSettings;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.model.CurrencyBankSelectItem;
import ru.taltavia.faktura.multibank.model.CurrencyOperationCode;
import ru.taltavia.faktura.multibank.model.Order;
import ru.taltavia.faktura.multibank.model.PaymentToolbarParams;
import ru.taltavia.faktura.multibank.model.forms.AccountComboboxType;
import ru.taltavia.faktura.multibank.model.forms.ChangeListener;
import ru.taltavia.faktura.multibank.model.forms.CheckboxControl;
import ru.taltavia.faktura.multibank.model.forms.ComboBoxWithBottomDialogOneFreeValue;
import ru.taltavia.faktura.multibank.model.forms.CurrencyTransferForm;
import ru.taltavia.faktura.multibank.model.forms.DpAmountControl;
import ru.taltavia.faktura.multibank.model.forms.Field;
import ru.taltavia.faktura.multibank.model.forms.FileControl;
import ru.taltavia.faktura.multibank.model.forms.FormLayout;
import ru.taltavia.faktura.multibank.model.forms.SearchItemControl;
import ru.taltavia.faktura.multibank.model.forms.SelectItem;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import ru.taltavia.faktura.multibank.model.forms.ValidateControl;
import ru.taltavia.faktura.multibank.model.forms.Validator;
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO;
import ru.taltavia.faktura.multibank.util.Metrics;
import ru.taltavia.faktura.multibank.util.UiUtils;
import ru.taltavia.faktura.multibank.util.UtilsKt;
import ru.taltavia.faktura.multibank.util.ValidatorUtils;
import ru.taltavia.faktura.network.request.Request;

/**
 * Валютный перевод
 */
public class CurrencyTransferFragment extends PaymentFragment implements ChangeListener {

    /**
     * Holds the title view and the three controls of one address block, so a bank block can fill
     * or hide the whole address at once.
     */
    protected static class AddressFieldContainer {
        View title;
        SearchItemControl country;
        TextboxControl city, street;

        AddressFieldContainer(View title, SearchItemControl country, TextboxControl city, TextboxControl street) {
            this.title = title;
            this.country = country;
            this.city = city;
            this.street = street;
        }
    }

    /**
     * Length caps used by validators, except PURPOSE_MAX_LENGTH, which addPurposeLine sets as a
     * hard input limit on each purpose line.
     */
    private static final int PAYEE_NAME_MAX_LENGTH = 100;
    private static final int PAYEE_ACCOUNT_NUMBER_MAX_LENGTH = 34;
    private static final int CLEARING_CODE_MAX_LENGTH = 16;
    private static final int PURPOSE_MAX_LENGTH = 35;
    /**
     * Russian and English names for the United Arab Emirates, matched by isCountryIsOAE as
     * lowercase substrings of the country name.
     */
    private static final String OAE = "ОБЪЕДИНЕННЫЕ АРАБСКИЕ ЭМИРАТЫ";
    private static final String OAE_ENG = "UNITED ARAB EMIRATES";

    /**
     * Controls of one bank block, either payee or intermediary. setAddress must be called before
     * setBankItem or changeVisibility, because both read address without a null check.
     */
    protected static class BankFieldContainer {
        SearchItemControl swiftOrBic, bank;
        TextboxControl clearingCode, corrAccount;
        AddressFieldContainer address;

        BankFieldContainer(SearchItemControl swiftOrBic, SearchItemControl bank,
                           TextboxControl clearingCode, TextboxControl corrAccount) {
            this.swiftOrBic = swiftOrBic;
            this.bank = bank;
            this.clearingCode = clearingCode;
            this.corrAccount = corrAccount;
        }

        /**
         * Returns this so the call can be chained onto addBankBlock.
         */
        public BankFieldContainer setAddress(AddressFieldContainer address) {
            this.address = address;
            return this;
        }

        /**
         * itemId tells which of the two search controls the user picked from, and the other one is
         * filled. Picking from the SWIFT/BIC control writes the bank name, and picking from the
         * bank-name control writes the SWIFT/BIC. A null or fake result changes nothing, and the
         * clearing code is never touched here.
         */
        void setBankItem(int itemId, CurrencyBankSelectItem item) {
            if (item != null && !item.isFakeResult()) {
                if (itemId == swiftOrBic.getId()) {
                    bank.updateValue(item.createBankName());
                } else {
                    swiftOrBic.updateValue(item.createBicOrSwift());
                }
                // Correspondent account, city and street get new default values, while country is
                // a search control and takes updateValue.
                corrAccount.setNewDefValue(item.getCorAccount());
                address.country.updateValue(item.getCountry());
                address.city.setNewDefValue(item.getCity());
                address.street.setNewDefValue(item.getStreet());
            }
        }

        /**
         * Hides or shows every control of the block together with its address title. The
         * intermediary-bank checkbox uses this.
         */
        void changeVisibility(int visibility) {
            UiUtils.setVisibility(visibility,
                    swiftOrBic, bank, clearingCode, corrAccount,
                    address.title, address.city, address.country, address.street);
        }

    }

    /**
     * Stays null until checkFormParams finds a currency form; createForm throws if it is still
     * null.
     */
    private CurrencyTransferForm currencyForm;
    private DpAmountControl amount;
    /**
     * Either one may stay null, depending on which commission block the form asks for.
     */
    private ValidateControl expensesAccount, expensesBears;
    private CheckboxControl viaIntermediaryBank;
    private BankFieldContainer payeeBank, intermediaryBank;
    private TextView conversionText;
    /**
     * Built once at the start of createForm. It must exist before the bank, address and purpose
     * helpers run, because they attach it to their fields.
     */
    private Validator swiftXValidator;
    /**
     * Last non-empty payee country name handled by onCountrySelected; null until the first pick.
     */
    private String selectedCountry;
    /**
     * Last amount currency that the field 72 logic reacted to; reset to null when the field 72
     * controls are created.
     */
    private Currency selectedAmountCurrency;

    /**
     * Created only when isField72Enabled is true and otherwise left null, which is why every show
     * and hide helper checks for null.
     */
    @Nullable
    private ComboBoxWithBottomDialogOneFreeValue comboBoxField72;
    @Nullable
    private TextboxControl textField72;

    /**
     * Both field 72 controls share this request key, and the visibility logic keeps only one of
     * them shown at a time.
     */
    private static final String reqKeyField72 = "senderToReceiverInfo72";

    @Override
    protected Order.Type getOrderType() {
        return Order.Type.TRANSFER_CUR;
    }

    @Override
    public String getTitleName() {
        return getString(R.string.currency_transfer);
    }

    @Override
    protected void requestData(Bundle savedInstanceState) {
        // The button label is set before super.requestData runs. A group payment shows a
        // remote-configured "continue" text instead of the transfer label.
        if (formFragmentViewModel.isGroupPayment()) {
            viewsState.setBtnText(UtilsKt.getStringFromRemote(R.string.continue_btn));
        } else {
            viewsState.setBtnText(R.string.btn_transfer);
        }
        super.requestData(savedInstanceState);
    }

    @Override
    protected void checkFormParams() {
        super.checkFormParams();
        // formParams may be null, in which case currencyForm is cleared and createForm will refuse
        // to build.
        currencyForm = formParams == null ? null : formParams.getCurrencyTransferForm();
    }

    @Override
    protected void createForm() throws NoValidFormException, NoPayAccountsException {
        // Every later step reads currencyForm, so a missing form stops here with an error message.
        if (currencyForm == null) {
            throw new NoValidFormException(getString(R.string.cur_error));
        }

        // The validator follows the form's eng-only flag and is reused by most free-text fields
        // below.
        swiftXValidator = ValidatorUtils.getSwiftXValidator(getContext(), currencyForm.isEngOnly());

        formLayout.addMediumTitle(R.string.payment_payer);

        formLayout.addTextbox(Field.newTextbox(null,
                R.string.cur_name,
                R.string.empty,
                currencyForm.getPayerName()).setReadOnly(true));

        // The source account starts from the edited order's value when there is one; the last
        // argument is true only when an order exists.
        fromAccountField = formLayout.addAccountsControl(Field.newCombobox("from",
                R.string.cur_account,
                AccountComboboxType.CUR_TR,
                orderForm == null ? null : orderForm.getFrom(),
                order != null), this);
        fromAccountField.setBigTitle();

        // The payer address is either one raw line or separate country, city and street fields.
        // Both are read-only when the form forbids editing the payer address.
        if (currencyForm.isRawPayerAddress()) {
            addAddressBlockInLine(currencyForm.getPayerAddressInRaw(), !currencyForm.isCanEditPayerAddress());
        } else {
            addAddressBlock("payer", currencyForm.getPayerCountry(),
                    currencyForm.getPayerCity(), currencyForm.getPayerStreet(),
                    !currencyForm.isCanEditPayerAddress());
        }

        formLayout.addMediumTitle(R.string.payment_payee);

        formLayout.addTextbox(Field.newTextbox("payeeName", R.string.cur_name,
                R.string.cur_payee_name, currencyForm.getPayeeName())
                .setRequired(true)
                .addValidator(Validator.maxLength(PAYEE_NAME_MAX_LENGTH))
                .addValidator(swiftXValidator));

        // The non-resident checkbox is added only when the form asks for it.
        if (currencyForm.isPayeeNonResidentVisible()) {
            formLayout.addCheckbox(Field.newCheckbox("payeeNonResident",
                            getString(R.string.cur_payee_is_not_resident),
                            currencyForm.isPayeeNonResident(), false),
                    this);
        }

        formLayout.addTextbox(Field.newTextbox("payeeAccountNumber", R.string.cur_account_to, R.string.billHint, currencyForm.getPayeeAccountNumber())
                .setRequired(true)
                .addValidator(Validator.maxLength(PAYEE_ACCOUNT_NUMBER_MAX_LENGTH))
                .addValidator(ValidatorUtils.getSwiftAccountValidator(getContext())));

        addAddressBlock("payee", currencyForm.getPayeeCountry(),
                currencyForm.getPayeeCity(), currencyForm.getPayeeStreet(), false);

        formLayout.addMediumTitle(R.string.cur_payee_bank);
        // The prefix makes form keys such as payeeBankBicOrSwift. The payee bank's own address
        // block is attached so bank lookups can fill it.
        payeeBank = addBankBlock("payee",
                currencyForm.getPayeeBankBicOrSwift(), currencyForm.getPayeeBankName(),
                currencyForm.getPayeeBankCorAccountNumber(), currencyForm.getPayeeBankClearingCode())
                .setAddress(addAddressBlock("payeeBank",
                        currencyForm.getPayeeBankCountry(), currencyForm.getPayeeBankCity(),
                        currencyForm.getPayeeBankStreet(), false));

        formLayout.addMediumTitle(R.string.cur_intermediary_bank);
        // The checkbox is kept in a field because its callback and validate both read its checked
        // state.
        viaIntermediaryBank = formLayout.addCheckbox(Field.newCheckbox("hasMiddleBank",
                getString(R.string.cur_via_intermediary_bank), currencyForm.isHasMiddleBank(), false), this);
        intermediaryBank = addBankBlock("middle",
                currencyForm.getMiddleBankBicOrSwift(), currencyForm.getMiddleBankName(),
                currencyForm.getMiddleBankCorAccountNumber(), currencyForm.getMiddleBankClearingCode())
                .setAddress(addAddressBlock("middleBank", currencyForm.getMiddleBankCountry(),
                        currencyForm.getMiddleBankCity(), currencyForm.getMiddleBankStreet(), false));

        // Shows the intermediary block only while the checkbox is ticked. The call near the end of
        // createForm applies the initial state.
        viaIntermediaryBank.setCallable(() -> intermediaryBank.changeVisibility(viaIntermediaryBank.isChecked() ? View.VISIBLE : View.GONE));

        formLayout.addMediumTitle(R.string.cur_transfer_details);

        formLayout.addTitle(R.string.payment_purpose);
        // Only the first purpose line is required; the other three are optional.
        addPurposeLine("purpose0", currencyForm.getPurpose0(), R.string.cur_line_1, true);
        addPurposeLine("purpose1", currencyForm.getPurpose1(), R.string.cur_line_2, false);
        addPurposeLine("purpose2", currencyForm.getPurpose2(), R.string.cur_line_3, false);
        addPurposeLine("purpose3", currencyForm.getPurpose3(), R.string.cur_line_4, false);

        if (currencyForm.isAttachFileVisible()) {
            formLayout.addAllOptions(new FileControl(getContext()),
                    new Field(R.string.cur_file, "file"),
                    this);
        }
        if (currencyForm.isAdditionalBankInfoVisible()) {
            formLayout.addTextbox(Field.newTextbox("additionalInfo", R.string.cur_add_info,
                    R.string.empty,
                    currencyForm.getAdditionalInfo())
                    .addValidator(Validator.maxLength(210))
                    .addValidator(swiftXValidator));
        }

        // The transliterate option appears only when the form does not already restrict input to
        // English.
        if (!currencyForm.isEngOnly()) {
            formLayout.addCheckbox(Field.newCheckbox("translate",
                    getString(R.string.cur_transliterate),
                    currencyForm.isTranslate(), false), this);
        }

        // ALL_VISIBLE adds both the payer choice and the account; WITHOUT_ACC adds only the payer
        // choice; WITHOUT_WHO_PAY adds only the account.
        if (currencyForm.getCommissionBlock() != null) {
            if (currencyForm.getCommissionBlock() == CurrencyTransferForm.CommissionBlock.ALL_VISIBLE) {

                // True when there is no account to pay commission from. It narrows the who-pays
                // choices and leaves out the account control.
                boolean accountsIsEmpty = AccountsListsHelper.validateAccountsInfo(
                        accountsHelper.getAccountsInfo(), AccountComboboxType.CUR_COMM_TR, null, false, null)
                        .isEmptyPayProducts();

                expensesBears = formLayout.addCombobox(Field.newCombobox("commissionMode",
                        R.string.cur_expenses_bears,
                        CurrencyTransferForm.CommissionBlock.getWhoPayTypes(accountsIsEmpty),
                        true,
                        currencyForm.getCommissionMode()));

                if (!accountsIsEmpty) {
                    expensesAccount = formLayout.addAccountsControl(
                            Field.newCombobox("commissionFrom",
                                    R.string.cur_account_for_expenses,
                                    AccountComboboxType.CUR_COMM_TR,
                                    currencyForm.getCommissionFrom(),
                                    order != null), this);
                }

            } else if (currencyForm.getCommissionBlock() == CurrencyTransferForm.CommissionBlock.WITHOUT_ACC) {
                expensesBears = formLayout.addCombobox(Field.newCombobox("commissionMode",
                        R.string.cur_expenses_bears,
                        CurrencyTransferForm.CommissionBlock.getWhoPayTypes(false),
                        true,
                        currencyForm.getCommissionMode()));
            } else if (currencyForm.getCommissionBlock() == CurrencyTransferForm.CommissionBlock.WITHOUT_WHO_PAY) {
                expensesAccount = formLayout.addAccountsControl(
                        Field.newCombobox("commissionFrom",
                                R.string.cur_account_for_expenses,
                                AccountComboboxType.CUR_COMM_TR,
                                currencyForm.getCommissionFrom(),
                                order != null), this);
            }

            // The link is set only when both controls exist. If the payee bears the costs
            // ("PAYEE"), the commission account is hidden; any other choice shows it.
            if (expensesBears != null && expensesAccount != null) {
                expensesBears
                        .setCallable(() -> expensesAccount.setVisibility("PAYEE"
                                .equals(expensesBears.getValue()) ? View.GONE : View.VISIBLE));
            }
        }

        // The amount control carries the transfer currency, and its callback drives both the
        // conversion hint and field 72.
        amount = (DpAmountControl) formLayout.addControl(new DpAmountControl(this.getContext()),
                Field.newTextbox("amount", R.string.cur_amount, R.string.empty,
                        orderForm == null ? null : orderForm.getSumS(), true, true, true));
        amount.setCurrencyTransfer(true);
        conversionText = formLayout.addText(null);
        // Example: a USD source account with EUR selected shows the conversion text with both
        // codes; the same currency, or no account, clears it. Field 72 is then rechecked.
        amount.setCallable(() -> {
            Account from = fromAccountField.getAccount();
            if (from != null && (amount.getSelectedCurrency() != null) && !amount.getSelectedCurrency().equals(from.getCurrency())) {
                conversionText.setText(
                        getString(R.string.cur_conversion, from.getCurrencyCode(), amount.getSelectedCurrencyCode()));
            } else {
                conversionText.setText(null);
            }
            onAmountOrCurrencyChanged();
        });

        // The currency list depends on the source account, and the default currency comes from the
        // edited order when there is one.
        amount.setCurrenciesWithDefault(getCurrencies(fromAccountField.getAccount()),
                orderForm != null ? orderForm.getToCurrencyCode() : null,
                false);

        // A new source account rebuilds the currency list and reruns the amount callback, so the
        // conversion text and field 72 follow the new account.
        fromAccountField.setCallable(() -> {
            amount.setCurrencies(getCurrencies(fromAccountField.getAccount()));
            amount.callMethodToPass();
        });

        // Runs the callbacks once so that the intermediary block and the commission account start
        // in the right visibility.
        viaIntermediaryBank.callMethodToPass();
        if (expensesBears != null) expensesBears.callMethodToPass();

        // The field 72 pair is created only when the form enables payer-to-payee info. The combo
        // box has a "not selected" free item and is required; the text box is capped at 210
        // characters.
        if (isField72Enabled()) {
            comboBoxField72 = new ComboBoxWithBottomDialogOneFreeValue(this.getContext());
            comboBoxField72.setReqKey(reqKeyField72);
            comboBoxField72.setFieldName(UtilsKt.getStringFromRemote(R.string.info_payer_to_payee));
            comboBoxField72.setTarget(this);
            comboBoxField72.setFreeItemText(UtilsKt.getStringFromRemote(R.string.doesnt_selected));
            comboBoxField72.addValidator(Validator.REQUIRED_VALIDATOR);
            formLayout.addToLayout(comboBoxField72);

            textField72 = new TextboxControl(this.getContext());
            textField72.setReqKey(reqKeyField72);
            textField72.setHint(UtilsKt.getStringFromRemote(R.string.info_payer_to_payee));
            textField72.addValidator(Validator.maxLength(210));

            formLayout.addToLayout(textField72);
            // The amount's starting currency (seen before these fields existed) decides which one shows.
            selectedAmountCurrency = null;
            // With no payee country picked yet, a CNY amount with CNY operation codes shows the
            // combo box, and any other case shows the text field.
            onAmountOrCurrencyChanged();
        }

        formLayout.addToLayout(UiUtils.getSpace(this.getContext(), Metrics.EDGE_MARGIN));
        viewsState.setContentShow();
    }

    /**
     * A ruble account, or a bank with currency exchange enabled and a debit-allowed account, gets
     * the form's full interest-currency list. Any other account can only send its own currency,
     * and a null account gives null.
     */
    @Nullable
    private List<Currency> getCurrencies(Account account) {
        if (account != null) {
            BankSettings bankSettings = BanksHelper.getSelectedBankSettings();
            if (Currency.isRu(account.getCurrencyCode())
                    || (bankSettings != null && bankSettings.isCurTransferExchangeEnabled() && account.getPermissions().isDebitAvailable()))
                return currencyForm.getInterestCurrencies();
            else {
                return Collections.singletonList(account.getCurrency());
            }
        } else {
            return null;
        }
    }

    /**
     * Adds SWIFT/BIC, bank name, clearing code and correspondent account fields, with keys built
     * from the prefix. Both autocompletes keep separate recent-search keys and send changes to
     * methodToPass.
     */
    private BankFieldContainer addBankBlock(String prefix,
                                            SelectItem swiftOrBic, SelectItem bankName,
                                            String corrAccount, String clearingCode) {
        SearchItemControl swiftOrBicControl = formLayout.addAutoComplete(Field.newTextbox(prefix + "BankBicOrSwift",
                R.string.cur_swift_or_bic,
                R.string.cur_swift_or_bic_hint, null),
                "recent_search_CUR_SW_set", this)
                .updateValue(swiftOrBic);
        swiftOrBicControl.setChangeListener(this);

        SearchItemControl bankNameControl = formLayout.addAutoComplete(Field.newTextbox(prefix + "BankName", R.string.cur_bank_name, R.string.empty, null)
                .setRequired(true)
                .addValidator(swiftXValidator), "recent_search_CUR_B_set", this)
                .updateValue(bankName);
        bankNameControl.setChangeListener(this);

        TextboxControl clearingCodeControl = formLayout.addTextbox(
                (Field.newTextbox(prefix + "BankClearingCode", R.string.cur_clearing_code,
                        R.string.empty, clearingCode))
                        .addValidator(Validator.maxLength(CLEARING_CODE_MAX_LENGTH))
                        .addValidator(Validator.maxLength(PAYEE_ACCOUNT_NUMBER_MAX_LENGTH))
                        .addValidator(swiftXValidator));

        TextboxControl corrAccountControl = formLayout.addTextbox(
                Field.newTextbox(prefix + "BankCorAccountNumber", R.string.cur_correspondent_acc,
                        R.string.empty, corrAccount)
                        .addValidator(Validator.maxLength(PAYEE_ACCOUNT_NUMBER_MAX_LENGTH))
                        .addValidator(swiftXValidator));

        return new BankFieldContainer(swiftOrBicControl, bankNameControl, clearingCodeControl, corrAccountControl);
    }

    /**
     * Adds a titled address block with required country, city and street. Only the payee block,
     * and only when field 72 is enabled, forwards the picked country name to onCountrySelected.
     */
    private AddressFieldContainer addAddressBlock(String prefix, ComboboxAdapter.IItem country, String city,
                                                  String street, boolean readOnly) {
        View title = formLayout.addTitle(R.string.cur_address);
        SearchItemControl countryControl = formLayout.addAutoComplete(Field.newTextbox(prefix + "CountryId",
                R.string.cur_country, R.string.empty, null)
                .setRequired(true)
                .setReadOnly(readOnly), "recent_search_CUR_CO_set", this)
                .updateValue(country);

        // The tag and callback tie the payee country to the field 72 choice; the other address
        // blocks do not take part.
        if (isField72Enabled() && "payee".equals(prefix)) {
            countryControl.setTag("field_72");
            countryControl.setCallable(() -> {
                if (countryControl.getSelectedItem() != null) {
                    onCountrySelected(countryControl.getSelectedItem().getName());
                }
            });
        }

        TextboxControl cityControl = formLayout.addTextbox(Field.newTextbox(prefix + "City", R.string.cur_city, R.string.empty, city)
                .setReadOnly(readOnly)
                .setRequired(true)
                .addValidator(swiftXValidator));

        TextboxControl streetControl = formLayout.addTextbox(Field.newTextbox(prefix + "Street",
                R.string.cur_street_and_house, R.string.empty, street)
                .setReadOnly(readOnly)
                .setRequired(true)
                .addValidator(swiftXValidator));

        return new AddressFieldContainer(title, countryControl, cityControl, streetControl);
    }

    /**
     * The raw payer address is one required line whose SWIFT validator is always built with the
     * eng-only flag set, whatever the form's own flag is.
     */
    private void addAddressBlockInLine(String address, boolean readOnly) {
        formLayout.addTextbox((Field.newTextbox("payerAddressRaw",
                R.string.cur_address,
                R.string.empty, address))
                .setRequired(true)
                .addValidator(ValidatorUtils.getSwiftXValidator(getContext(), true))
                .setReadOnly(readOnly));
    }

    /**
     * Purpose lines have no title and use the line hint instead. Length is limited at input time
     * through setMaxLength.
     */
    private void addPurposeLine(String key, String text, int hintId, boolean required) {
        TextboxControl purposeControl = formLayout.addTextbox(Field.newTextbox(key, R.string.empty, R.string.empty, text)
                .setRequired(required)
                .addValidator(swiftXValidator));
        purposeControl.setMaxLength(PURPOSE_MAX_LENGTH);
        purposeControl.getEditText().setHint(hintId);
    }

    /**
     * After the base checks pass, the payee bank needs a SWIFT/BIC or a clearing code. When the
     * intermediary checkbox is ticked, that bank needs one of them too. Example: ticked with both
     * intermediary fields empty shows the intermediary error and returns false.
     */
    @Override
    protected boolean validate() {
        if (super.validate()) {
            if (TextUtils.isEmpty(payeeBank.swiftOrBic.getValue())
                    && TextUtils.isEmpty(payeeBank.clearingCode.getValue())) {
                showValidateError(R.string.cur_payee_bank_error);
            } else {
                if (!viaIntermediaryBank.isChecked() || !TextUtils.isEmpty(intermediaryBank.swiftOrBic.getValue())
                        || !TextUtils.isEmpty(intermediaryBank.clearingCode.getValue())) {
                    return true;
                } else {
                    showValidateError(R.string.cur_intermediary_bank_error);
                }
            }
        }
        return false;
    }

    /**
     * The group id is passed as a string, or null when there is no selected group or it has no id.
     */
    @Override
    protected Request createRequest() {
        CurrencyTransferRequest request;
        TemplateGroupTO selectedGroup = formFragmentViewModel.getSelectedGroup();
        request = new CurrencyTransferRequest(amount.getSelectedCurrencyCode(),
                formLayout,
                getTemplateId(),
                getPfmCategoryCode(),
                formFragmentViewModel.isGroupPayment(),
                selectedGroup == null || selectedGroup.getId() == null ? null : selectedGroup.getId().toString(),
                formFragmentViewModel.getEditedServiceOrderId()
        );
        return request;
    }


    /**
     * Fills a bank block after an autocomplete pick. The updating flag is set around setBankItem,
     * so any methodToPass call made while it writes the other controls returns at the top.
     */
    @SuppressWarnings("IfCanBeSwitch")
    @Override
    public void methodToPass(int id) {
        if (formLayout.isUpdating()) {
            return;
        }
        // Only search controls are handled; any other control id is ignored.
        ValidateControl control = (ValidateControl) formLayout.getChildById(id);
        if (control instanceof SearchItemControl) {
            formLayout.setUpdating(true);
            SearchItemControl searchControl = (SearchItemControl) control;
            ComboboxAdapter.IItem selectedItem = searchControl.getSelectedItem();
            // A selection that is not a bank item becomes null, which setBankItem ignores.
            CurrencyBankSelectItem bankItem = selectedItem instanceof CurrencyBankSelectItem
                    ? (CurrencyBankSelectItem) selectedItem
                    : null;

            // Ids that match neither bank block, such as country autocompletes, leave both blocks
            // unchanged.
            if (id == payeeBank.swiftOrBic.getId() || id == payeeBank.bank.getId()) {
                payeeBank.setBankItem(id, bankItem);
            } else if (id == intermediaryBank.swiftOrBic.getId() || id == intermediaryBank.bank.getId()) {
                intermediaryBank.setBankItem(id, bankItem);
            }
            formLayout.setUpdating(false);
        }
    }

    /**
     * Fixed toolbar setup: the screen title, the currency transfer icon and the green palette.
     */
    @Override
    protected PaymentToolbarParams getToolbarParams() {
        return new PaymentToolbarParams(
                getTitleName(),
                null,
                R.drawable.ic_transfer_currency_payment,
                R.color.app_green,
                R.color.payment_form_appbar_background_color,
                false,
                null,
                false,
                null);
    }

    @Override
    public void currencyChange(Currency currentCurrency) {

    }

    /**
     * Reacts only to a real change of currency code. Example: the first non-null currency is
     * always handled; USD then CNY is handled; CNY then CNY is skipped.
     */
    public void onAmountOrCurrencyChanged() {
        if (isField72Enabled()) {
            Currency amountSelectedCur = amount.getSelectedCurrency();
            if (amountSelectedCur != null) {
                if (selectedAmountCurrency == null) {
                    selectedAmountCurrency = amountSelectedCur;
                    checkSelectedCurrencyIsCNY(amountSelectedCur);
                } else {
                    if (checkCurrencyUpdate(selectedAmountCurrency, amountSelectedCur)) {
                        selectedAmountCurrency = amountSelectedCur;
                        checkSelectedCurrencyIsCNY(amountSelectedCur);
                    }
                }
            }
        }
    }

    /**
     * While the payee country is the UAE, a currency change leaves field 72 as the country set it.
     * Otherwise CNY with matching codes shows the combo box, and any other case shows free text.
     */
    private void checkSelectedCurrencyIsCNY(Currency selectedCurrency) {
        if (!isCountryIsOAE(selectedCountry)) {
            if (selectedCurrency.getCode().equalsIgnoreCase("CNY")) {
                List<SelectItem> items = currencyOperationCodesByCurrency("CNY");
                if (items.size() > 0) {
                    showComboHideText72(items);
                } else {
                    showTextHideCombo72();
                }
            } else {
                showTextHideCombo72();
            }
        }
    }

    private void showTextHideCombo72() {
        hideComboBox72();
        showTextField72();
    }

    /**
     * fillComboBox72 hides the combo box by itself if the list is empty, but every caller here
     * passes a non-empty list.
     */
    private void showComboHideText72(List<SelectItem> items) {
        fillComboBox72(items);
        hideTextField72();
    }

    // (доп атрибуты:)
    // только если Страна из справочника Адреса получателя платежа
    // = “Объединённые арабские эмираты”
    // либо Валюта=Китайский юань (CNY)
    private void onCountrySelected(String country) {
        // Empty names are ignored, and choosing the same country again does nothing. Only the
        // first country or a different one reruns the check.
        if (isField72Enabled() && StringUtils.isNotEmpty(country)) {
            if (selectedCountry == null) {
                selectedCountry = country;
                checkSelectedCountry(country);
            } else {
                if (!selectedCountry.equals(country)) {
                    selectedCountry = country;
                    checkSelectedCountry(country);
                }
            }
        }
    }

    /**
     * A UAE country looks up codes by country and falls back to free text when there are none. Any
     * other country defers to the last amount currency, or shows free text if no currency has been
     * seen yet.
     */
    private void checkSelectedCountry(String country) {
        if (isCountryIsOAE(country)) {
            List<SelectItem> items = currencyOperationCodesByCountry(country);
            if (items.size() > 0) {
                showComboHideText72(items);
            } else {
                showTextHideCombo72();
            }
        } else {
            if (selectedAmountCurrency != null) {
                checkSelectedCurrencyIsCNY(selectedAmountCurrency);
            } else {
                showTextHideCombo72();
            }
        }
    }

    /**
     * Case-insensitive substring test, so a longer name that contains either UAE spelling still
     * counts. A null country is never the UAE.
     */
    private boolean isCountryIsOAE(String country) {
        if (country == null) return false;
        return country.toLowerCase().contains(OAE.toLowerCase()) || country.toLowerCase().contains(OAE_ENG.toLowerCase());
    }

    /**
     * Resets the placeholder before loading the new items, so a stale selection does not carry
     * over between lists.
     */
    private void fillComboBox72(List<SelectItem> items) {
        if (comboBoxField72 != null) {
            comboBoxField72.setPlaiceHolder();
            if (items.size() > 0) {
                comboBoxField72.setItemsList(items);
                comboBoxField72.setVisibility(View.VISIBLE);
            } else {
                hideComboBox72();
            }
        }
    }

    private void hideComboBox72() {
        if (comboBoxField72 != null) {
            comboBoxField72.setVisibility(View.GONE);
        }
    }

    private void showTextField72() {
        if (textField72 != null) {
            textField72.setVisibility(View.VISIBLE);
        }
    }

    private void hideTextField72() {
        if (textField72 != null) {
            textField72.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps codes whose currency string equals the given code exactly, in their original order.
     * Null entries, null currencies and a null list give no items.
     */
    private List<SelectItem> currencyOperationCodesByCurrency(String checkCurrency) {
        List<CurrencyOperationCode> operationCodes = currencyForm.getCurrencyOperationCodes();
        List<SelectItem> result = new ArrayList<>();
        if (operationCodes != null) {
            for (int i = 0; i < operationCodes.size(); i++) {
                CurrencyOperationCode item = operationCodes.get(i);
                if (item != null) {
                    if (item.getCurrency() != null && item.getCurrency().equals(checkCurrency)) {
                        result.add(new SelectItem(item.getCode(), item.getComment()));
                    }
                }
            }
        }
        return result;
    }

    /**
     * The country must equal the given name exactly, unlike the substring test in isCountryIsOAE.
     * With no exact match the caller shows the text field instead.
     */
    private List<SelectItem> currencyOperationCodesByCountry(String checkCountry) {
        List<CurrencyOperationCode> rawItems = currencyForm.getCurrencyOperationCodes();
        List<SelectItem> result = new ArrayList<>();
        if (rawItems != null) {
            for (int i = 0; i < rawItems.size(); i++) {
                CurrencyOperationCode item = rawItems.get(i);
                if (item != null) {
                    if (item.getCountry() != null && item.getCountry().equals(checkCountry)) {
                        result.add(new SelectItem(item.getCode(), item.getComment()));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Compares by currency code rather than by object, so two Currency instances with the same
     * code count as unchanged.
     */
    private boolean checkCurrencyUpdate(Currency currentCurrency, Currency newCurrency) {
        if (currentCurrency.getCode().equals(newCurrency.getCode())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Field 72 is off when there is no form, so every field 72 path is skipped until
     * checkFormParams has set currencyForm.
     */
    private boolean isField72Enabled() {
        return currencyForm != null && currencyForm.isPayerInfoToPayee();
    }

    @Override
    protected String getAnalyticsCategory() {
        return "transfers";
    }

    @Override
    public String getAnalyticsScreenName() {
        return "screen_currency_pay";
    }

}
