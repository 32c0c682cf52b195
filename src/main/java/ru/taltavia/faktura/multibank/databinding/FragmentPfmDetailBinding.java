/*
 * Binds the views of the fragment_pfm_detail layout, whose root is a ConstraintLayout, to typed
 * fields. The fields include several of the project's own view types and two included sub-layouts
 * wrapped in their own bindings. inflate builds the tree and passes its root to bind, which looks
 * up every required id in a fixed order and wraps included views as it meets them. The binding is
 * built only after all lookups succeed; otherwise bind throws a NullPointerException naming the
 * first id it failed to find. Fields are final and set once, so each binding is a fixed map from
 * ids to views.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.PfmCategoriesSpinner;
import ru.taltavia.faktura.multibank.ui.view.PfmImageView;
import ru.taltavia.faktura.multibank.ui.view.StateView;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

public final class FragmentPfmDetailBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot; every lookup in bind searches beneath this view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Binding of the included actions layout, so its inner views are reached through this object
     * rather than through fields here.
     */
    @NonNull
    public final OperationActionsDetailBinding actions;

    /**
     * amount, commissionAmount and extraAmount are all SumTextView, so each must have that type in
     * the layout, or the assignment from findChildViewById fails with a ClassCastException.
     */
    @NonNull
    public final SumTextView amount;

    @NonNull
    public final TextView amountCurrency;

    @NonNull
    public final LinearLayout amountLinearLayout;

    @NonNull
    public final ImageButton backButtonPfmDetail;

    /**
     * Given the same treatment as actions, for the view found under bonus_container.
     */
    @NonNull
    public final BlockBonusTransparentBinding bonusContainer;

    @NonNull
    public final SumTextView commissionAmount;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView datePfmDetail;

    @NonNull
    public final SumTextView extraAmount;

    @NonNull
    public final ImageView fonIconHistory;

    @NonNull
    public final ImageView fpsLayout;

    @NonNull
    public final ConstraintLayout frame;

    @NonNull
    public final CardView frameIconHistory;

    @NonNull
    public final PfmImageView icon;

    @NonNull
    public final ImageView imageDecorDetali;

    @NonNull
    public final TextView infoOperation;

    @NonNull
    public final RecyclerView motions;

    @NonNull
    public final PfmCategoriesSpinner pfmCategory;

    @NonNull
    public final LinearLayout props;

    @NonNull
    public final FrameLayout revokeFrame;

    @NonNull
    public final StateView state;

    /**
     * Typed only as View, yet still required: a tree without status_bar_background fails bind like
     * any other missing id.
     */
    @NonNull
    public final View statusBarBackground;

    @NonNull
    public final ConstraintLayout toolbarPfmDetail;

    /**
     * Takes 25 arguments in field order. Only bind calls it, and for actions and bonusContainer it
     * passes the nested bindings, not the raw included views.
     */
    private FragmentPfmDetailBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull OperationActionsDetailBinding actions,
                                     @NonNull SumTextView amount, @NonNull TextView amountCurrency,
                                     @NonNull LinearLayout amountLinearLayout,
                                     @NonNull ImageButton backButtonPfmDetail,
                                     @NonNull BlockBonusTransparentBinding bonusContainer,
                                     @NonNull SumTextView commissionAmount,
                                     @NonNull LinearLayout content, @NonNull TextView datePfmDetail,
                                     @NonNull SumTextView extraAmount,
                                     @NonNull ImageView fonIconHistory, @NonNull ImageView fpsLayout,
                                     @NonNull ConstraintLayout frame,
                                     @NonNull CardView frameIconHistory, @NonNull PfmImageView icon,
                                     @NonNull ImageView imageDecorDetali,
                                     @NonNull TextView infoOperation, @NonNull RecyclerView motions,
                                     @NonNull PfmCategoriesSpinner pfmCategory,
                                     @NonNull LinearLayout props, @NonNull FrameLayout revokeFrame,
                                     @NonNull StateView state, @NonNull View statusBarBackground,
                                     @NonNull ConstraintLayout toolbarPfmDetail) {
        this.rootView = rootView;
        this.actions = actions;
        this.amount = amount;
        this.amountCurrency = amountCurrency;
        this.amountLinearLayout = amountLinearLayout;
        this.backButtonPfmDetail = backButtonPfmDetail;
        this.bonusContainer = bonusContainer;
        this.commissionAmount = commissionAmount;
        this.content = content;
        this.datePfmDetail = datePfmDetail;
        this.extraAmount = extraAmount;
        this.fonIconHistory = fonIconHistory;
        this.fpsLayout = fpsLayout;
        this.frame = frame;
        this.frameIconHistory = frameIconHistory;
        this.icon = icon;
        this.imageDecorDetali = imageDecorDetali;
        this.infoOperation = infoOperation;
        this.motions = motions;
        this.pfmCategory = pfmCategory;
        this.props = props;
        this.revokeFrame = revokeFrame;
        this.state = state;
        this.statusBarBackground = statusBarBackground;
        this.toolbarPfmDetail = toolbarPfmDetail;
    }

    /**
     * Returns the same object that was passed to bind, narrowed to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPfmDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree without a parent, so the root gets no container layout params and the
        // caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPfmDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root, which bind needs; with true
        // the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_pfm_detail, parent, false);
        // With attachToParent true, a null parent causes a NullPointerException at addView, before
        // any binding is attempted.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPfmDetailBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        // One labelled block serves every lookup, and a failed check breaks out with id naming
        // that view. For example, if actions, amount and amount_currency are present but
        // amount_linear_layout is absent, the fourth check breaks, the message names
        // amount_linear_layout, and no later id is examined.
        missingId:
        {
            id = R.id.actions;
            // Found as a plain View and then wrapped, because the content of the include is
            // exposed through OperationActionsDetailBinding.
            View actions = ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break missingId;
            }
            // Wrapping happens right after the null check, so a nested binding is only ever built
            // over a view that exists.
            OperationActionsDetailBinding binding_actions = OperationActionsDetailBinding.bind(actions);

            id = R.id.amount;
            SumTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.amount_currency;
            TextView amountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (amountCurrency == null) {
                break missingId;
            }

            id = R.id.amount_linear_layout;
            LinearLayout amountLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (amountLinearLayout == null) {
                break missingId;
            }

            id = R.id.back_button_pfm_detail;
            ImageButton backButtonPfmDetail = ViewBindings.findChildViewById(rootView, id);
            if (backButtonPfmDetail == null) {
                break missingId;
            }

            id = R.id.bonus_container;
            View bonusContainer = ViewBindings.findChildViewById(rootView, id);
            if (bonusContainer == null) {
                break missingId;
            }
            // Built at this point in the sequence, before commission_amount and the later ids are
            // checked.
            BlockBonusTransparentBinding binding_bonusContainer = BlockBonusTransparentBinding.bind(bonusContainer);

            id = R.id.commission_amount;
            SumTextView commissionAmount = ViewBindings.findChildViewById(rootView, id);
            if (commissionAmount == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.date_pfm_detail;
            TextView datePfmDetail = ViewBindings.findChildViewById(rootView, id);
            if (datePfmDetail == null) {
                break missingId;
            }

            id = R.id.extra_amount;
            SumTextView extraAmount = ViewBindings.findChildViewById(rootView, id);
            if (extraAmount == null) {
                break missingId;
            }

            id = R.id.fon_icon_history;
            ImageView fonIconHistory = ViewBindings.findChildViewById(rootView, id);
            if (fonIconHistory == null) {
                break missingId;
            }

            id = R.id.fps_layout;
            ImageView fpsLayout = ViewBindings.findChildViewById(rootView, id);
            if (fpsLayout == null) {
                break missingId;
            }

            id = R.id.frame;
            ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.frame_icon_history;
            CardView frameIconHistory = ViewBindings.findChildViewById(rootView, id);
            if (frameIconHistory == null) {
                break missingId;
            }

            id = R.id.icon;
            PfmImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.image_decor_detali;
            ImageView imageDecorDetali = ViewBindings.findChildViewById(rootView, id);
            if (imageDecorDetali == null) {
                break missingId;
            }

            id = R.id.info_operation;
            TextView infoOperation = ViewBindings.findChildViewById(rootView, id);
            if (infoOperation == null) {
                break missingId;
            }

            id = R.id.motions;
            RecyclerView motions = ViewBindings.findChildViewById(rootView, id);
            if (motions == null) {
                break missingId;
            }

            id = R.id.pfm_category;
            PfmCategoriesSpinner pfmCategory = ViewBindings.findChildViewById(rootView, id);
            if (pfmCategory == null) {
                break missingId;
            }

            id = R.id.props;
            LinearLayout props = ViewBindings.findChildViewById(rootView, id);
            if (props == null) {
                break missingId;
            }

            id = R.id.revoke_frame;
            FrameLayout revokeFrame = ViewBindings.findChildViewById(rootView, id);
            if (revokeFrame == null) {
                break missingId;
            }

            id = R.id.state;
            StateView state = ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }

            id = R.id.status_bar_background;
            View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (statusBarBackground == null) {
                break missingId;
            }

            id = R.id.toolbar_pfm_detail;
            ConstraintLayout toolbarPfmDetail = ViewBindings.findChildViewById(rootView, id);
            if (toolbarPfmDetail == null) {
                break missingId;
            }

            // The cast of rootView to ConstraintLayout happens only here, after every lookup. A
            // root of another type therefore fails with a ClassCastException rather than the
            // missing-view message.
            return new FragmentPfmDetailBinding((ConstraintLayout) rootView, binding_actions, amount,
                    amountCurrency, amountLinearLayout, backButtonPfmDetail, binding_bonusContainer,
                    commissionAmount, content, datePfmDetail, extraAmount, fonIconHistory, fpsLayout,
                    frame, frameIconHistory, icon, imageDecorDetali, infoOperation, motions,
                    pfmCategory, props, revokeFrame, state, statusBarBackground, toolbarPfmDetail);
        }
        // Resolves the id left by the failed check to its package:id/name string, for a readable
        // crash message.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null; a missing view always ends in this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
