/*
 * Lets the user change a card's PIN, with the path chosen by the card's PIN encryption method. For
 * A128GCM the screen collects a four-digit PIN and passes it to CardChangePinFragmentViewModel,
 * whose LiveData drives progress, error and success. For RSA a first ChangeCardPinRequest yields a
 * public key and identity token, and the PIN is then encrypted with EncryptCardPin and sent in a
 * second request. A card without such a method gets explanatory text and the base class button
 * flow. From a deep link the card is first found by account number and PAN tail and arrives
 * through endSearchCard.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.regex.PatternSyntaxException;

import dagger.hilt.android.AndroidEntryPoint;
import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.ConfirmationRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.listener.SearchCardHost;
import ru.taltavia.faktura.multibank.api.datadroid.listener.SearchCardInAccountsListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.ChangeCardPinRequest;
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFinancesRequest;
import ru.taltavia.faktura.multibank.databinding.SimpleCardInfoBinding;
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException;
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException;
import ru.taltavia.faktura.multibank.model.Card;
import ru.taltavia.faktura.multibank.model.forms.AccountsControl;
import ru.taltavia.faktura.multibank.model.forms.Field;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import ru.taltavia.faktura.multibank.model.forms.Validator;
import ru.taltavia.faktura.multibank.network.ApiProvider;
import ru.taltavia.faktura.multibank.ui.BackInterface;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.CardDetailFragment;
import ru.taltavia.faktura.multibank.util.EncryptCardPin;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.UiUtils;
import ru.taltavia.faktura.multibank.util.UtilsKt;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.request.Request;

/**
 * Hilt injection entry point for the PIN screen. It acts as SearchCardHost, supplying the account
 * number and PAN tail used to find the card, and as BackInterface, so customBackBehaviour can
 * clear the secure window flag on back.
 */
@AndroidEntryPoint
public class CardChangePinFragment extends Hilt_CardChangePinFragment implements SearchCardHost, BackInterface {

    /**
     * Tag put on the new-PIN textbox in createForm, so the control can be found by tag.
     */
    public static final String CHANGE_PIN_TAG = "change_pin_tag";

    /**
     * Argument keys written by the deep-link newInstance. ACCOUNT_NUMBER and PAN_TAIL are read
     * back by getAccountNumber and getPanTail, and IS_DEEP_LINK is set by both factories and read
     * in requestData.
     */
    public static final String ACCOUNT_NUMBER = "account_number";
    public static final String PAN_TAIL = "panTail";
    public static final String IS_DEEP_LINK = "is_deeplink";

    /**
     * Keys written only by the accountId-based newInstance and read in onCreateView; their values
     * are passed on to createPinSession.
     */
    private static final String ACCOUNT_ID = "account_id";
    private static final String AUX_INFO_CODE = "aux_info_code";

    /**
     * Taken from the arguments in onCreate, or replaced by endSearchCard after a deep-link search.
     * createForm, onBtnClick and createRequest dereference it, so they need it to be non-null by
     * then.
     */
    protected Card card;
    /**
     * Assigned only in createForm's encryption-method branch and stays null for cards without a
     * method; the A128GCM and RSA paths that read it are reached only after that branch has run.
     */
    private TextboxControl newPinControl;

    /**
     * Computed in requestData and read by onViewCreated (for the title) and createForm (to show
     * the read-only account).
     */
    private boolean isDeepLink = false;
    private CardChangePinFragmentViewModel viewModel;
    private String auxInfoCode;
    private String accountId;

    /**
     * Deep-link entry: the card is not passed in, so IS_DEEP_LINK is true and requestData searches
     * the accounts for the card matching number and panTail.
     */
    public static CardChangePinFragment newInstance(String number, String panTail) {
        CardChangePinFragment fragment = new CardChangePinFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT_NUMBER, number);
        bundle.putString(PAN_TAIL, panTail);
        bundle.putBoolean(IS_DEEP_LINK, true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The account id is stored as decimal text (42L becomes "42") because onCreateView reads it
     * back with getString.
     */
    public static CardChangePinFragment newInstance(String auxInfoCode, Long accountId) {
        CardChangePinFragment fragment = new CardChangePinFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AUX_INFO_CODE, auxInfoCode);
        bundle.putString(ACCOUNT_ID, String.valueOf(accountId));
        bundle.putBoolean(IS_DEEP_LINK, false);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void requestData(Bundle savedInstanceState) {
        // A null argument bundle yields isDeepLink false.
        Bundle args = getArguments();
        isDeepLink = args != null && args.getBoolean(IS_DEEP_LINK, false);

        // When the card is already known, the form is built at once. Otherwise a fresh (not
        // restored) deep-link start fetches the accounts, and SearchCardInAccountsListener later
        // calls endSearchCard with the result.
        if (card != null && card.isPinEncryptionMethod()) { // если карта с кабинета имеет кастомный тип ввода пина
            checkForm();
        } else if (savedInstanceState == null && args.getBoolean(IS_DEEP_LINK, false)) {
            sendRequest(GetFinancesRequest.newAccountsRequest().addListener(new SearchCardInAccountsListener(this)));
        }
    }

    @Override
    public void endSearchCard(Card card) {
        // No matching card sends the user to FinancesFragment. A card whose PIN change is not
        // enabled gets DeepLinkErrorFragment. Only a usable card is stored, titled and given a
        // form.
        if (card == null) {
            replaceLastFragment(new FinancesFragment());
        } else {
            this.card = card;
            if (!card.isChangePinEnabledByRequestOrUrl()) {
                replaceLastFragment(new DeepLinkErrorFragment());
            } else {
                setTitle(R.string.card_pin_code);
                checkForm();
            }
        }
    }

    @Override
    public String getAccountNumber() {
        // getString with a default returns "" when the key is absent, and the missing-bundle case
        // also returns "", so the search host never gets null here or in getPanTail.
        Bundle bundle = getArguments();
        if (bundle != null)
            return bundle.getString(ACCOUNT_NUMBER, "");
        return "";
    }

    @Override
    public String getPanTail() {
        Bundle bundle = getArguments();
        if (bundle != null)
            return bundle.getString(PAN_TAIL, "");
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the arguments carry no card, this is null; requestData's first branch is then
        // skipped, and a deep-link search must supply the card.
        card = CardDetailFragment.getCard(getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Blocks screenshots and screen capture while the PIN is on screen. It is set on every
        // resume and cleared in onPause and customBackBehaviour.
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause so the secure flag does not stay on the shared activity window for
        // whatever screen follows.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // ViewModel scoped to this fragment. The custom secure flag is switched on here and
        // switched off again in customBackBehaviour.
        viewModel = new ViewModelProvider(this).get(CardChangePinFragmentViewModel.class);
        viewModel.updateCustomFlagSecure(true);
        observe();
        // Both fields are null when there are no arguments or when the fragment came from the
        // deep-link factory, which does not write these keys.
        if(getArguments() != null) {
            auxInfoCode = getArguments().getString(AUX_INFO_CODE);
            accountId = getArguments().getString(ACCOUNT_ID);
        } else {
            auxInfoCode = null;
            accountId = null;
        }
        return view;
    }

    private void observe() {
        // Error shows a dialog and hides progress; Progress shows it; Success replaces this screen
        // with SuccessFragment. Any other result type is ignored.
        viewModel.getLivedata().observe(getViewLifecycleOwner(), type -> {
            if (type instanceof CardChangePinFragmentViewModel.ChangePinResult.Error) {
                showCustomErrorDialog(((CardChangePinFragmentViewModel.ChangePinResult.Error) type).getException());
                viewsState.progressHide();
            } else if (type instanceof CardChangePinFragmentViewModel.ChangePinResult.Progress) {
                viewsState.progressShow();
            } else if (type instanceof CardChangePinFragmentViewModel.ChangePinResult.Success) {
                replaceLastFragment(SuccessFragment
                        .newInstance(R.drawable.ic_success, UtilsKt.getStringFromRemote(R.string.change_card_pin_success), null));
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.fragment_change_pin_BackButton).setOnClickListener(v -> onBackPressed());

        TextView title = view.findViewById(R.id.fragment_change_pin_title);
        // The deep-link title stays empty here because endSearchCard sets the title once the card
        // is found.
        title.setText(isDeepLink ? R.string.empty : R.string.change_card_pin);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_card_change_pin;
    }

    @Override
    protected void createForm() throws NoPayAccountsException, NoValidFormException {
        // With an encryption method the PIN is typed on screen; otherwise only a title,
        // explanatory text and the button are shown.
        if (card.isPinEncryptionMethod()) {
            addSimpleCardInfo(card);
            Field newPin = Field.newTextbox("newPin",
                    R.string.change_card_pin_hint, R.string.empty, null, false, true, true);
            newPinControl = formLayout.addTextbox(newPin);

            // The length cap of 4 matches the button rule in setCallable, which enables the button
            // only at exactly four characters.
            newPinControl.setMaxLength(4);
            newPinControl.isPincode();
            newPinControl.showPasswordBtn();
            // specificValidate returns a message to reject a value and null to accept it.
            newPinControl.addValidator(new Validator(Validator.ValidatorType.SPECIFIC, null, null) {
                @Override
                protected String specificValidate(String value) {
                    try {
                        // matches() must cover the whole string, so only exact four-digit values
                        // hit these lists. "5555" gets the identical-digits message, "4321" gets
                        // the sequence message, and "1357" passes. "7890" and "0987" are listed,
                        // but "8901" and "9012" are not.
                        if (value.matches("^[0]{4}|[1]{4}|[2]{4}|[3]{4}|[4]{4}|[5]{4}|[6]{4}|[7]{4}|[8]{4}|[9]{4}$")) {
                            return UtilsKt.getStringFromRemote(R.string.dont_use_4_identical_numbers);
                        } else if (value.matches("^0123|1234|2345|3456|4567|5678|6789|7890|0987|9876|8765|7654|6543|5432|4321|3210$")){
                            return UtilsKt.getStringFromRemote(R.string.do_not_use_ascending_or_descending_numbers_in_a_row);
                        }
                    } catch (PatternSyntaxException e) {
                        FakturaApp.crashlytics.recordException(e);
                    }
                    return null;
                }
            });
            newPinControl.setTag(CHANGE_PIN_TAG);

            newPinControl.setCallable(() -> viewsState.getBtn().setEnabled(newPinControl.getValue() != null && newPinControl.getValue().length() == 4));
            // Starts disabled because the field is empty until the callable re-enables it at four
            // characters.
            viewsState.getBtn().setEnabled(false);
            viewsState.setBtnText(R.string.change);
        } else {
            formLayout.addColorTitle(R.string.change_card_pin);
            formLayout.addText(getText(R.string.change_card_pin_text));
            if (isDeepLink) {
                // getView() is dereferenced, so this branch relies on createForm running after the
                // view exists; it shows the searched card as a fixed, read-only source account.
                AccountsControl account = getView().findViewById(R.id.account_from_fragment_form);
                account.setVisibility(View.VISIBLE);
                account.setChosenProduct(card);
                account.setReadOnly(true);
            }
            viewsState.setBtnText(R.string.change_card_pin_btn);
        }
    }

    private void addSimpleCardInfo(Card card) {
        // Inflated with attachToRoot false and then added through formLayout.addToLayout, so the
        // form layout decides where the card summary goes.
        SimpleCardInfoBinding binding = SimpleCardInfoBinding.inflate(
                LayoutInflater.from(formLayout.getContext()), formLayout, false);

        binding.nameSimpleCardInfo.setText(card.getName());
        binding.numberSimpleCardInfo.setText(card.getLast4Pan());

        formLayout.addToLayout(binding.getRoot());
    }

    @Override
    protected void onFormCreated() {
        viewsState.getBtn().setVisibility(View.VISIBLE);
    }

    @Override
    protected Request createRequest() {
        // Builds the PIN-change action for the card's product. onBtnClick builds the same request
        // type with its own listener to start the RSA path.
        return ChangeCardPinRequest.action(card.getProductId());
    }

    @Override
    public String getConfirmMessage() {
        return getString(R.string.change_card_pin_complete);
    }

    @Override
    public void onBtnClick() {
        // A128GCM needs a passing validation and a non-null value before the view model is called.
        // RSA needs only validation and first fetches key material. If validation fails, the click
        // does nothing. Cards without a method use the base class click handling.
        if (card.isPinEncryptionMethod()) {
            if (card.getPinEncryptionMethod() == Card.PinEncryptionMethod.A128GCM && formLayout.validate() && newPinControl.getValue() != null) {
                viewModel.createPinSession(accountId, auxInfoCode, card.getProductId(), newPinControl.getValue());
            } else if (card.getPinEncryptionMethod() == Card.PinEncryptionMethod.RSA && formLayout.validate()) {
                sendRequest(ChangeCardPinRequest.action(card.getProductId()).addListener(new ArgumentsForEncryptionMethodListener(this)));
            }
        } else {
            super.onBtnClick();
        }
    }

    /**
     * Static nested class holding the fragment through InsteadOfContentRequestListener rather than
     * an implicit outer reference. It receives the RSA key material and passes it to
     * startEncryptionMethodChangePin.
     */
    protected static class ArgumentsForEncryptionMethodListener extends InsteadOfContentRequestListener<CardChangePinFragment> {

        ArgumentsForEncryptionMethodListener(CardChangePinFragment fragment) {
            super(fragment, null);
        }

        @Override
        public void setBundle(Bundle data) {
            // Reads the public key and identity token from the response bundle by their extra
            // keys.
            fragment.startEncryptionMethodChangePin(data.getString("com.ftc.faktura.extra.publicKeyEncryptionMethod"),
                    data.getString("com.ftc.faktura.extra.identityCardToken "));
        }

        @Override
        public void onRequestCustomError(Request request, CustomRequestException ex) {
            // Logs the error code and message, then lets the base listener handle the error as
            // usual.
            Analytics.logEventWithInfo("EncryptionMethodChangePin error: ", ex.getErrorCode() + " " + ex.getMessage());
            super.onRequestCustomError(request, ex);
        }
    }

    private void startEncryptionMethodChangePin(String key, String identityToken) {
        // Encryption and request building share one try, so any exception from EncryptCardPin is
        // logged and shown as the generic service error instead of propagating.
        try {
            sendRequest(
                    ChangeCardPinRequest.encryptionMethodUrl(EncryptCardPin.encrypt(key, identityToken, newPinControl.getValue()), card.getProductId())
                            .addListener(new ChangePinEncryptionMethodListener(this)));
        } catch (Exception e) {
            Analytics.logEventWithInfo("EncryptionMethodChangePin error: ", e.getLocalizedMessage());
            showEncryptionMethodError();
        }
    }

    /**
     * Handles the response to the encrypted PIN: success opens SuccessFragment, and errors go to
     * showEncryptionMethodError when the host is this fragment.
     */
    protected static class ChangePinEncryptionMethodListener extends ConfirmationRequestListener {

        ChangePinEncryptionMethodListener(CardChangePinFragment fragment) {
            super(fragment);
        }

        @Override
        public void setBundle(Bundle data) {
            fragment.replaceLastFragment(SuccessFragment
                    .newInstance(R.drawable.ic_success, UtilsKt.getStringFromRemote(R.string.change_card_pin_success), null));
        }

        @Override
        public void onRequestCustomError(Request request, CustomRequestException ex) {
            Analytics.logEventWithInfo("EncryptionMethodChangePin error: ", ex.getErrorCode() + " " + ex.getMessage());
            // The listener's fragment field is not typed as CardChangePinFragment, so the cast is
            // guarded; any other host falls back to the base error handling.
            if (fragment instanceof CardChangePinFragment) {
                ((CardChangePinFragment) fragment).showEncryptionMethodError();
            } else {
                super.onRequestCustomError(request, ex);
            }
        }
    }

    @Override
    public void onReconfirmClicked(String value, Request oldSureRequest) {
        // For A128GCM, the static ApiProvider flags (sure, plus the old request's id as text) are
        // set before the view model call so the reconfirm is tied to the earlier request. Other
        // methods use the base reconfirm.
        if (card.getPinEncryptionMethod() == Card.PinEncryptionMethod.A128GCM) {
            ApiProvider.setSure(true);
            ApiProvider.setReqId(String.valueOf(oldSureRequest.getReqId()));
            viewModel.changeCardPinReconfirm(card.getProductId(), value);
        } else {
            super.onReconfirmClicked(value, oldSureRequest);
        }
    }

    @Override
    public boolean showCustomErrorDialog(CustomRequestException ex, Request request, int typeListener) {
        // Only error code -101 with a message that UiUtils.isCriticalError accepts replaces the
        // screen with ErrorFragment and returns true. Every other case goes to the base dialog
        // handling.
        if (ex.getErrorCode() == -101) {
            if (UiUtils.isCriticalError(ex.getMessage())) {
                replaceLastFragment(ErrorFragment.newInstance(R.drawable.ic_error,
                        UtilsKt.getStringFromRemote(R.string.unavailable_service_in_moment), ex.getMessage()));
                return true;
            } else {
                return super.showCustomErrorDialog(ex, request, typeListener);
            }
        } else {
            return super.showCustomErrorDialog(ex, request, typeListener);
        }
    }

    /**
     * Shared by both RSA failure points: an encryption exception and a custom error from the
     * encrypted-PIN request.
     */
    private void showEncryptionMethodError() {
        replaceLastFragment(ErrorFragment.newInstance(R.drawable.ic_error,
                UtilsKt.getStringFromRemote(R.string.unavailable_service_in_moment), UtilsKt.getStringFromRemote(R.string.try_again_later)));
    }

    @Override
    public boolean customBackBehaviour() {
        // Clears the window flag and the view model's custom flag before leaving, matching what
        // onResume and onCreateView turned on.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        viewModel.updateCustomFlagSecure(false);
        return false;
    }
}
