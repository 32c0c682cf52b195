/*
 * Shows one personal-finance operation in full screen. It reads the operation from its arguments
 * and fills the header amounts, commission, bonus, action buttons, motions list, category picker
 * and detail rows. It then loads payment states and, for DP transfers, the DP transfer state.
 * Network results come back through static listener classes that call into the fragment, while
 * revoke availability and revoke info pass through the injected view model, whose live data the
 * fragment observes. Views are looked up in onCreateView in an order that later steps depend on,
 * and loaded states are saved with the instance state so a recreated fragment skips the requests.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.koin.java.standalone.KoinJavaComponent;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.DpStateRequest;
import ru.taltavia.faktura.multibank.api.datadroid.request.PaymentStatesRequest;
import ru.taltavia.faktura.multibank.api.datadroid.request.SetPfmCategoryRequest;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.DpTransferState;
import ru.taltavia.faktura.multibank.model.LoyaltySettings;
import ru.taltavia.faktura.multibank.model.Order;
import ru.taltavia.faktura.multibank.model.PfmCategory;
import ru.taltavia.faktura.multibank.model.PfmIcon;
import ru.taltavia.faktura.multibank.model.PfmMotion;
import ru.taltavia.faktura.multibank.model.PfmOperation;
import ru.taltavia.faktura.multibank.model.RevokeInfo;
import ru.taltavia.faktura.multibank.model.State;
import ru.taltavia.faktura.multibank.model.forms.PfmCategoriesSpinner;
import ru.taltavia.faktura.multibank.ui.FullScreen;
import ru.taltavia.faktura.multibank.ui.PropsHelper;
import ru.taltavia.faktura.multibank.ui.adapter.PfmMotionAdapter;
import ru.taltavia.faktura.multibank.ui.dialog.CreateTemplateNameDialog;
import ru.taltavia.faktura.multibank.ui.dialog.DetailStatementPopup;
import ru.taltavia.faktura.multibank.ui.dialog.pfmCategories_bottomsheet.PfmCategoriesBottomSheetDialog;
import ru.taltavia.faktura.multibank.ui.fragment.pfm_operation_detail_fragment.IPfmOperationDetailViewModel;
import ru.taltavia.faktura.multibank.ui.view.PfmImageView;
import ru.taltavia.faktura.multibank.ui.view.PropsView;
import ru.taltavia.faktura.multibank.ui.view.StateView;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface;
import ru.taltavia.faktura.multibank.util.Metrics;
import ru.taltavia.faktura.multibank.util.NumberUtils;
import ru.taltavia.faktura.multibank.util.UiUtils;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;
import ru.taltavia.faktura.multibank.util.image.ImageWorker;

/**
 * Фрагмент отображения подробной информации по операции
 */
public class PfmOperationDetailFragment extends DataDroidFragment implements FullScreen,
        View.OnClickListener,
        PfmCategoriesBottomSheetDialog.PfmCategoriesListener,
        PfmMotionAdapter.ClickListener, CreateTemplateNameDialog.CreatedTemplateListener {

    /**
     * Resolved from Koin when the fragment object is constructed; it holds the revoke flag and
     * revoke info that the observers in createActionsView and createRevokeBlock react to.
     */
    private IPfmOperationDetailViewModel pfmOperationDetailViewModel = KoinJavaComponent.get(IPfmOperationDetailViewModel.class);

    /**
     * Implemented by fragments that keep their own copies of operations; after a category change,
     * the listener below finds each copy by id, edits it and asks the host to redraw.
     */
    public interface Host {
        @Nullable
        PfmOperation getOperationById(long id);

        /**
         * Does nothing by default, so a host that has no list to redraw can skip it.
         */
        default void updatePfmAdapter() {

        }
    }

    /**
     * Bundle keys: the first for the fragment argument, the other two for instance-state entries
     * read back in onCreateView.
     */
    private static final String DETAIL_OPERATION_KEY = "detail_operation_key";
    private static final String DP_STATE_KEY = "dp_state_key";
    private static final String HISTORY_STATES_KEY = "history_states_key";
    /**
     * Payment states last received or restored, kept so onSaveInstanceState can store them; null
     * when not yet loaded.
     */
    private ArrayList<State> states;

    private View editBtn;
    private StateView stateView;
    private View revokeButton;
    private View revokeInfoView;
    private TextView revokeInfoStatus;
    private TextView revokeInfoReason;
    private TextView revokeInfoDate;
    /**
     * Last DP transfer state, null until loaded or when the operation is not a DP transfer; it is
     * also handed to the edit screen.
     */
    private DpTransferState dpTransferState;

    private PropsView payee;

    private PfmOperation operation;
    /**
     * Set in onCreateView and read by changeAppbarColor, so the appbar color logic only holds
     * after that point.
     */
    private boolean isFps;
    private PfmCategoriesSpinner pfmOperationCategorySpinner;
    private ViewState viewState;
    private View toolbar;
    private View statusBarBackground;
    private View frame;
    private PfmImageView icon;
    /**
     * Created only when the bonus row is shown and reused to load the cashback icon in
     * createActionsView; stays null otherwise.
     */
    ImageWorker loyaltyImageWorker = null;


    /**
     * The operation travels as a Parcelable argument, so it is rebuilt from the bundle when the
     * fragment is recreated.
     */
    public static androidx.fragment.app.Fragment newInstance(PfmOperation operation) {
        androidx.fragment.app.Fragment fragment = new PfmOperationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DETAIL_OPERATION_KEY, operation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ViewStateInterface getViewState() {
        // Null until onCreateView has run.
        return viewState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the operation stays null, while onCreateView expects it to be present.
        if (getArguments() != null) {
            operation = getArguments().getParcelable(DETAIL_OPERATION_KEY);
            if (operation != null) {
                // Gives the view model the same operation before any view is built.
                pfmOperationDetailViewModel.updateOperation(operation);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        Context context = getContext();
        View view = inflater.inflate(R.layout.fragment_pfm_detail, container, false);
        //Состояние результата операции
        viewState = new ViewState(view, savedInstanceState, false);

        stateView = view.findViewById(R.id.state);

        //Сумма операции
        SumTextView amountView = view.findViewById(R.id.amount);
        // The amount is set with no currency here; the symbol goes into the separate currency view
        // below.
        amountView.setSum(operation.getAmount(), null);

        TextView currency = view.findViewById(R.id.amount_currency);
        currency.setText(operation.getCurrency().getCurrencySymbol());

        //Сумма в доп. валюте
        SumTextView extraAmountView = view.findViewById(R.id.extra_amount);

        // The sub amount in the second currency is shown only when the operation asks for it;
        // otherwise the row is removed from the layout.
        if (operation.showSecondSum()) {
            extraAmountView.setVisibility(View.VISIBLE);
            extraAmountView.setSecondColor(R.color.white_A50_color_filter);
            extraAmountView.setSum(operation.getSubAmount(), operation.getSubCurrency(), false);
        } else {
            extraAmountView.setVisibility(View.GONE);
        }

        //Комиссия
        SumTextView commissionView = view.findViewById(R.id.commission_amount);
        commissionView.setSecondColor(R.color.white_A50_color_filter);
        commissionView.setVisibility(View.VISIBLE);

        String sbpId = operation.getSbpId();

        // Drives the commission text, the detail rows, the appbar color and the FPS layout below.
        isFps = operation != null && operation.isFps();
        // Three cases: an outgoing FPS payment with a null or zero commission shows the
        // not-charged text; otherwise any non-null commission is shown, even zero; else the row is
        // hidden. For example, amount -500 with a null commission gives the text on an FPS
        // operation, but hides the row on a non-FPS one.
        if (isFps && NumberUtils.isNegative(operation.getAmount())
                && (operation.getCommissionAmount() == null || NumberUtils.isZero(operation.getCommissionAmount()))) {
            commissionView.setText(R.string.pay_commission_is_not_charged);
        } else if (operation != null && operation.getCommissionAmount() != null ) {
            commissionView.setSum(getString(R.string.detail_commission), operation.getCommissionAmount()
                    , operation.getCommissionCurrency());
        } else {
            commissionView.setVisibility(View.GONE);
        }

        //Бонусы
        SumTextView bonusView = view.findViewById(R.id.bonus_amount);
        ImageView bonusImage = view.findViewById(R.id.bonus_image);
        bonusView.setSecondColor(R.color.white_A50_color_filter);
        // Loyalty settings are looked up for the currently selected bank; without them, or without
        // a bonus amount, both the bonus sum and its icon are hidden.
        LoyaltySettings loyaltySettings = operation.getLoyaltySettings(BanksHelper.getSelectedBankId());
        if (loyaltySettings != null && operation.getBonusAmount() != null) {
            bonusView.setVisibility(View.VISIBLE);
            bonusView.setAllColors(bonusView.getCurrentTextColor());
            bonusView.setSum(operation.getBonusAmount(), null);
            // SRC_IN with white keeps only the icon's shape, painted white.
            bonusImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            loyaltyImageWorker = ImageWorker.loadLoyaltyIcon(null, loyaltySettings.getListIcon(), bonusImage);
        } else {
            bonusView.setVisibility(View.GONE);
            bonusImage.setVisibility(View.GONE);
        }

        // Must run before setStatesDp below, because it assigns editBtn, which that method shows
        // or hides.
        createActionsView(view, loyaltyImageWorker, loyaltySettings);
        // The motions list appears only for a non-empty list; each row click comes back through
        // onOperationClick.
        if (operation.getMotions() != null && !operation.getMotions().isEmpty()) {
            RecyclerView motionsView = view.findViewById(R.id.motions);
            motionsView.setVisibility(View.VISIBLE);
            motionsView.setLayoutManager(new LinearLayoutManager(context));
            motionsView.setAdapter(new PfmMotionAdapter(this, operation.getMotions()));
        }

        // These views must be found before createOperationCategorySpinner, since it calls
        // changeAppbarColor, which paints them.
        toolbar = view.findViewById(R.id.toolbar_pfm_detail);
        statusBarBackground = view.findViewById(R.id.status_bar_background);
        view.findViewById(R.id.back_button_pfm_detail).setOnClickListener(view1 -> onBackPressed());


        frame = view.findViewById(R.id.frame);
        createOperationCategorySpinner(view);

        LinearLayout props = view.findViewById(R.id.props);
        // Payer, payee, address and comment rows are built as PropsView directly, the rest through
        // PropsHelper; the payee view is kept so setStatesDp can rewrite it with DP data.
        PropsHelper ManageProps = new PropsHelper(props, true);
        new PropsView(props, false, true)
                .setValues(R.string.detail_payer, operation.getPayerName(), operation.getPayerAccountNumber(), operation.getPayerFullBankName(context));
        payee = new PropsView(props, false, true)
                .setValues(R.string.detail_payee, operation.getPayeeName(), operation.getPayeeAccountNumber(), operation.getPayeeFullBankName(context));
        new PropsView(props, false, true)
                .setValues(R.string.detail_address, operation.getAddress());
        new PropsView(props, false, true)
                .setValues(R.string.detail_additional_comment, operation.getAdditionalComment());
        if (!isFps) {
            // Only for non-FPS operations; the details are trimmed and the merchant description
            // appended with no separator.
            ManageProps.addPropsView(R.string.detail_operation, operation.getDetails().trim() + operation.getMerchantDescription());
        }
        ManageProps.addPropsView(R.string.detail_mini_purpose, operation.getPurpose().trim());
        ManageProps.addPropsView(R.string.detail_category, operation.getMccCodeAndCategory());
        // The SBP id row depends only on the id being non-empty, not on isFps; the original
        // reference row needs both.
        if (!TextUtils.isEmpty(sbpId)) {
            ManageProps.addPropsView(R.string.detail_fps, sbpId);
        }
        if (isFps && !TextUtils.isEmpty(operation.getSbpRefID())) {
            ManageProps.addPropsView(R.string.original_detail_fps, operation.getSbpRefID());
        }

        // After recreation the saved list is used and no request is sent; null means nothing was
        // saved.
        states = savedInstanceState == null ? null : savedInstanceState.getParcelableArrayList(HISTORY_STATES_KEY);
        // The revoke button stays hidden until a states response says the order can be revoked.
        pfmOperationDetailViewModel.updateCanRevoke(false);
        // Operations with order id 0 never request states; they still pass null through
        // setStatesData, which shows the content.
        if (states == null && operation.getOrderId() != 0) {
            sendRequest(new PaymentStatesRequest(operation).addListener(new StatesRequestListener(this)));
        } else {
            setStatesData(states);
        }
        // Same pattern for the DP state: it is requested only for DP transfer orders when none was
        // saved; otherwise setStatesDp runs with the saved value or null, and null hides the edit
        // button.
        dpTransferState = savedInstanceState == null ? null : savedInstanceState.getParcelable(DP_STATE_KEY);
        if (dpTransferState == null && operation.getOrderFormType() == Order.Type.TRANSFER_DP) {
            sendRequest(DpStateRequest.getState(operation.getPfmOperationId()).addListener(new DPStateRequestListener(
                    this)), false);
        } else {
            setStatesDp(dpTransferState);
        }
        // FPS operations take the purple appbar color.
        if (isFps) {
            changeAppbarColor();
        }

        view.findViewById(R.id.fps_layout).setVisibility(isFps ? View.VISIBLE : View.GONE);

        //Отзыв операции
        createRevokeBlock(view);

        // changeIconColor needs the icon field that this call assigns.
        setIconOperations(view);
        setDataOperation(view);
        return view;
    }

    private void setIconOperations(View view) {
        icon = view.findViewById(R.id.icon);
        ImageView fonIcon = view.findViewById(R.id.fon_icon_history);
        // Two icon styles: names containing "pfm" are tinted by category color in changeIconColor,
        // while others get a background tint from the icon object when it exists.
        if (!operation.getPfmIcon().contains("pfm")) {
            PfmIcon pfmObject = operation.getPfmObject();
            if (pfmObject != null) {
                fonIcon.setColorFilter(pfmObject.getBackgroundColor());
            }
        }
        ImageWorker.loadPfmIcon(null, operation.getPfmIcon(), icon);
        changeIconColor();
    }

    /**
     * A non-empty SBP date-time wins; otherwise the plain operation date is used for the header.
     */
    private String getDateText() {
        if (!TextUtils.isEmpty(operation.getSbpOperDateTime())) {
            return operation.getSbpOperDateTime();
        }

        return operation.getDate();
    }

    /**
     * Same rule as getDateText, but it falls back to the operation date-time.
     */
    private String getDateTextForProps() {
        if (!TextUtils.isEmpty(operation.getSbpOperDateTime())) {
            return operation.getSbpOperDateTime();
        }

        return operation.getOperDateTime();
    }

    private void setDataOperation(View view) {
        TextView date = view.findViewById(R.id.date_pfm_detail);
        TextView infoOperation = view.findViewById(R.id.info_operation);
        date.setText(getDateText());
        // The payee line shows only for a non-empty name; otherwise the view keeps its layout
        // visibility.
        if (operation.getPayeeName() != null && !operation.getPayeeName().isEmpty()) {
            infoOperation.setText(operation.getPayeeName());
            infoOperation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each optional action is shown only when the operation allows it, and every shown button
     * routes to onClick; the others keep their layout visibility.
     */
    private void createActionsView(View view, ImageWorker loyaltyImageWorker, LoyaltySettings ls) {
        View actions = view.findViewById(R.id.actions);

        editBtn = view.findViewById(R.id.edit_btn);
        editBtn.setOnClickListener(this);

        if (operation.canAddToFavorite()) {
            View favoriteBtn = actions.findViewById(R.id.favorite_btn);
            favoriteBtn.setVisibility(View.VISIBLE);
            favoriteBtn.setOnClickListener(this);
        }

        if (operation.canSendPrintedForm()) {
            View sendBtn = actions.findViewById(R.id.send_btn);
            sendBtn.setVisibility(View.VISIBLE);
            sendBtn.setOnClickListener(this);
        }

        if (operation.canRepeat()) {
            View repeatBtn = actions.findViewById(R.id.repeat_btn);
            repeatBtn.setVisibility(View.VISIBLE);
            repeatBtn.setOnClickListener(this);
        }
        // The cashback button needs both loyalty settings for the selected bank and cashback
        // availability. The icon name is logged to analytics before the emptiness check, so empty
        // names are logged too.
        if (ls != null && operation.isBonusCashbackAvailable()) {
            View bonusBtn = actions.findViewById(R.id.bonus_btn);
            bonusBtn.setVisibility(View.VISIBLE);
            bonusBtn.setOnClickListener(this);
            ImageView bonusImg = bonusBtn.findViewById(R.id.bonus_img);
            bonusImg.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            String cashbackIcon = ls.getCashbackIcon();
            Analytics.logEventWithInfo("ls_cashback_icon", cashbackIcon);

            if (!TextUtils.isEmpty(cashbackIcon)) {
                // Passes the worker created for the bonus row, which is null when that row is
                // hidden.
                ImageWorker.loadLoyaltyIcon(loyaltyImageWorker, cashbackIcon, bonusImg);
            }
        }

        // Starts hidden; from here on, only the view model's canRevoke value shows or hides it,
        // observed with the fragment as lifecycle owner.
        revokeButton = actions.findViewById(R.id.revoke_btn);
        revokeButton.setVisibility(View.GONE);
        revokeButton.setOnClickListener(this);

        pfmOperationDetailViewModel.canRevokeData().observe(this,
                canRevoke -> revokeButton.setVisibility(canRevoke ? View.VISIBLE : View.GONE));
    }

    /**
     * The spinner shows only when the category exists and can be changed, and its picks arrive in
     * onPfmCategoryChanged. It ends by painting the appbar, so it relies on the frame, toolbar and
     * status bar views already being found.
     */
    private void createOperationCategorySpinner(View view) {
        pfmOperationCategorySpinner = view.findViewById(R.id.pfm_category);

        PfmCategory pfmCategory = operation.getPfmCategory();
        if (operation.canChangeCategory() && pfmCategory != null) {
            pfmOperationCategorySpinner.setTarget(this, R.string.category_of_expense, false);
            pfmOperationCategorySpinner.setPfmCategory(pfmCategory);
        } else {
            pfmOperationCategorySpinner.setVisibility(View.GONE);
        }
        changeAppbarColor();
    }

    private void createRevokeBlock(View v) {
        revokeInfoView = v.findViewById(R.id.revokeInfo);
        revokeInfoStatus = v.findViewById(R.id.revokeInfoStatus);
        revokeInfoReason = v.findViewById(R.id.revokeInfoReason);
        revokeInfoDate = v.findViewById(R.id.revokeInfoDate);

        // Hidden for null info or when the status comment, reason and date are all empty. If any
        // has text, all three are filled through format strings, so an empty reason still shows
        // its label.
        pfmOperationDetailViewModel.revokeInfoData().observe(this, revokeInfo -> {
            if (revokeInfo == null
                    || (revokeInfo.getStatus().getComment().isEmpty()
                    && revokeInfo.getReason().isEmpty()
                    && revokeInfo.getDate().isEmpty())) {

                revokeInfoView.setVisibility(View.GONE);
            } else {
                revokeInfoView.setVisibility(View.VISIBLE);
                revokeInfoStatus.setText(revokeInfo.getStatus().getComment());
                revokeInfoReason.setText(getString(R.string.revoke_reason_text, revokeInfo.getReason()));

                String revokeDate = getString(R.string.revoke_date, revokeInfo.getDate());
                revokeInfoDate.setText(revokeDate);
            }
        });
    }

    /**
     * Stores the list for saving, then lets the state view draw from the operation. When the
     * operation has no state, a negative amount and a hold flag, a hold state is drawn instead;
     * for example, amount -120 on hold with no state shows hold. It always ends by switching to
     * content.
     */
    private void setStatesData(ArrayList<State> states) {
        this.states = states;
        stateView.setStates(operation, null, getActivity());
        if (operation.getState() == null && operation.getAmount() < 0 && operation.isHold()) {
            stateView.setState(State.getHoldState(getContext().getResources()));
        }

        viewState.setContentShow();
    }

    /**
     * Serves both the initial states request and the revoke request. Each response replaces the
     * states and pushes the revoke flag and info to the view model, whose observers update the
     * button and info block; a missing canRevoke key reads as false.
     */
    protected static class StatesRequestListener extends OverContentRequestListener<PfmOperationDetailFragment> {
        StatesRequestListener(PfmOperationDetailFragment fragment) {
            super(fragment);
        }

        @Override
        public void setBundle(Bundle resultData) {
            fragment.setStatesData(resultData.<State>getParcelableArrayList("com.ftc.faktura.extra.PaymentStatesResponse"));
            fragment.updateCanRevoke(resultData.getBoolean("canRevoke"));
            fragment.updateRevokeInfo(resultData.<RevokeInfo>getParcelable("revokeInfo"));
        }
    }

    /**
     * Handles the DP state response by handing the parsed state to setStatesDp.
     */
    protected static class DPStateRequestListener extends OverContentRequestListener<PfmOperationDetailFragment> {
        DPStateRequestListener(PfmOperationDetailFragment fragment) {
            super(fragment);
        }

        /**
         * Left empty, so this request's completion does nothing to swipe refreshing.
         */
        @Override
        protected void removeSwipeRefreshing() {
        }

        @Override
        public void setBundle(Bundle resultData) {
            fragment.setStatesDp(resultData.<DpTransferState>getParcelable("json/getDpTransferState"));
        }
    }

    /**
     * Runs on restore and on response. A null state clears the DP status, hides the edit button
     * and redraws the payee row without a DP name or phone.
     */
    protected void setStatesDp(DpTransferState dpTransferState) {
        this.dpTransferState = dpTransferState;

        stateView.setDpState(dpTransferState == null ? null : dpTransferState.getState());

        editBtn.setVisibility(dpTransferState != null && dpTransferState.isCanChangeRequisites() ? View.VISIBLE : View.GONE);

        payee.setValues(R.string.detail_payee, operation.getPayeeName(), operation.getPayeeAccountNumber(),
                operation.getPayeeFullBankName(getContext()), dpTransferState == null ? null : dpTransferState.getPayeeName(),
                dpTransferState != null ? dpTransferState.getPayeePhoneNumber() : null);
    }

    /**
     * Colors are chosen in order: FPS purple first, then the category color when the category is
     * present and changeable, else the default toolbar color. The same color goes to the frame,
     * toolbar and status bar strip, and the strip is sized to the status bar height so the color
     * fills behind it.
     */
    public void changeAppbarColor() {
        int color;
        if (isFps) {
            color = getResources().getColor(R.color.fps_purple_color);
        } else {
            PfmCategory pfmCategory = operation.getPfmCategory();

            if (operation.canChangeCategory() && pfmCategory != null) {
                color = pfmCategory.getColor();
            } else {
                color = UiUtils.TOOLBAR_BG_COLOR;
            }
        }

        frame.setBackgroundColor(color);
        toolbar.setBackgroundColor(color);
        statusBarBackground.setBackgroundColor(color);

        ViewGroup.LayoutParams params = statusBarBackground.getLayoutParams();
        params.height = Metrics.getStatusBarHeight(statusBarBackground.getContext());

        statusBarBackground.setLayoutParams(params);
    }

    /**
     * Edit opens the DP change screen with the current DP state, and revoke is sent as a states
     * request. Every other id, such as favorite, send, repeat or bonus, is handled by the
     * operation itself.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.edit_btn) {
            innerClick(ChangeTransferDpFragment
                    .newInstance(operation.getPfmOperationId(), dpTransferState, this));
        } else if (id == R.id.revoke_btn) {
            // the order is revoked; its answer is its new states (the revoke button goes, its info shows)
            sendRequest(PaymentStatesRequest.revoke(operation).addListener(new StatesRequestListener(this)));
        } else {
            operation.action(v, this);
        }
    }

    /**
     * Nothing on screen changes here; the spinner, colors and other fragments update only when the
     * server answers in SetPfmCategoryListener.
     */
    @Override
    public void onPfmCategoryChanged(PfmCategory pfmCategory) {
        sendRequest(new SetPfmCategoryRequest(operation.getPfmOperationId(), pfmCategory)
                .addListener(new SetPfmCategoryListener(this)));
    }

    protected static class SetPfmCategoryListener extends OverContentRequestListener<PfmOperationDetailFragment> {
        SetPfmCategoryListener(PfmOperationDetailFragment fragment) {
            super(fragment);
        }

        @Override
        public void setBundle(Bundle resultData) {
            // The response is applied only when it carries a category and the operation exists;
            // the icon is replaced only when one was returned and the operation allows it.
            PfmCategory pfmCategory = resultData.getParcelable("pfm_cat");
            PfmIcon pfmIcon = resultData.getParcelable("pfm_ic");

            if (pfmCategory != null && fragment.operation != null) {
                if (fragment.pfmOperationCategorySpinner != null) {
                    fragment.pfmOperationCategorySpinner.setPfmCategory(pfmCategory);
                }
                fragment.operation.setPfmCategory(pfmCategory);
                fragment.changeAppbarColor();
                fragment.changeIconColor();
                if (pfmIcon != null && fragment.operation.canUpdatePfmIcon()) {
                    fragment.operation.setPfmIcon(pfmIcon);
                }
                // Other fragments hold separate objects for the same operation, so they are found
                // by id and edited as well; with no activity, nothing is propagated.
                setPfmCategoryForAllFragments(
                        fragment.getActivity() == null ? null : fragment.getActivity().getSupportFragmentManager(),
                        fragment.operation.getPfmOperationId(), pfmCategory, pfmIcon);
            }
        }

        /**
         * Walks the fragment tree depth first: every Host holding a matching operation is updated
         * and redrawn, and every BaseFragment with its own child manager is searched the same way.
         */
        private static void setPfmCategoryForAllFragments(@Nullable FragmentManager fragmentManager, long id,
                                                          @Nullable PfmCategory pfmCategory,  PfmIcon pfmIcon) {
            if (fragmentManager != null && fragmentManager.getFragments() != null) {
                for (androidx.fragment.app.Fragment f : fragmentManager.getFragments()) {
                    if (f instanceof Host) {
                        Host host = (Host) f;
                        PfmOperation operation = host.getOperationById(id);
                        if (operation != null) {
                            operation.setPfmCategory(pfmCategory);
                            if (pfmIcon != null && operation.canUpdatePfmIcon()) {
                                operation.setPfmIcon(pfmIcon);
                            }
                            host.updatePfmAdapter();
                        }
                    }

                    if (f instanceof BaseFragment && ((BaseFragment) f).hasChildFragmentManager()) {
                        setPfmCategoryForAllFragments(f.getChildFragmentManager(), id, pfmCategory, pfmIcon);
                    }
                }
            }
        }
    }

    @Override
    public void setTitle() {
        // Empty title, since the fragment shows its own toolbar.
        setTitle("");
    }

    @Override
    public void onScreenView() {
        Analytics.onScreenView("screen_history_detail", null);
    }

    @Override
    public boolean isFullScreen() {
        // Full screen matches the own toolbar and status bar strip painted in changeAppbarColor.
        return true;
    }

    /**
     * A motion row opens a detail popup, added as a dialog with tag "up" only while the fragment
     * is attached. Committing while allowing state loss lets this run after state is saved, at the
     * cost of the popup not being restored.
     */
    @Override
    public void onOperationClick(PfmMotion motion) {
        DialogFragment detailOperationPopup = DetailStatementPopup.newInstance(motion, null);
        if (isAdded()) {
            getParentFragmentManager()
                    .beginTransaction()
                    .add(detailOperationPopup, "up")
                    .commitAllowingStateLoss();
        }

    }

    /**
     * Saving both values lets onCreateView skip the states and DP requests after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(HISTORY_STATES_KEY, states);
        outState.putParcelable(DP_STATE_KEY, dpTransferState);
    }

    /**
     * Called from StatesRequestListener; the view model's live data then drives the revoke button.
     */
    private void updateCanRevoke(boolean canRevoke) {
        pfmOperationDetailViewModel.updateCanRevoke(canRevoke);
    }

    /**
     * Feeds the revoke info block observed in createRevokeBlock.
     */
    private void updateRevokeInfo(RevokeInfo revokeInfo) {
        pfmOperationDetailViewModel.updateRevokeInfo(revokeInfo);
    }

    /**
     * Only icons whose name contains "pfm" take the category color; the others keep the tint set
     * in setIconOperations.
     */
    private void changeIconColor() {
        if (operation.getPfmIcon().contains("pfm") && operation.getPfmCategory() != null) {
            icon.setColorFilter(operation.getPfmCategory().getColor());
        }
    }
}
