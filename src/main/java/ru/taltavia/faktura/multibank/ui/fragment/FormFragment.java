/*
 * Serves as the base for screens built around a FormLayout. Subclasses fetch their data in
 * requestData. checkForm then builds the form through createForm, but only once requestList is
 * empty and the form has no controls, and it switches the ViewStateWithBtn between content and an
 * empty state. The action button runs validate and createRequest, then sends the request with the
 * subclass's verify listener. Controls that need a permission or an external picker register as
 * hostControl; onActivityResult either writes a picked phone number into that control or starts an
 * UploadFile request, whose UploadListener updates the control's progress and re-enables the
 * button.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverViewRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.UploadFile;
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException;
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException;
import ru.taltavia.faktura.multibank.model.PayProduct;
import ru.taltavia.faktura.multibank.model.PaymentToolbarParams;
import ru.taltavia.faktura.multibank.model.Product;
import ru.taltavia.faktura.multibank.model.forms.FileControl;
import ru.taltavia.faktura.multibank.model.forms.FormLayout;
import ru.taltavia.faktura.multibank.model.forms.MaskControl;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import ru.taltavia.faktura.multibank.model.forms.ValidateControl;
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment;
import ru.taltavia.faktura.multibank.ui.feature_toggle.FeatureToggleHelper;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.fps_organization_fragment.FpsTransferOrganizationFragment;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionFragment;
import ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragment;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.multibank.ui.view.ViewStateWithBtn;
import ru.taltavia.faktura.multibank.util.ActionUtils;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.FileUtils;
import ru.taltavia.faktura.multibank.util.UiUtils;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;
import ru.taltavia.faktura.multibank.util.analytics.PermissionAnalyticEvent;
import ru.taltavia.faktura.multibank.util.permissions.PermissionUtils;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.request.Request;
import ru.taltavia.faktura.utils.FileInfo;

public abstract class FormFragment extends Hilt_FormFragment
        implements ViewStateWithBtn.Host, PermissionUtils.Host, SearchItemFragment.Host,
        SearchItemFragment.NestedHost, FileControl.IUploadListener {

    /**
     * Request codes matched in onActivityResult: PICK_CONTACT fills a text control, while the
     * other two supply a uri for a FileControl upload.
     */
    public static final int PICK_CONTACT = 1;
    public static final int FILE_SELECT_CODE = 2;
    public static final int REQUEST_PHOTO_CODE = 3;
    /**
     * Bundle key for the view id of hostControl, written in onSaveInstanceState and read in
     * onViewCreated so the control can be found again after recreation.
     */
    private static final String HOST_ID = "host_id";
    protected FormFragmentViewModel formFragmentViewModel;
    public FormLayout formLayout;
    protected ViewStateWithBtn viewsState;
    /**
     * Control that last asked for a permission or picker; getPermission, getDeniedText, action and
     * onActivityResult all act on it, so one of checkContactsPermission or actionWithPerms must
     * set it first.
     */
    protected PermissionUtils.HostControl hostControl;
    protected View view;
    protected View fragmentFormRootView;

    /**
     * Set when action runs; onDestroy checks it to record an exception for this instance.
     */
    private boolean isClickPickContactTest = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment; supplies the selected products and the group-payment subtitle
        // used by the toolbar.
        formFragmentViewModel = new ViewModelProvider(this).get(FormFragmentViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = getViewOrBinding(inflater, container);

        // The view with id R.id.btn drives onBtnClick through this fragment as host;
        // getEmptyStateImage supplies the empty-state image, 0 by default.
        viewsState = new ViewStateWithBtn(view, savedInstanceState, true, R.id.btn, this, getEmptyStateImage());

        fragmentFormRootView = view.findViewById(R.id.fragmentFormRootView);

        formLayout = view.findViewById(R.id.form_layout);
        formLayout.fixValidatePosition();
        // requestData runs before checkForm, so a subclass whose data is already at hand gets its
        // form built in this same call; otherwise checkForm does nothing here.
        requestData(savedInstanceState);
        checkForm();
        return view;
    }

    protected View getViewOrBinding(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayout(), container, false);
    }

    /**
     * Builds the form only when requestList holds no requests and the form has no controls, so
     * later calls return false without rebuilding. setUpdating brackets the data setup and
     * createForm; on success the toolbar, content and button are shown and onFormCreated runs. A
     * NoPayAccountsException or NoValidFormException is logged and turns the screen into an empty
     * state with the message, an image and the button hidden.
     */
    @MainThread
    protected boolean checkForm() {
        if (requestList.isEmpty() && formLayout.emptyForm()) {
            try {
                formLayout.setUpdating(true);
                setDataBeforeCreateForm();
                createForm();
                setVisibilityToolbar(true);
                viewsState.setContentShow();
                viewsState.setBtnShow();
                formLayout.setUpdating(false);
                onFormCreated();
                return true;
            } catch (NoPayAccountsException e) {
                FakturaApp.crashlytics.recordException(e);
                viewsState.setEmptyShow(e.getMessage());

                // Faster-payment screens show their own empty image plus a logo;
                // SbpSubscriptionFragment also keeps its toolbar visible below.
                if (this instanceof FpsFragment ||
                        this instanceof FpsTransferOrganizationFragment ||
                        this instanceof SbpSubscriptionFragment) {
                    viewsState.setEmptyImage(R.drawable.ic_empty_payments_fps);
                    viewsState.showFpsLogo(true);
                } else {
                    viewsState.setEmptyImage(R.drawable.empty_payments);
                }

                viewsState.setBtnHide();
                if (!(this instanceof SbpSubscriptionFragment))
                    setVisibilityToolbar(false);
            } catch (NoValidFormException e) {
                FakturaApp.crashlytics.recordException(e);
                viewsState.setEmptyShow(e.getMessage());
                viewsState.setEmptyImage(R.drawable.empty_form);
                viewsState.setBtnHide();
                setVisibilityToolbar(false);
            }
        }
        return false;
    }

    /**
     * Shows or hides the plain app bar when the layout has one; when it has a motion_layout
     * header, that header is redrawn from getToolbarParams instead, and a null result hides both,
     * whatever isVis is.
     */
    protected void setVisibilityToolbar(boolean isVis) {
        if (view != null && view.findViewById(R.id.appBar) != null) {
            AppBarLayout appBar = view.findViewById(R.id.appBar);
            appBar.setVisibility(isVis ? View.VISIBLE : View.GONE);
        }
        if (view != null && view.findViewById(R.id.motion_layout) != null) {
            setToolbarParam(getToolbarParams());
        }
    }

    /**
     * Subclasses may supply another layout, but it must still contain form_layout, btn and the
     * views ViewStateWithBtn looks up, since onCreateView uses them directly.
     */
    protected int getLayout() {
        return R.layout.fragment_form;
    }

    protected int getEmptyStateImage() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing bundle or a saved id of 0 means no control was stored; otherwise hostControl
        // is looked up again inside the new form.
        int hostId = savedInstanceState == null ? 0 : savedInstanceState.getInt(HOST_ID);
        if (hostId != 0) {
            hostControl = formLayout.findViewById(hostId);
        }
        if (savedInstanceState != null)
            setVisibilityToolbar(true);
    }

    @Override
    public void onBtnClick() {
        // Nothing is sent when validation fails.
        if (!validate()) {
            return;
        }
        sendActionRequest();
    }

    public void sendActionRequest() {
        Request request = createRequest();
        // createRequest may return null to send nothing; a request equal to one already in
        // requestList is also skipped, so repeated taps do not send it twice while it is pending.
        if (!(request == null || requestList.contains(request))) {
            sendRequest(request.addListener(getVerifyListener()));
        }
    }

    @Override
    public ViewState getViewState() {
        return viewsState;
    }

    protected abstract void requestData(Bundle savedInstanceState);

    protected void setDataBeforeCreateForm() {
    }

    protected abstract void createForm() throws NoPayAccountsException, NoValidFormException;

    /**
     * called from sendActionRequest to create request by button
     *
     * @return request to be sent
     */
    protected abstract Request createRequest();

    protected void onFormCreated() {
    }

    protected boolean validate() {
        return formLayout.validate();
    }

    public void showValidateError(@StringRes int err) {
        SimpleDialogFragment.createBuilder(this)
                .setTitle(R.string.ab_title)
                .setMessage(err)
                .show();
    }

    /**
     * The control is cast to PermissionUtils.HostControl, so it must implement that interface;
     * READ_CONTACTS is then checked through PermissionUtils.
     */
    public void checkContactsPermission(ValidateControl hostControl) {
        this.hostControl = (PermissionUtils.HostControl) hostControl;
        PermissionUtils.softCheckPermissionWithIgnoringResult(this, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Hands this fragment to PermissionUtils as host; the Host methods below all forward to the
     * stored hostControl.
     */
    public void actionWithPerms(PermissionUtils.HostControl hostControl) {
        FakturaApp.crashlytics.log("actionWithPerms in FormFragment");
        this.hostControl = hostControl;
        PermissionUtils.safeCalledAction(this);
    }

    @Override
    public String getPermission() {
        // Throws a NullPointerException if no hostControl has been set.
        return hostControl.getPermission();
    }

    @Override
    public int getDeniedText() {
        return hostControl.getDeniedText();
    }

    @Override
    public void action() {
        isClickPickContactTest = true;
        hostControl.action();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grant results go to analytics before PermissionUtils handles them.
        PermissionAnalyticEvent.sendPermissionEvent(permissions, grantResults, getAnalyticsFragmentName());
        PermissionUtils.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Needed for source Host interface
     */
    @Override
    public View getChildById(int id) {
        return formLayout.getChildById(id);
    }

    /**
     * Searches inside the child with id parentId when that child is itself a Host; a parentId of
     * 0, the form's own id, or a child that is not a Host falls back to the whole form.
     */
    @Override
    public View getChildById(int parentId, int id) {
        SearchItemFragment.Host h = formLayout;
        if (parentId != 0 && formLayout.getId() != parentId) {
            Object hh = formLayout.getChildById(parentId);
            if (hh instanceof SearchItemFragment.Host) {
                h = (SearchItemFragment.Host) hh;
            }
        }
        return h.getChildById(id);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a control that is a View has an id to save; any other hostControl is not restored
        // after recreation.
        if (hostControl instanceof View) {
            outState.putInt(HOST_ID, ((View) hostControl).getId());
        }
    }

    @Override
    public void uploadFile(FileControl fileControl) {
        // Photo and file uploads take the same permission path; what happens next is up to the
        // FileControl's own action.
        actionWithPerms(fileControl);
    }

    @Override
    public void uploadPhoto(FileControl fileControl) {
        actionWithPerms(fileControl);
    }

    @Override
    public void cancelUpload(int id) {
        // Removes from requestList every UploadFile request tied to the control with this id;
        // other requests stay.
        requestList.removeIf(r -> r instanceof UploadFile && ((UploadFile) r).getControlId() == id);
    }

    /**
     * A cancelled result returns at once. PICK_CONTACT reads the first row's phone number into a
     * TextboxControl host. FILE_SELECT_CODE and REQUEST_PHOTO_CODE each choose a uri and a
     * FileControl; only when both are set is the file attached and uploaded. Any other code goes
     * to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            FakturaApp.crashlytics.log("FormFragment onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
            Uri uri = null;
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            FileControl fileControl = null;
            Context context = getContext();
            switch (requestCode) {

                case PICK_CONTACT:
                    if (data != null) {
                        uri = data.getData();

                        if (uri != null) {
                            // The projection puts the number in column 0, which is read below;
                            // try-with-resources closes the cursor.
                            try (Cursor cursor = getActivity().getContentResolver()
                                    .query(uri,
                                            new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                                                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                                            null, null, null)) {
                                if (cursor != null) {
                                    if (cursor.moveToFirst() && hostControl instanceof TextboxControl) {
                                        String phone = cursor.getString(0);
                                        if (this instanceof ServicePaymentFragment) {
                                            Analytics.logEvent("serv_payment_insert_phone_from_book");
                                        }

                                        FakturaApp.crashlytics.log("FormFragment onActivityResult() all right? number received");

                                        // Unless the feature toggle disables it, focus leaves a
                                        // MaskControl's field before the value is written.
                                        if (!FeatureToggleHelper.isDisablePickContactClearFocus()) {
                                            if (hostControl instanceof MaskControl) {
                                                ((MaskControl) hostControl).getValueField().clearFocus();
                                            }
                                        }

                                        ((TextboxControl) hostControl).setValue(phone);
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure while reading the contact is logged and swallowed,
                                // leaving the control unchanged.
                                FakturaApp.crashlytics.log("FormFragment onActivityResult() exeption!! - " + e.getMessage());
                                FakturaApp.crashlytics.recordException(new RuntimeException("DROID-11948"));

                            }
                        }
                    }

                    // Sent for these screens on every OK contact result, even when no number was
                    // read.
                    if (this instanceof FpsFragment || this instanceof TransferByPhoneFragment) {
                        Bundle bundle = new Bundle();
                        bundle.putString("category", this.getClass().getSimpleName());
                        Analytics.logEvent("telephone_was_insert_from_book", bundle);
                    }
                    break;

                case FILE_SELECT_CODE:
                    if (data != null && context != null) {
                        uri = data.getData();
                        // A uri that FileUtils rejects shows a toast and stops here with
                        // fileControl still null, so no upload starts.
                        if (!FileUtils.isSafeUri(uri, context)) {
                            UiUtils.showToast(context, R.string.choose_a_file_from_device, Toast.LENGTH_LONG);
                            break;
                        }
                        // A host that is not a FileControl leaves fileControl null, so the chosen
                        // file is ignored.
                        fileControl = hostControl instanceof FileControl ? (FileControl) hostControl : null;
                    }
                    break;

                case REQUEST_PHOTO_CODE:
                    if (hostControl instanceof FileControl) {
                        fileControl = (FileControl) hostControl;
                        // The photo is taken from the cache-file uri given by ActionUtils, not
                        // from the intent data.
                        uri = ActionUtils.getUriCachePhotoFile(context);
                    }
                    // The toast also appears when the host is not a FileControl, since uri then
                    // stays null.
                    if (uri == null) {
                        UiUtils.showToast(context, R.string.no_photo_app, Toast.LENGTH_LONG);
                    }
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }

            // The control shows the file first; its id ties the upload request and listener to it,
            // and cancelUpload matches on the same id.
            if (uri != null && fileControl != null) {
                FileInfo fileInfo = new FileInfo(uri);
                fileControl.setFileUri(fileInfo);
                int id = fileControl.getId();
                Request request = new UploadFile(fileInfo, id)
                        .addListener(new UploadListener(this, id));
                // The button stays disabled until UploadListener re-enables it on finish or on
                // either kind of error.
                viewsState.setBtnDisabled();
                sendRequest(request, false);
            }
        } catch (Throwable t) {
            throw t;
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Records an exception for any instance whose action ran before it was destroyed.
        if (isClickPickContactTest) {
            FakturaApp.crashlytics.recordException(new RuntimeException("DROID-11948 - destroy FormFragment"));
        }
    }

    public ArrayList<PayProduct> getSelectedProduct() {
        return formFragmentViewModel.getPayProductSelectedFromFinance();
    }

    public Product getSelectedProductForFreeDoc() {
        return formFragmentViewModel.getPayProductSelectedFromFinanceForFreeDoc();
    }

    /**
     * Fills the collapsing payment header from param; a null param hides both the header and the
     * app bar. The layout must contain motion_layout, appBar and every header view used here.
     */
    protected void setToolbarParam(PaymentToolbarParams param) {
        MotionLayout motionLayout = view.findViewById(R.id.motion_layout);
        AppBarLayout appBar = view.findViewById(R.id.appBar);

        if (param == null) {
            motionLayout.setVisibility(View.GONE);
            appBar.setVisibility(View.GONE);
            return;
        }

        TextView textView = view.findViewById(R.id.title_pay);
        textView.setText(param.getTextTitle());
        TextView subTittle = view.findViewById(R.id.sub_title_pay);
        String textForSubtitle;
        // Group payments take the subtitle from the view model instead of param; an empty subtitle
        // leaves the old text in place.
        if (formFragmentViewModel.isGroupPayment()) {
            textForSubtitle = formFragmentViewModel.getTextForSubtitle();
        } else {
            textForSubtitle = param.getTextSubTitle();
        }
        if (!TextUtils.isEmpty(textForSubtitle)) {
            subTittle.setText(Html.fromHtml(textForSubtitle, Html.FROM_HTML_MODE_COMPACT));
        }

        ImageView card = view.findViewById(R.id.card_pay);
        ImageView iconCard = view.findViewById(R.id.icon_card_pay);
        iconCard.setImageResource(param.getCardImage());
        // A white card keeps its own image colours; any other colour tints the card.
        if (param.getCardColor() != android.R.color.white) {
            card.setColorFilter(getResources().getColor(param.getCardColor()), PorterDuff.Mode.SRC_IN);
        }

        ImageView decorator = view.findViewById(R.id.decorator_pay);
        decorator.setBackgroundColor(getResources().getColor(param.getBackgroundColor()));

        motionLayout.setBackgroundColor(getResources().getColor(param.getBackgroundColor()));
        appBar.setBackgroundColor(getResources().getColor(param.getBackgroundColor()));
        // Maps app-bar collapse to motion progress: verticalOffset runs from 0 to minus the total
        // scroll range, so with a range of 200 an offset of -50 gives 0.25 and -200 gives 1.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            float offset = -verticalOffset;
            float totalScroll = appBarLayout.getTotalScrollRange();
            float progress = offset / totalScroll;
            motionLayout.setProgress(progress);
        });

        ImageView edit = view.findViewById(R.id.template_edit);
        edit.setBackgroundColor(getResources().getColor(param.getBackgroundColor()));
        // The click casts this fragment to PaymentFragment, so template params are only valid on
        // screens that are PaymentFragment instances.
        if (param.isTemplate()) {
            edit.setImageResource(R.drawable.ic_action_edit);
            edit.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selectable_circle_background, null));
            edit.setOnClickListener(v
                    -> innerClick(
                    TemplateSettingsFragment.newInstance(
                            param.getTemplate(),
                            (PaymentFragment) this))
            );
        }

        // Pay-day icons load from the url at 24dp square, converted to pixels; a non-empty colour
        // string replaces the tint set above and must be in a form Color.parseColor accepts.
        if (param.isMoneyForPayday()) {
            String url = param.getMoneyIconData().getUrl();
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            if (!TextUtils.isEmpty(url)) {
                Glide.with(getContext())
                        .load(url)
                        .override((int) px, (int) px)
                        .into(iconCard);
            }
            String color = param.getMoneyIconData().getBackgroundColor();
            if (!TextUtils.isEmpty(color)) {
                card.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public androidx.fragment.app.Fragment getFragment() {
        return this;
    }

    protected PaymentToolbarParams getToolbarParams() {
        return null;
    }

    /**
     * Reports one upload's progress and outcome to the file control with controlId, looking it up
     * in the fragment's current form on each call.
     */
    protected static class UploadListener extends OverViewRequestListener<FormFragment> {

        int controlId;

        UploadListener(FormFragment fr, int controlId) {
            super(fr);
            this.controlId = controlId;
        }

        /**
         * Returns null when the id no longer names a FileControl, which onProgress treats as
         * nothing to update.
         */
        @Override
        protected IView getView() {
            View view = fragment.formLayout.findViewById(controlId);
            return view instanceof FileControl ? (FileControl) view : null;
        }

        @Override
        public void onProgress(double progress) {
            FileControl control = (FileControl) getView();
            if (control != null) {
                control.setProgress(progress);
            }
        }

        @Override
        public void onRequestFinished(Request request, Bundle resultData) {
            // Each of the three outcomes re-enables the button that onActivityResult disabled,
            // after the base handling.
            super.onRequestFinished(request, resultData);
            fragment.viewsState.setBtnEnabled();
        }

        @Override
        public void onRequestCustomError(Request request, CustomRequestException customError) {
            super.onRequestCustomError(request, customError);
            fragment.viewsState.setBtnEnabled();
        }

        @Override
        public void onRequestConnectionError(Request request, String message) {
            super.onRequestConnectionError(request, message);
            fragment.viewsState.setBtnEnabled();
        }
    }
}
