/*
 * Runs a multi-step loan application screen. It first loads the applicant's form description,
 * sending a set-main-variant request beforehand when the fragment is not the main variant. Each
 * section the form contains (personal, address, work, other) becomes one CreditFormLayout step,
 * and the user moves through the steps with a StepView and a single action button. The formLayouts
 * list ties the parts together: its index equals the StepView step, so the button, the back key,
 * child lookup and saved state all use stepView.getCurrentStep() to pick a layout. Checkboxes
 * report through methodToPass to show or hide dependent rows. Once the last step validates,
 * createRequest packs the arguments and the four layouts into a SendCreditFormRequest.
 */
package ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.ConfirmationRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.CreditUserFormRequest;
import ru.taltavia.faktura.multibank.api.datadroid.request.SendCreditFormRequest;
import ru.taltavia.faktura.multibank.api.datadroid.request.SetMainVariantRequest;
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException;
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException;
import ru.taltavia.faktura.multibank.model.CreditAgreementRequestData;
import ru.taltavia.faktura.multibank.model.CreditProduct;
import ru.taltavia.faktura.multibank.model.CreditUserForm;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.model.forms.AddressControl;
import ru.taltavia.faktura.multibank.model.forms.ChangeListener;
import ru.taltavia.faktura.multibank.model.forms.CheckboxControl;
import ru.taltavia.faktura.multibank.model.forms.CityPhoneControl;
import ru.taltavia.faktura.multibank.model.forms.CreditFormLayout;
import ru.taltavia.faktura.multibank.model.forms.Field;
import ru.taltavia.faktura.multibank.model.forms.FormLayout;
import ru.taltavia.faktura.multibank.model.forms.MaskControl;
import ru.taltavia.faktura.multibank.model.forms.MultipleAddLayout;
import ru.taltavia.faktura.multibank.model.forms.SearchByItemsControl;
import ru.taltavia.faktura.multibank.model.forms.SearchItemControl;
import ru.taltavia.faktura.multibank.model.forms.SelectItem;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import ru.taltavia.faktura.multibank.model.forms.ValidateControl;
import ru.taltavia.faktura.multibank.model.forms.Validator;
import ru.taltavia.faktura.multibank.ui.BackInterface;
import ru.taltavia.faktura.multibank.ui.adapter.CreditVariantsAdapter;
import ru.taltavia.faktura.multibank.ui.fragment.SearchItemFragment;
import ru.taltavia.faktura.multibank.ui.view.ExtendScrollView;
import ru.taltavia.faktura.multibank.ui.view.StepView;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.multibank.util.BundleUtils;
import ru.taltavia.faktura.multibank.util.NumberUtils;
import ru.taltavia.faktura.multibank.util.UiUtils;
import ru.taltavia.faktura.multibank.util.ValidatorUtils;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;
import ru.taltavia.faktura.network.listener.RequestListener;
import ru.taltavia.faktura.network.request.Request;

/**
 * Besides the screen callbacks of its base class, the fragment serves three roles: it is the
 * ChangeListener that checkboxes call through methodToPass, the BackInterface whose
 * customBackBehaviour steps back through the form, and the nested host that resolves child views
 * of the current step through getChildById.
 */
public class CreditFormFragment extends Hilt_CreditFormFragment implements ChangeListener, BackInterface,
        SearchItemFragment.NestedHost {

    /**
     * The public keys INCOMES, EXPENSES and AUTO name nested layouts created below; the INCOMES
     * and EXPENSES values are also matched against getPayReqKey when the final step is analysed.
     */
    public static final String INCOMES = "incomes";
    public static final String EXPENSES = "expenses";
    public static final String AUTO = "auto";
    public static final String MOBILE_PHONE = "mobilePhone";
    /**
     * Argument bundle keys. The three factories set different subsets of them, so every reader
     * checks containsKey or tolerates a default before using a value.
     */
    private static final String PPR_ID = "pprid";
    private static final String PRODUCT_AMOUNT = "lpa";
    private static final String PRODUCT_TERM = "lpt";
    private static final String PRODUCT_INS = "lpins";
    private static final String PRODUCT_ID = "lpid";
    private static final String AGREEMENT_LIST = "agreement_list";
    private static final String TOTAL_INCOME = "total_income";
    private static final String VARIANT_ID = "variant_id";
    private static final String ANALYTICS_CONTINUE_BTN_CLICK = "credit_form_continue_btn_click";
    /**
     * Passed to CreditFormLayout.setStartId at the start of requestData, before any step content
     * is added.
     */
    private static final int START_ID = 1000;

    /**
     * Saved-state key for the visible step index, written in onSaveInstanceState and read back in
     * requestData only to choose the button label.
     */
    private static final String CURRENT_STEP = "step";
    /**
     * Step layouts in creation order. Index i holds the layout for StepView step i, because each
     * create*Step method appends exactly one layout in the same order that createForm adds step
     * titles.
     */
    private final ArrayList<CreditFormLayout> formLayouts = new ArrayList<>();

    private StepView stepView;
    private CreditFormLayout personLayout;
    private CreditFormLayout addrLayout;
    private CreditFormLayout workLayout;
    private CreditFormLayout otherLayout;
    private MultipleAddLayout multipleAddLayout;
    private CreditUserForm creditForm;
    /**
     * Name validators, requiring the loan name pattern and at least two words. They are built in
     * requestData and reused for the previous name and for the contact person's name.
     */
    private List<Validator> fioValidators;
    /**
     * Unemployed-status picker, shown only while the "does not work" radio option is checked. It
     * uses the same request key "position" as positionControl.
     */
    SearchByItemsControl statusControl;
    SearchByItemsControl positionControl = null;
    private CreditFormFragmentViewModel creditFormFragmentViewModel;
    /**
     * Work controls hidden together when the user chooses "does not work". Entries are added even
     * when a section is absent, so the list may hold nulls, and every loop over it skips them.
     * Salary and education are never added, so they stay visible either way.
     */
    private final List<ValidateControl> haveWorkFields = new ArrayList<>();
    private ScrollView scrollView;
    /**
     * Set by the "no cohabitants" checkbox and sent with the form so the request can tell that
     * relatives were deliberately left out.
     */
    private boolean isNoCohabitingRelative = false;
    /**
     * When false, requestData first sends a SetMainVariantRequest and loads the form only after it
     * succeeds. It must be set through setMainVariant before requestData runs.
     */
    private boolean isMainVariant = true;

    /**
     * Builds the fragment for a product without a pre-approved request id. Since PPR_ID is not
     * stored, sendRequestUserForm and createRequest pass null for it.
     */
    public static CreditFormFragment
    newInstance(String productId, double amount, CreditProduct.Period term,
                boolean insurance, double totalIncome, ArrayList<CreditAgreementRequestData> agreementList) {
        CreditFormFragment fragment = new CreditFormFragment();
        fragment.setArguments(new BundleUtils()
                .putString(PRODUCT_ID, productId)
                .putDouble(PRODUCT_AMOUNT, amount)
                .putParcelable(PRODUCT_TERM, term)
                .putBoolean(PRODUCT_INS, insurance)
                .putDouble(TOTAL_INCOME, totalIncome)
                .putParcelableArrayList(AGREEMENT_LIST, agreementList)
                .getBundle());
        return fragment;
    }

    /**
     * Builds the fragment for a chosen variant. Only this factory stores VARIANT_ID and the
     * increase-limit flag, and it stores pprid through putLong. TOTAL_INCOME is not stored, so
     * createRequest sends null for it.
     */
    public static CreditFormFragment newInstance(String productId, double amount, CreditProduct.Period term,
                                                 boolean insurance, String variantId, Long pprid,
                                                 boolean requestTypeIncreaseLimit,
                                                 ArrayList<CreditAgreementRequestData> agreementList) {
        CreditFormFragment fragment = new CreditFormFragment();
        fragment.setArguments(new BundleUtils()
                .putString(PRODUCT_ID, productId)
                .putDouble(PRODUCT_AMOUNT, amount)
                .putParcelable(PRODUCT_TERM, term)
                .putBoolean(PRODUCT_INS, insurance)
                .putString(VARIANT_ID, variantId)
                .putLong(PPR_ID, pprid)
                .putBoolean("is_request_type_increase_limit", requestTypeIncreaseLimit)
                .putParcelableArrayList(AGREEMENT_LIST, agreementList)
                .getBundle());
        return fragment;
    }

    /**
     * Builds the fragment from a pre-approved request id alone. With no PRODUCT_ID, PRODUCT_AMOUNT
     * or PRODUCT_TERM, the form request gets a null product id and the send request gets null
     * amount and term.
     */
    public static CreditFormFragment newInstance(long pprid, boolean insurance, double totalIncome,
                                                 ArrayList<CreditAgreementRequestData> agreementList) {
        CreditFormFragment fragment = new CreditFormFragment();
        fragment.setArguments(new BundleUtils()
                .putLong(PPR_ID, pprid)
                .putBoolean(PRODUCT_INS, insurance)
                .putDouble(TOTAL_INCOME, totalIncome)
                .putParcelableArrayList(AGREEMENT_LIST, agreementList)
                .getBundle());
        return fragment;
    }

    /**
     * Decides which branch requestData takes when no form has been loaded yet.
     */
    public void setMainVariant(boolean mainVariant) {
        isMainVariant = mainVariant;
    }

    @Override
    public void onScreenView() {
        Analytics.onScreenView("screen_open_credit_form", null);
    }

    @Override
    protected void requestData(Bundle dataBundle) {
        // Runs before any form request is sent, so step layouts built from the response already
        // see this start id and the validators below.
        CreditFormLayout.setStartId(START_ID);
        fioValidators = Arrays.asList(
                ValidatorUtils.getNameLoanPatternValidator(getContext()),
                ValidatorUtils.getMinTwoWordsValidator(getContext())
        );

        // The view state can be null here. In that case scrollView and stepView stay unset, and
        // onBtnClick, customBackBehaviour and onSaveInstanceState would later use them unchecked.
        final ViewState vs = getViewState();
        if (vs != null) {
            scrollView = vs.getContent().findViewById(R.id.scroll);
            stepView = vs.getContent().findViewById(R.id.step_view);
        }

        // A form kept from an earlier pass is not requested again. The main variant loads the form
        // directly, while any other variant must first be made main, and MainVariantListener then
        // calls sendRequestUserForm.
        if (creditForm == null && isMainVariant) {
            sendRequestUserForm();
        } else if (creditForm == null) {
            Bundle arg = getArguments();
            if (arg != null) {
                String productId = arg.getString(PRODUCT_ID);
                String variantId = arg.getString(VARIANT_ID);
                // A null or non-numeric product or variant id is sent as 0, because parseLong gets
                // "" in place of null and 0 as its fallback.
                SetMainVariantRequest request = new SetMainVariantRequest(
                        NumberUtils.parseLong(productId == null ? "" : productId, 0),
                        NumberUtils.parseLong(variantId == null ? "" : variantId, 0));
                request.addListener(new MainVariantListener(this));
                sendRequest(request);
            }
        }
        // With no saved state the label is computed for step 0. While formLayouts is still empty,
        // size() - 1 is -1, so no step is last and the continue label is shown.
        updateBtnText(dataBundle != null ? dataBundle.getInt(CURRENT_STEP) : 0);
    }

    /**
     * Nothing is sent when the fragment has no arguments. ProductsRequestListener receives the
     * result.
     */
    private void sendRequestUserForm() {
        Bundle extraBundle = getArguments();
        if (extraBundle != null) {
            // The pprid is passed only when the key exists, because getLong would otherwise return
            // 0. The third argument is 12 only when the increase-limit flag is true and null
            // otherwise. The flag defaults to false for bundles that never stored it.
            CreditUserFormRequest requestForm = new CreditUserFormRequest(
                    extraBundle.getString(PRODUCT_ID),
                    extraBundle.containsKey(PPR_ID) ? extraBundle.getLong(PPR_ID) : null,
                    extraBundle.getBoolean("is_request_type_increase_limit") ? 12 : null);
            requestForm.addListener(new ProductsRequestListener(this));
            sendRequest(requestForm);
        }
    }

    @Override
    public void setTitle() {
        setTitle(R.string.loan_application);
    }

    /**
     * The last index shows the send label and every other index shows continue. For example, with
     * four steps, index 3 gets send_application_btn and indexes 0 to 2 get text_continue.
     */
    private void updateBtnText(int step) {
        viewsState.setBtnText(step == formLayouts.size() - 1
                ? R.string.send_application_btn : R.string.text_continue);
    }

    @Override
    public void onBtnClick() {

        // The current step doubles as an index into formLayouts. Validation runs only on that
        // step's layout, so earlier steps are not checked again before sending.
        int currentStep = stepView.getCurrentStep();
        if (formLayouts.get(currentStep).validate()) {
            int nextStep = currentStep + 1;
            if (nextStep < formLayouts.size()) {
                // Only one step layout is visible at a time. The current one is hidden before the
                // next one is shown and the StepView moves, which keeps formLayouts and the
                // StepView index in step.
                formLayouts.get(currentStep).setVisibility(View.GONE);
                formLayouts.get(nextStep).setVisibility(View.VISIBLE);
                stepView.go(nextStep);
                updateBtnText(nextStep);
                // Focus and the jump to the top are posted after the visibility change so they
                // apply once the new step is laid out. Otherwise the scroll position from the
                // previous, longer step could remain.
                stepView.postDelayed(() -> {
                    stepView.requestFocus();
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }, 2);
                sendLoanScreenAnalytic(formLayouts.get(nextStep));
            } else {
                // The final step has no next index, so a valid last step triggers submission
                // through the base class instead of moving on.
                sendAdditionalDataScreenAnalytic(currentStep);
                sendActionRequest();
            }

        } else {
            // A failed validation leaves the step unchanged and only shows a toast.
            UiUtils.showCenterToast(getContext(), R.string.loan_application_not_valid);
        }
    }

    private void sendLoanScreenAnalytic(CreditFormLayout screenName) {
        // Maps the layout's screen type to its analytics event. Any other type logs nothing.
        switch (screenName.getScreenType()) {
            case PERSON:
                Analytics.logEvent("loanScreen_persdata");
                break;
            case ADDRESS:
                Analytics.logEvent("loanScreen_addressdata");
                break;
            case WORK:
                Analytics.logEvent("loanScreen_JobData");
                break;
            case OTHER:
                Analytics.logEvent("loanScreen_ExtraData");
                break;
        }
    }

    private void sendAdditionalDataScreenAnalytic(int currentStep) {
        // Logs the continue click for the final step before the form is sent.
        Analytics.logEvent(ANALYTICS_CONTINUE_BTN_CLICK);
        Bundle bundle = new Bundle();
        for (int i = 0; i < formLayouts.get(currentStep).getChildCount(); i++) {
            View tempView = formLayouts.get(currentStep).getChildAt(i);
            if (tempView instanceof CreditFormLayout) {
                if (tempView.getVisibility() == View.VISIBLE) {
                    CreditFormLayout layout = (CreditFormLayout) tempView;
                    switch (layout.getPayReqKey()) {
                        case INCOMES:
                            if (layout.getChildCount() > 2) {
                                bundle.putString("ExtraIncome", "true");
                            }
                            break;
                        case EXPENSES:
                            if (layout.getChildCount() > 2) {
                                bundle.putString("ExtraExpens", "true");
                            }
                            break;
                        case "cohabitingRelatives":
                            bundle.putString("Relatives", "true");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private void clearFockusInStepOneAndTwo(int currentStep) {
        if (currentStep == 0 || currentStep == 1) {
            new Handler().postDelayed(() -> {
                View view;
                if (currentStep == 0) {
                    view = viewsState.getContent().findViewById(R.id.form_layout_address);
                } else {
                    view = viewsState.getContent().findViewById(R.id.form_layout_work);
                }
                TextboxControl textbox = view.findViewById(R.id.flat);
                if (textbox != null) {
                    textbox.clearFocus();
                }

                textbox = view.findViewById(R.id.building);
                if (textbox != null) {
                    textbox.clearFocus();
                }
            }, 50);

        }
    }


    @Override
    public boolean customBackBehaviour() {
        // Before the view is set up there are no steps, so false returns control to the default
        // back handling.
        if (stepView == null) {
            return false;
        }
        int currentStep = stepView.getCurrentStep();
        // The back key steps back through the form only while the StepView is enabled and the user
        // is past the first step. getBackStepCountAfterConfirm disables the StepView, so after
        // confirmation the back key is no longer intercepted. On step 0 false is returned and the
        // screen closes normally.
        if (stepView.isEnabled() && currentStep > 0) {
            formLayouts.get(currentStep).setVisibility(View.GONE);
            formLayouts.get(currentStep - 1).setVisibility(View.VISIBLE);
            stepView.go(currentStep - 1);
            updateBtnText(currentStep - 1);
            stepView.requestFocus();
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return true;
        } else {
            return false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view model is scoped to this fragment and created before the base view is built.
        // createRequest reads the filial id from it.
        creditFormFragmentViewModel = new ViewModelProvider(this).get(CreditFormFragmentViewModel.class);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void createForm() throws NoPayAccountsException, NoValidFormException {
        // Failing here reports the missing form through the exception declared by the base class.
        // No steps are built.
        if (creditForm == null) {
            throw new NoValidFormException(getString(R.string.no_objects));
        }
        // Step titles and step layouts are added in the same order and under the same conditions,
        // so the StepView labels match formLayouts. For example, without address info the titles
        // are loan_steps[0], [2] and [3], formLayouts holds person, work and other, and work sits
        // at index 1.
        ArrayList<String> stepsTitle = new ArrayList<>();
        if (creditForm.getPersonalInfo() != null) {
            stepsTitle.add(getResources().getStringArray(R.array.loan_steps)[0]);
            createPersonalInfoStep(creditForm.getPersonalInfo());
        }
        if (creditForm.getAddressInfo() != null) {
            stepsTitle.add(getResources().getStringArray(R.array.loan_steps)[1]);
            createAddressInfoStep(creditForm.getAddressInfo());
        }
        if (creditForm.getWorkInfo() != null) {
            stepsTitle.add(getResources().getStringArray(R.array.loan_steps)[2]);
            createWorkInfoStep(creditForm.getWorkInfo());
        }
        if (creditForm.getOtherInfo() != null) {
            stepsTitle.add(getResources().getStringArray(R.array.loan_steps)[3]);
            createOtherInfoStep(creditForm.getOtherInfo());
        }

        // setSteps must come after every create*Step call so the StepView has one title per entry
        // in formLayouts.
        stepView.setSteps(stepsTitle);

        // Only the layout for the StepView's current step is made visible. The others are not set
        // visible anywhere in this method.
        formLayouts.get(stepView.getCurrentStep()).setVisibility(View.VISIBLE);
    }

    private void createPersonalInfoStep(CreditUserForm.PersonalInfo personalInfo) {
        Analytics.logEvent("loanScreen_persdata");
        // The personal step reuses the base class's formLayout instead of looking one up by id.
        // The cast assumes the inflated layout is a CreditFormLayout.
        personLayout = (CreditFormLayout) formLayout;
        personLayout.setScreenType(CreditFormLayout.ScreenType.PERSON);
        formLayouts.add(personLayout.setFragment(this, null));
        // The passport title is added only when at least one of the passport rows below will be
        // added. The birth place test repeats the one used for its row, so an empty birth place
        // produces no title on its own.
        if (personalInfo.getFio() != null || personalInfo.getBirthDate() != null
                || personalInfo.getGender() != null || personalInfo.getCitizenship() != null
                || personalInfo.getDocument() != null
                || (personalInfo.getBirthPlace() != null
                && !personalInfo.getBirthPlace().getValue().isEmpty())) {
            personLayout.addCreditTitle(R.string.loan_passport_data);
        }
        if (personalInfo.getFio() != null) {
            personLayout.addRow(personalInfo.getFio().create(R.string.loan_fio, "fio")
                    .setReadOnly(true));
        }
        if (personalInfo.getBirthDate() != null) {
            personLayout.addRow(personalInfo.getBirthDate()
                    .create(R.string.loan_birthdate, "birthDate")
                    .setReadOnly(true));
        }
        if (personalInfo.getGender() != null) {
            List<SelectItem> values = personalInfo.getGender().getValues();
            if (values == null) {
                values = new ArrayList<>(1);
            }
            // A gender with no value list gets a single item built from its own id and name, so
            // the select control has at least the current option to show.
            if (values.isEmpty()) {
                values.add(new SelectItem(
                        personalInfo.getGender().getId(),
                        personalInfo.getGender().getName()
                ));
            }
            // Gender stays editable only while it has no value. A gender already filled in is
            // locked but still required.
            personLayout.addRow(personalInfo.getGender()
                    .create(R.string.loan_gender, "gender")
                    .setValues(values)
                    .setReadOnly(!TextUtils.isEmpty(personalInfo.getGender().getValue()))
                    .setRequired());
        }
        if (personalInfo.getCitizenship() != null) {
            personLayout.addRow(personalInfo.getCitizenship()
                    .create(R.string.loan_citizenship, "citizenship")
                    .setReadOnly(true));
        }
        if (personalInfo.getDocument() != null) {
            personLayout.addRow(personalInfo.getDocument()
                    .create(R.string.loan_document, "document")
                    .setReadOnly(true));
        }
        if (personalInfo.getBirthPlace() != null
                && !personalInfo.getBirthPlace().getValue().isEmpty()) {
            personLayout.addRow(personalInfo.getBirthPlace()
                    .create(R.string.loan_birthplace, "birthPlace")
                    .setReadOnly(true));
        }

        // The previous name is the only personal-data name the user can edit, so it carries the
        // two-word name validators that the read-only name does not need.
        if (personalInfo.getPreviousName() != null) {
            personLayout.addCreditTitle(R.string.previous_name);
            personLayout.addRow(personalInfo.getPreviousName()
                    .create(R.string.loan_prev_fio, "previousName")
                    .addValidators(fioValidators));
        }

        if (personalInfo.getMobilePhone() != null || personalInfo.getEmail() != null) {
            personLayout.addCreditTitle(R.string.loan_contact_data);

            // The row is cast to MaskControl on the assumption that the MOBILEBOX type produces
            // one. Pasting a phone number is then turned on for it.
            if (personalInfo.getMobilePhone() != null) {
                ((MaskControl) personLayout.addRow(personalInfo.getMobilePhone()
                        .create(R.string.loan_phone, "mobilePhone")
                        .setType(CreditFormLayout.Type.MOBILEBOX)
                        .setRequired())).setNeedPastePhoneNumber(true);
            }
            if (personalInfo.getEmail() != null) {
                // The email is checked with the Android platform email pattern. The email keyboard
                // is set only when the returned control is a TextboxControl.
                ValidateControl control = personLayout.addRow(personalInfo.getEmail()
                        .create(R.string.loan_email, "email")
                        .setRequired()
                        .addValidator(new Validator(Validator.ValidatorType.REGEXP, Patterns.EMAIL_ADDRESS.pattern(), null)));

                if (control instanceof TextboxControl) {
                    ((TextboxControl) control).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
            }
        }
    }

    private void createAddressInfoStep(CreditUserForm.AddressInfo addressInfo) {
        // The layout comes from the inflated content and is registered in formLayouts before any
        // row is added, so the step index stays aligned even if the method returns early below.
        addrLayout = viewsState.getContent().findViewById(R.id.form_layout_address);
        addrLayout.setScreenType(CreditFormLayout.ScreenType.ADDRESS);
        formLayouts.add(addrLayout.setFragment(this, null));
        CreditUserForm.Address permanentRegAddr = addressInfo.getPermanentRegAddr();
        if (permanentRegAddr != null) {
            addrLayout.addCreditTitle(R.string.loan_permanent_address);
            addrLayout.addAddress(permanentRegAddr, "permanentRegAddr", 0, 0);
        }
        if (addressInfo.getPermanentRegAddrOwnership() != null) {
            addrLayout.addRow(addressInfo.getPermanentRegAddrOwnership()
                    .create(R.string.loan_in_property, "permanentRegAddrOwnership"));
        }
        // Without an activity the method stops after the ownership row. All later address rows and
        // the initial visibility pass are skipped for this build.
        if (getActivity() == null) {
            return;
        }
        Resources resources = getActivity().getResources();
        if (addressInfo.getPermanentRegDate() != null) {
            addrLayout.addRow(addressInfo.getPermanentRegDate()
                    .create(R.string.loan_date_of_permanent_reg, "permanentRegDate")
                    .setType(CreditFormLayout.Type.DATE)
                    .setRequired(addressInfo.isPermanentRegDateRequired())
                    .setVariable(true),
                    resources.getString(R.string.loan_date_of_permanent_reg)
            );
        }
        // This checkbox reports changes through methodToPass, which shows the temporary address
        // rows only while it is checked.
        if (addressInfo.getTemporaryReg() != null) {
            addrLayout.addCheckbox(addressInfo.getTemporaryReg()
                    .create(R.string.loan_have_temp_reg, "temporaryReg"), R.id.have_temp_reg)
                    .hideSpace().setChangeListener(this);
        }
        if (addressInfo.getTemporaryRegAddr() != null) {
            addrLayout.addCreditTitle(R.string.loan_temp_address).setId(R.id.temp_address_title);
            addrLayout.addAddress(addressInfo.getTemporaryRegAddr(), "temporaryRegAddr", R.id.temp_address, 0);
        }
        if (addressInfo.getTemporaryRegAddrFromDate() != null) {
            addrLayout.addRow(addressInfo.getTemporaryRegAddrFromDate()
                            .create(R.string.loan_temp_date, "temporaryRegAddrFromDate")
                            .setType(CreditFormLayout.Type.DATE).setRequired()
                            .setVariable(true),
                    R.id.date_of_temp, -1,
                    resources.getString(R.string.loan_temp_date));
        }
        if (addressInfo.getTemporaryRegAddrToDate() != null) {
            addrLayout.addRow(addressInfo.getTemporaryRegAddrToDate()
                            .create(R.string.loan_temp_date_prior_to, "temporaryRegAddrToDate")
                            .setType(CreditFormLayout.Type.DATE).setRequired(),
                    R.id.date_of_temp_prior_to, -1,
                    resources.getString(R.string.loan_temp_date_prior_to));
        }
        // Applies the initial visibility of the temporary address rows from the checkbox's
        // starting state. When no temporary-registration checkbox was added, setVisibleByCheckbox
        // finds none and leaves those rows visible.
        methodToPass(R.id.have_temp_reg);

        // The "residence equals registration" checkbox is offered only when the server gave that
        // field a non-empty value. A null or empty value means no checkbox, and the residence rows
        // always show.
        boolean residenceEqualsReg = false;
        if (addressInfo.getResidenceEqualsRegAddr() != null
                && addressInfo.getResidenceEqualsRegAddr().getValue() != null
                && !addressInfo.getResidenceEqualsRegAddr().getValue().isEmpty()) {
            residenceEqualsReg = true;
        }
        if (residenceEqualsReg) {
            addrLayout.addCheckbox(addressInfo.getResidenceEqualsRegAddr()
                            .create(R.string.loan_address_of_residence_coincides_with_req, "residenceEqualsRegAddr"),
                    R.id.residence_equals_reg).hideSpace().setChangeListener(this);
        }
        // The residence address, its ownership and its date rows are hidden by methodToPass while
        // that checkbox is checked.
        if (addressInfo.getResidenceAddr() != null) {
            addrLayout.addCreditTitle(R.string.loan_residence_address).setId(R.id.residence_address_title);
            addrLayout.addAddress(addressInfo.getResidenceAddr(), "residenceAddr", R.id.residence_address, 0);
        }
        if (addressInfo.getResidenceAddrOwnership() != null) {
            addrLayout.addRow(addressInfo.getResidenceAddrOwnership()
                    .create(R.string.loan_in_property, "residenceAddrOwnership"), R.id.residence_property, -1);
        }
        if (addressInfo.getResidenceStayFromDate() != null) {
            addrLayout.addRow(addressInfo.getResidenceStayFromDate()
                            .create(R.string.loan_date_of_residence, "residenceStayFromDate")
                            .setType(CreditFormLayout.Type.DATE).setRequired()
                            .setVariable(true), R.id.date_of_residence, -1,
                    resources.getString(R.string.loan_date_of_residence));
        }
        // Runs only after the residence rows exist, because setVisibleByCheckbox silently skips
        // ids it cannot find.
        if (residenceEqualsReg) {
            methodToPass(R.id.residence_equals_reg);
        }
    }

    /**
     * Called both by the checkboxes on change and directly during step creation to set initial
     * visibility. Each known checkbox id maps to the rows it controls, and unknown ids are
     * ignored.
     */
    @Override
    public void methodToPass(int id) {
        if (id == R.id.have_temp_reg) {
            CheckboxControl checkbox = addrLayout.findViewById(id);
            if (checkbox != null && checkbox.isChecked()) {
                Analytics.logEvent("loan_TemporaryAddressMark");
            }
            setVisibleByCheckbox(addrLayout, 0, id, R.id.temp_address_title, R.id.temp_address,
                    R.id.date_of_temp, R.id.date_of_temp_prior_to);
        } else if (id == R.id.residence_equals_reg) {
            CheckboxControl checkbox = addrLayout.findViewById(id);
            if (checkbox != null && checkbox.isChecked()) {
                Analytics.logEvent("loan_TemporaryAndRealAddressSameMark");
            }
            // Passing View.GONE as invert means any non-zero value. These rows show only while the
            // checkbox exists and is unchecked, so checking "same as registration" hides the
            // separate residence address.
            setVisibleByCheckbox(addrLayout, View.GONE, id, R.id.residence_address_title, R.id.residence_address,
                    R.id.residence_property, R.id.date_of_residence);
        } else if (id == R.id.have_adults_dependents) {
            // The adult dependents quantity row is shown only while its checkbox is checked, and
            // the children case below works the same way.
            setVisibleByCheckbox(otherLayout, 0, id, R.id.quantity_of_adults_dependents);
        } else if (id == R.id.have_children_dependents) {
            setVisibleByCheckbox(otherLayout, 0, id, R.id.quantity_of_children_dependents);
        }
    }

    // invert == 0: views shown while the checkbox is checked (or missing); otherwise shown while it is unchecked
    private void setVisibleByCheckbox(ViewGroup layout, int invert, int checkboxId, int... ids) {
        CheckboxControl checkbox = layout.findViewById(checkboxId);
        // For example, with invert 0 and a checked box the result is VISIBLE. With a non-zero
        // invert and a checked box it is GONE. With a non-zero invert and no checkbox it is also
        // GONE.
        int visibility = (invert == 0 ? checkbox == null || checkbox.isChecked() : checkbox != null && !checkbox.isChecked())
                ? View.VISIBLE : View.GONE;
        for (int id : ids) {
            View v = layout.findViewById(id);
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }

    private void createWorkInfoStep(CreditUserForm.WorkInfo workInfo) {

        workLayout = viewsState.getContent().findViewById(R.id.form_layout_work);
        workLayout.setScreenType(CreditFormLayout.ScreenType.WORK);
        formLayouts.add(workLayout.setFragment(this, null));
        // The radio group exists only when a workplace is optional. Its listener reads
        // statusControl and haveWorkFields when the user switches, by which time the block below
        // has assigned statusControl under the same condition.
        if (workInfo.workplaceNotNecessary) {
            RadioGroup radioGroup = workLayout.addWorkSwitchControl().getWorkingRadioGroup();
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                if (checkedId == R.id.workSwitch) {
                    Analytics.logEventWithInfo("loan_WorkOrNotMark", "Work");
                    // Choosing "works" shows every recorded work control and hides the
                    // unemployed-status picker. Choosing "does not work" does the reverse.
                    for (int i = 0; i < haveWorkFields.size(); i++) {
                        ValidateControl control = haveWorkFields.get(i);
                        if (control != null) {
                            control.setVisibility(View.VISIBLE);
                        }
                    }

                    statusControl.setVisibility(View.GONE);
                } else if (checkedId == R.id.doNotWorkSwitch) {
                    Analytics.logEventWithInfo("loan_WorkOrNotMark", "Not");
                    for (int i = 0; i < haveWorkFields.size(); i++) {
                        ValidateControl control = haveWorkFields.get(i);
                        if (control != null) {
                            control.setVisibility(View.GONE);
                        }
                    }

                    statusControl.setVisibility(View.VISIBLE);
                }
            });
        }
        if (workInfo.workplaceNotNecessary) {
            statusControl = (SearchByItemsControl) workLayout
                    .addRow(workInfo.getUnemployedVariantsField()
                            .create(R.string.loan_status, "position")
                            .setType(CreditFormLayout.Type.SEARCH_BY_ITEMS)
                            .setRequired());
            // Hidden at first, which matches no radio option being chosen yet. The work fields
            // stay visible until the user picks "does not work".
            statusControl.setVisibility(View.GONE);
        }

        SearchItemControl orgNameCtrl = null;
        if (workInfo.getOrgName() != null) {
            orgNameCtrl = (SearchItemControl) workLayout.addRow(
                    workInfo.getOrgName()
                            .create(R.string.loan_org_name, "orgName")
                            .setType(CreditFormLayout.Type.SEARCH_ORG)
                            .setRequired());

        }
        // Added even when null so every optional work control goes through the same path. The
        // toggle loops skip null entries.
        haveWorkFields.add(orgNameCtrl);

        ValidateControl economySectorCtrl = null;
        if (workInfo.getEconomySector() != null) {
            economySectorCtrl = workLayout.addRow(
                    workInfo.getEconomySector()
                            .create(R.string.loan_economy_sector, "economySector")
                            .setType(CreditFormLayout.Type.SEARCH_BY_ITEMS));

        }
        haveWorkFields.add(economySectorCtrl);

        AddressControl orgAddrCtrl = null;
        if (workInfo.getOrgAddr() != null) {
            orgAddrCtrl = workLayout.addAddress(workInfo.getOrgAddr(), "orgAddr", 0, R.string.loan_office);
            // The org address follows the org name only when both controls exist. Selecting an
            // organization copies its address into the address control, and a null selection
            // passes null to setAddress.
            if (orgAddrCtrl != null && orgNameCtrl != null) {
                SearchItemControl finalOrgNameCtrl = orgNameCtrl;
                AddressControl finalOrgAddrCtrl = orgAddrCtrl;
                orgNameCtrl.setCallable(() -> {
                    CreditUserForm.OrgInfo orgInfoLoan = (CreditUserForm.OrgInfo) finalOrgNameCtrl.getSelectedItem();
                    finalOrgAddrCtrl.setAddress(orgInfoLoan == null ? null : orgInfoLoan.getOrgAddr());
                });
            }
        }
        haveWorkFields.add(orgAddrCtrl);

        CityPhoneControl orgPhoneCtrl = null;
        // The office phone needs both a code and a number. With either one missing, no control is
        // built and null is recorded.
        if (workInfo.getOrgPhoneCode() != null && workInfo.getOrgPhone() != null) {
            orgPhoneCtrl = workLayout.addCityPhone(
                    workInfo.getOrgPhoneCode(),
                    workInfo.getOrgPhone(),
                    R.string.loan_org_phone, false, "orgPhoneCode", "orgPhone");
        }
        haveWorkFields.add(orgPhoneCtrl);

        if (workInfo.getPosition() != null) {
            positionControl = (SearchByItemsControl) workLayout.addRow(workInfo.getPosition()
                    .create(R.string.loan_position, "position")
                    .setType(CreditFormLayout.Type.SEARCH_BY_ITEMS)
                    .setRequired());
        }
        haveWorkFields.add(positionControl);

        ValidateControl experience = null;
        if (workInfo.getExperience() != null) {
            experience = workLayout.addRow(
                    workInfo.getExperience().create(R.string.loan_experience, "experience")
                            .setRequired()
                            .setDigitOnly());
            // The three-character limit applies only when the control is a TextboxControl, which
            // together with digit-only input caps experience at 999.
            if (experience instanceof TextboxControl) {
                ((TextboxControl) experience).setMaxLength(3);
            }
        }
        haveWorkFields.add(experience);

        if (workInfo.getSalary() != null) {
            // Salary is entered as a sum in roubles and is not recorded in haveWorkFields, so it
            // stays visible when the user chooses "does not work".
            TextboxControl salary = workLayout.addTextbox(
                    workInfo.getSalary()
                            .create(R.string.loan_salary, "salary")
                            .setRequired()
                            .setSum());
            salary.setCurrency(Currency.RUB);
        }

        CityPhoneControl orgPhone = null;
        if (workInfo.getWorkplacePhoneCode() != null && workInfo.getWorkplacePhone() != null) {
            orgPhone = workLayout.addCityPhone(
                    workInfo.getWorkplacePhoneCode(),
                    workInfo.getWorkplacePhone(),
                    R.string.loan_work_phone, false, "workplacePhoneCode", "workplacePhone");
        }
        haveWorkFields.add(orgPhone);

        if (workInfo.getEducation() != null) {
            workLayout.addRow(
                    workInfo.getEducation().create(R.string.loan_education, "education")
                            .setRequired());
        }
    }

    private void createOtherInfoStep(CreditUserForm.OtherInfo otherInfo) {

        otherLayout = viewsState.getContent().findViewById(R.id.other_layout_work);
        otherLayout.setScreenType(CreditFormLayout.ScreenType.OTHER);
        formLayouts.add(otherLayout.setFragment(this, null));
        // Incomes and expenses share addMoneyArray and differ only in titles and key. Each section
        // is skipped when its list is empty.
        if (!otherInfo.getIncomes().isEmpty()) {
            addMoneyArray(otherLayout, otherInfo.getIncomes(), R.string.loan_additional_income,
                    R.string.loan_income_type, R.string.loan_income_amount, INCOMES);
        }
        if (!otherInfo.getExpenses().isEmpty()) {
            addMoneyArray(otherLayout, otherInfo.getExpenses(), R.string.loan_expense, R.string.loan_expense_type,
                    R.string.loan_expense_amount, EXPENSES);
        }
        // The "no cohabitants" checkbox is added right after the relatives block and controls it.
        // It hides multipleAddLayout, which addRelativesArray assigns, and the flag it sets is
        // sent with the form.
        if (!otherInfo.getCohabitingRelatives().isEmpty()) {
            addRelativesArray(otherLayout, otherInfo.getCohabitingRelatives());
            CheckboxControl checkboxControl = otherLayout.addCheckbox(new Field(R.string.loan_no_cohabitants, null), 0);
            // On check, the relatives block is hidden and the screen scrolls to the checkbox,
            // whose position has just moved up. Unchecking shows the block again and clears the
            // flag.
            checkboxControl.setListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(@NonNull CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        multipleAddLayout.setVisibility(View.GONE);
                        isNoCohabitingRelative = true;
                        startProgramScrollTo(checkboxControl);
                    } else {
                        multipleAddLayout.setVisibility(View.VISIBLE);
                        isNoCohabitingRelative = false;
                    }
                }
            });
        }
        // Contact person rows go into their own nested layout keyed "contactPerson", so their
        // request keys such as "fio" and "phone" are grouped apart from the same keys elsewhere on
        // the step.
        if (otherInfo.getContactPerson() != null) {
            CreditFormLayout layout = new CreditFormLayout(getContext());
            layout.setFragment(this, "contactPerson");

            layout.addCreditTitle(R.string.loan_contact_person);
            if (otherInfo.getContactPerson().getFio() != null) {
                ((TextboxControl) layout
                        .addRow(otherInfo.getContactPerson().getFio()
                                .create(R.string.loan_fio, "fio")
                                .setRequired()
                                .addValidators(fioValidators)))
                        .setSingleLine(true);
            }
            if (otherInfo.getContactPerson().getPhone() != null) {
                ((MaskControl) layout
                        .addRow(otherInfo.getContactPerson().getPhone()
                                .create(R.string.loan_phone, "phone")
                                .setType(CreditFormLayout.Type.MOBILEBOX)
                                .setRequired()))
                        .setNeedPastePhoneNumber(true);
            }
            if (otherInfo.getContactPerson().getRelationDegree() != null) {
                layout.addRow(otherInfo.getContactPerson()
                        .getRelationDegree()
                        .create(R.string.loan_relation_degree, "relationDegree")
                        .setRequired());
            }
            otherLayout.addToLayout(layout);
        }
        // Each dependents count is paired with a checkbox. The methodToPass call right after each
        // pair applies the initial state, showing the count only while the checkbox is checked.
        if (otherInfo.getAdultDependents() != null || otherInfo.getChildrenDependents() != null) {
            otherLayout.addCreditTitle(R.string.loan_dependents);

            if (otherInfo.getAdultDependents() != null) {
                otherLayout.addCheckbox(new Field(R.string.loan_adults_dependents, null), R.id.have_adults_dependents).setChangeListener(this);
                otherLayout.addRow(otherInfo.getAdultDependents()
                        .create(R.string.loan_quantity_of_dependents, "adultDependents")
                        .setDigitOnly(true)
                        .setRequired(), R.id.quantity_of_adults_dependents, -1);
                methodToPass(R.id.have_adults_dependents);
            }
            if (otherInfo.getChildrenDependents() != null) {
                otherLayout.addCheckbox(new Field(R.string.loan_children_dependents, null), R.id.have_children_dependents).setChangeListener(this);
                otherLayout.addRow(otherInfo.getChildrenDependents()
                        .create(R.string.loan_quantity_of_dependents, "childrenDependents")
                        .setDigitOnly(true)
                        .setRequired(), R.id.quantity_of_children_dependents, -1);
                methodToPass(R.id.have_children_dependents);
            }
        }
        // Car rows go into a nested layout keyed AUTO. Other vehicles are added straight to
        // otherLayout and so appear before the nested layout, which is attached only afterwards.
        if (otherInfo.getAuto() != null || otherInfo.getOtherVehicles() != null) {
            otherLayout.addCreditTitle(R.string.loan_owned_vehicles);

            CreditFormLayout layout = new CreditFormLayout(getContext());
            layout.setFragment(this, AUTO);

            if (otherInfo.getAuto() != null) {
                if (otherInfo.getAuto().getModel() != null) {
                    layout.addRow(otherInfo.getAuto()
                            .getModel()
                            .create(R.string.loan_auto_model, "model"));
                }
                if (otherInfo.getAuto().getNumber() != null) {
                    layout.addRow(otherInfo.getAuto()
                            .getNumber()
                            .create(R.string.loan_auto_number, "number"));
                }
                if (otherInfo.getAuto().getMadeYear() != null) {
                    layout.addRow(otherInfo.getAuto()
                            .getMadeYear()
                            .create(R.string.loan_auto_made_year, "madeYear"));
                }
                if (otherInfo.getAuto().getBuyYear() != null) {
                    layout.addRow(otherInfo.getAuto()
                            .getBuyYear()
                            .create(R.string.loan_auto_buy_year, "buyYear"));
                }
            }
            if (otherInfo.getOtherVehicles() != null) {
                otherLayout.addRow(otherInfo.getOtherVehicles()
                        .create(R.string.loan_other_vehicle, "otherVehicles"));
            }
            otherLayout.addToLayout(layout);
        }

        // The property title is added only when at least one of the four property checkboxes
        // follows. The checkboxes are added with id 0 and are not connected to a change listener.
        if (otherInfo.getSteadWithoutBuildings() != null
                || otherInfo.getSteadWithBuilding() != null
                || otherInfo.getFlatInHouse() != null
                || otherInfo.getIndividualHouseForPermanentResidence() != null) {
            otherLayout.addCreditTitle(R.string.loan_property);

            if (otherInfo.getSteadWithoutBuildings() != null) {
                otherLayout.addCheckbox(otherInfo.getSteadWithoutBuildings()
                        .create(R.string.loan_stead_with_buildings, "steadWithoutBuildings"), 0);
            }
            if (otherInfo.getSteadWithBuilding() != null) {
                otherLayout.addCheckbox(otherInfo.getSteadWithBuilding()
                        .create(R.string.loan_stead_with_building, "steadWithBuilding"), 0);
            }
            if (otherInfo.getFlatInHouse() != null) {
                otherLayout.addCheckbox(otherInfo.getFlatInHouse()
                        .create(R.string.loan_flat_in_house, "flatInHouse"), 0);
            }
            if (otherInfo.getIndividualHouseForPermanentResidence() != null) {
                otherLayout.addCheckbox(otherInfo.getIndividualHouseForPermanentResidence()
                        .create(R.string.loan_house_for_permanent_residence, "individualHouseForPermanentResidence"), 0);
            }
        }
    }

    /**
     * Works only while the fragment has a view. The 100 ms delay lets the relatives block finish
     * hiding, so getBottom reflects the new layout.
     */
    private void startProgramScrollTo(final View viewToOpen) {
        if (getView() != null) {
            final ExtendScrollView scrollView = getView().findViewById(R.id.scroll);
            scrollView.postDelayed(() -> scrollView.smoothScrollTo(0, viewToOpen.getBottom()), 100);
        }
    }

    /**
     * Builds one MultipleAddLayout for a list of money entries. The section title and the layout
     * are attached to formLayout only if isValidAndResetFields returns true.
     */
    private void addMoneyArray(CreditFormLayout formLayout, List<CreditUserForm.MoneyField> array,
                               int title, int idTypeTitle, int idPriceTitle, String name) {
        MultipleAddLayout layout = new MultipleAddLayout(getContext());
        layout.setFragment(this, name);

        // Each entry starts from resetFields and then adds its type and amount fields. addClick
        // runs for every entry except a last one that has no values. For example, with three
        // entries and an empty last one, addClick runs for the first two only.
        for (int i = 0; i < array.size(); i++) {
            layout.resetFields();

            CreditUserForm.MoneyField field = array.get(i);

            if (field.getType() != null) {
                layout.addField(field.getType().create(idTypeTitle, "type").setRequired());
            }
            if (field.getAmount() != null) {
                Field currentField = field.getAmount().create(idPriceTitle, "amount").setRequired().setSum();
                // Income amounts carry the extra SUM_VALIDATOR. Expense amounts are only required
                // sums.
                if (idPriceTitle == R.string.loan_income_amount) {
                    currentField.addValidator(Validator.SUM_VALIDATOR);
                }
                layout.addField(currentField);
            }
            if (i < array.size() - 1 || field.hasValues()) {
                layout.addClick();
            }
        }

        if (layout.isValidAndResetFields()) {
            formLayout.addCreditTitle(title);
            formLayout.addToLayout(layout);
        }
    }

    /**
     * Builds the relatives list the same way as addMoneyArray, but keeps the layout in
     * multipleAddLayout so the "no cohabitants" checkbox can hide it.
     */
    private void addRelativesArray(CreditFormLayout formLayout, List<CreditUserForm.CohabitingRelative> array) {
        multipleAddLayout = new MultipleAddLayout(getContext());
        // The view model comes from the activity's provider, not from this fragment's, so this
        // layout shares it with any other component that asks the activity for the same class.
        multipleAddLayout.setCreditFormViewModel(new ViewModelProvider(requireActivity()).get(CreditFormViewModel.class));
        multipleAddLayout.setFragment(this, "cohabitingRelatives");
        for (int i = 0; i < array.size(); i++) {
            multipleAddLayout.resetFields();

            CreditUserForm.CohabitingRelative field = array.get(i);

            // A relative's name must have at least three words, stricter than the two-word
            // fioValidators used for the applicant's previous name and for the contact person.
            if (field.getFio() != null) {
                multipleAddLayout.addField(field.getFio()
                        .create(R.string.loan_fio, "fio")
                        .setInput(Field.Input.TEXTBOX)
                        .setRequired()
                        .addValidator(ValidatorUtils.getNameLoanPatternValidator(getContext()))
                        .addValidator(ValidatorUtils.getMinThreeWordsValidator(getContext())));

            }
            if (field.getBirthDate() != null) {
                multipleAddLayout.addField(field.getBirthDate().create(R.string.loan_birthdate, "birthDate")
                        .setType(CreditFormLayout.Type.DATE)
                        .setRequired()
                        .setVariable(true));
            }
            if (field.getRelationDegree() != null) {
                multipleAddLayout.addField(field.getRelationDegree()
                        .create(R.string.loan_relation_degree, "relationDegree"));
            }
            if (field.getOrgName() != null) {
                multipleAddLayout.addField(field.getOrgName()
                        .create(R.string.loan_org_name, "orgName")
                        .setType(CreditFormLayout.Type.SEARCH_ORG));
            }
            if (field.getEconomySector() != null) {
                multipleAddLayout.addField(field.getEconomySector()
                        .create(R.string.loan_economy_sector, "economySector")
                        .setType(CreditFormLayout.Type.SEARCH_BY_ITEMS));
            }
            if (field.getPosition() != null) {
                multipleAddLayout.addField(field.getPosition()
                        .create(R.string.loan_position, "position")
                        .setType(CreditFormLayout.Type.SEARCH_BY_ITEMS));
            }
            if (field.getSalary() != null) {
                multipleAddLayout.addField(field.getSalary().create(R.string.loan_salary, "salary").setSum());
            }

            if (i < array.size() - 1 || field.hasValues()) {
                multipleAddLayout.addClick();
            }
        }

        // The title and block are attached only when the layout reports itself valid. Otherwise
        // the relatives list does not appear on the step.
        if (multipleAddLayout.isValidAndResetFields()) {
            formLayout.addCreditTitle(R.string.loan_cohabiting_relatives);
            formLayout.addToLayout(multipleAddLayout);
        }

        // A single entry with no values is the empty template, so open is called on the block in
        // that case.
        if (array.size() == 1 && !array.get(0).hasValues()) {
            multipleAddLayout.open();
        }
    }

    /**
     * Assembles the submission from the arguments, the four step layouts and state kept in this
     * fragment. A layout whose section was absent is passed as null.
     */
    @Override
    protected Request createRequest() {

        // A missing bundle is replaced by an empty one. The containsKey checks turn absent
        // amounts, ids and income into null instead of the 0 that getLong and getDouble would
        // return.
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ArrayList<CreditAgreementRequestData> arrayList = args.getParcelableArrayList(AGREEMENT_LIST);
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        return new SendCreditFormRequest(
                args.containsKey(PPR_ID) ? args.getLong(PPR_ID) : null,
                args.containsKey(PRODUCT_AMOUNT) ? args.getDouble(PRODUCT_AMOUNT) : null,
                (CreditProduct.Period) args.getParcelable(PRODUCT_TERM),
                args.getBoolean(PRODUCT_INS),
                personLayout,
                addrLayout,
                workLayout,
                otherLayout,
                isNoCohabitingRelative,
                false,
                args.containsKey(PRODUCT_ID) ? args.getString(PRODUCT_ID) : null,
                null,
                args.containsKey(TOTAL_INCOME) ? args.getDouble(TOTAL_INCOME) : null,
                creditFormFragmentViewModel.getFilialIdValue(),
                arrayList,
                creditForm.isCustomForm());
    }

    /**
     * The listener for the send request logs its outcome before the base confirmation handling.
     */
    @Override
    public RequestListener getVerifyListener() {
        return new SendCreditFormRequestListener(this);
    }

    /**
     * Looks up views only inside the current step. When layoutId is non-zero and names a nested
     * FormLayout, the search narrows to it. If the layout is not found or is not a FormLayout, the
     * step layout itself is searched. For example, layoutId 0 searches the step directly for
     * editId.
     */
    @Override
    public View getChildById(int layoutId, int editId) {
        FormLayout layout = formLayouts.get(stepView.getCurrentStep());
        if (layoutId != 0) {
            if (layout.getId() != layoutId) {
                View view = layout.getChildById(layoutId);
                if (view instanceof FormLayout) {
                    layout = (FormLayout) view;
                }
            }
        }
        return layout.getChildById(editId);
    }

    /**
     * Stores the current step so that requestData can restore the matching button label.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_STEP, stepView.getCurrentStep());

    }

    @Override
    public int getBackStepCountAfterConfirm() {
        // Disabling the StepView stops customBackBehaviour from stepping back through the form
        // once the application is confirmed.
        stepView.setEnabled(false);
        // While attached, the count equals the parent manager's whole back stack. When detached,
        // it is 3 if CreditVariantsAdapter reports one more step back and 2 otherwise.
        if (isAdded()) {
            return getParentFragmentManager().getBackStackEntryCount();
        } else {
            if (CreditVariantsAdapter.getOneMoreStepBack()) {
                return 3;
            }
            return 2;
        }
    }

    @Override
    public String getConfirmMessage() {
        return getString(R.string.unformal_application_complete);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_credit_form;
    }


    /**
     * Loads the user form only after the set-main-variant request succeeds, so a non-main variant
     * is made main before its form is fetched.
     */
    protected static class MainVariantListener extends InsteadOfContentRequestListener<CreditFormFragment> {

        MainVariantListener(CreditFormFragment fragment) {
            super(fragment, null);
        }

        @Override
        public void setBundle(Bundle dataBundle) {
            fragment.sendRequestUserForm();
        }
    }

    /**
     * Receives the user form response, keeps it in creditForm and hands control to checkForm.
     * Because creditForm is then non-null, a later requestData call does not request the form
     * again.
     */
    protected static class ProductsRequestListener extends InsteadOfContentRequestListener<CreditFormFragment> {


        ProductsRequestListener(CreditFormFragment fragment) {
            super(fragment, null);
        }

        @Override
        public void setBundle(Bundle dataBundle) {
            // The parsed form is read under the response key "json/getCreditUserForm". A missing
            // entry leaves creditForm null, and createForm then reports it with
            // NoValidFormException.
            fragment.creditForm = dataBundle.getParcelable("json/getCreditUserForm");
            fragment.checkForm();
        }

    }

    /**
     * Handles the send response through ConfirmationRequestListener after logging the result.
     */
    protected static class SendCreditFormRequestListener extends ConfirmationRequestListener {

        SendCreditFormRequestListener(CreditFormFragment fragment) {
            super(fragment);
        }

        @Override
        public void setBundle(Bundle dataBundle) {
            // An empty or missing "confirmHtml" is logged as success and any non-empty value as
            // not_success. In both cases the bundle is then passed to the base listener.
            Analytics.logEventWithInfo(
                    "loanScreen_HasBeenSend",
                    TextUtils.isEmpty(dataBundle.getString("confirmHtml")) ?
                            "success" :
                            "not_success");
            super.setBundle(dataBundle);
        }
    }
}
