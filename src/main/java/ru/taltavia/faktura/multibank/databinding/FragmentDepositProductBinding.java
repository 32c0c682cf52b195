/*
 * Binds a deposit product screen layout to typed fields so callers can reach its views without
 * repeated lookups. The inflate overloads create the view tree from
 * R.layout.fragment_deposit_product and hand it to bind. bind looks up each required child by id
 * in a fixed order, wraps the currency icon in its own nested binding, and passes everything to
 * the private constructor. If any lookup fails, the id of the first missing view is turned into
 * its resource name and reported in a NullPointerException.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;

public final class FragmentDepositProductBinding implements ViewBinding {
    /**
     * The view tree's top-level view, returned by getRoot; bind casts whatever view it receives to
     * ConstraintLayout before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout additionalTerms;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView bankName;

    @NonNull
    public final AppCompatButton btn;

    @NonNull
    public final ImageButton buttonBackDepositProduct;

    /**
     * Not looked up by id: bind stores the root view itself here, so content and getRoot() return
     * the same object.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView decoratorDeposit;

    @NonNull
    public final ImageView depositCardFrame;

    @NonNull
    public final TextView depositProductCurrencyAbbreviation;

    /**
     * A nested binding over the included currency icon layout rather than a plain view, so its own
     * children are reached through this object.
     */
    @NonNull
    public final ProductCurrencyBinding depositProductCurrencyIcon;

    @NonNull
    public final TextView depositProductCurrencyName;

    @NonNull
    public final TextView depositProductCurrencyTitle;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView detailTerms;

    @NonNull
    public final TextView detailTermsTitle;

    @NonNull
    public final LinearLayout termTable;

    @NonNull
    public final TextView termsTitle;

    @NonNull
    public final TextView titleDeposit;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found.
     */
    private FragmentDepositProductBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull LinearLayout additionalTerms, @NonNull AppBarLayout appBar,
                                             @NonNull TextView bankName, @NonNull AppCompatButton btn,
                                             @NonNull ImageButton buttonBackDepositProduct,
                                             @NonNull ConstraintLayout content, @NonNull ImageView decoratorDeposit,
                                             @NonNull ImageView depositCardFrame,
                                             @NonNull TextView depositProductCurrencyAbbreviation,
                                             @NonNull ProductCurrencyBinding depositProductCurrencyIcon,
                                             @NonNull TextView depositProductCurrencyName,
                                             @NonNull TextView depositProductCurrencyTitle, @NonNull TextView desc,
                                             @NonNull TextView detailTerms, @NonNull TextView detailTermsTitle,
                                             @NonNull LinearLayout termTable, @NonNull TextView termsTitle,
                                             @NonNull TextView titleDeposit, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.additionalTerms = additionalTerms;
        this.appBar = appBar;
        this.bankName = bankName;
        this.btn = btn;
        this.buttonBackDepositProduct = buttonBackDepositProduct;
        this.content = content;
        this.decoratorDeposit = decoratorDeposit;
        this.depositCardFrame = depositCardFrame;
        this.depositProductCurrencyAbbreviation = depositProductCurrencyAbbreviation;
        this.depositProductCurrencyIcon = depositProductCurrencyIcon;
        this.depositProductCurrencyName = depositProductCurrencyName;
        this.depositProductCurrencyTitle = depositProductCurrencyTitle;
        this.desc = desc;
        this.detailTerms = detailTerms;
        this.detailTermsTitle = detailTermsTitle;
        this.termTable = termTable;
        this.termsTitle = termsTitle;
        this.titleDeposit = titleDeposit;
        this.toolbar = toolbar;
    }

    /**
     * Satisfies ViewBinding; a fragment would typically return this from onCreateView to display
     * the layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching; the new tree is returned detached and the caller
     * must add it to a container itself.
     */
    @NonNull
    public static FragmentDepositProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDepositProductBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when a parent is given; the parent only
        // supplies layout parameters, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_deposit_product, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise the addView call fails
        // with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDepositProductBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so that after a break it names the view that was
        // not found.
        int id;
        // Any failed lookup breaks out of this labelled block and skips the constructor call,
        // falling through to the error report at the end of the method.
        missingId: {
            id = R.id.additional_terms;
            // Searches the root's descendants for this id; a null result means the layout has no
            // such view, while a view of another type under this id fails the assignment with a
            // ClassCastException instead.
            LinearLayout additionalTerms = ViewBindings.findChildViewById(rootView, id);
            if (additionalTerms == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bankName;
            TextView bankName = ViewBindings.findChildViewById(rootView, id);
            if (bankName == null) {
                break missingId;
            }

            id = R.id.btn;
            AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.button_back_deposit_product;
            ImageButton buttonBackDepositProduct = ViewBindings.findChildViewById(rootView, id);
            if (buttonBackDepositProduct == null) {
                break missingId;
            }

            // The cast needs no lookup, but it runs only after the five checks above, so a root
            // that is not a ConstraintLayout throws ClassCastException only if those views exist.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = R.id.decorator_deposit;
            ImageView decoratorDeposit = ViewBindings.findChildViewById(rootView, id);
            if (decoratorDeposit == null) {
                break missingId;
            }

            id = R.id.deposit_card_frame;
            ImageView depositCardFrame = ViewBindings.findChildViewById(rootView, id);
            if (depositCardFrame == null) {
                break missingId;
            }

            id = R.id.depositProductCurrencyAbbreviation;
            TextView depositProductCurrencyAbbreviation = ViewBindings.findChildViewById(rootView, id);
            if (depositProductCurrencyAbbreviation == null) {
                break missingId;
            }

            id = R.id.depositProductCurrencyIcon;
            // The included layout is first found as a plain View and checked for null, then handed
            // to ProductCurrencyBinding.bind to become a typed binding.
            View depositProductCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
            if (depositProductCurrencyIcon == null) {
                break missingId;
            }
            ProductCurrencyBinding binding_depositProductCurrencyIcon = ProductCurrencyBinding.bind(depositProductCurrencyIcon);

            id = R.id.depositProductCurrencyName;
            TextView depositProductCurrencyName = ViewBindings.findChildViewById(rootView, id);
            if (depositProductCurrencyName == null) {
                break missingId;
            }

            id = R.id.depositProductCurrencyTitle;
            TextView depositProductCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
            if (depositProductCurrencyTitle == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.detail_terms;
            TextView detailTerms = ViewBindings.findChildViewById(rootView, id);
            if (detailTerms == null) {
                break missingId;
            }

            id = R.id.detail_terms_title;
            TextView detailTermsTitle = ViewBindings.findChildViewById(rootView, id);
            if (detailTermsTitle == null) {
                break missingId;
            }

            id = R.id.term_table;
            LinearLayout termTable = ViewBindings.findChildViewById(rootView, id);
            if (termTable == null) {
                break missingId;
            }

            id = R.id.terms_title;
            TextView termsTitle = ViewBindings.findChildViewById(rootView, id);
            if (termsTitle == null) {
                break missingId;
            }

            id = R.id.title_deposit;
            TextView titleDeposit = ViewBindings.findChildViewById(rootView, id);
            if (titleDeposit == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view; the root is cast once more for
            // the rootView field.
            return new FragmentDepositProductBinding((ConstraintLayout) rootView, additionalTerms, appBar,
                    bankName, btn, buttonBackDepositProduct, content, decoratorDeposit, depositCardFrame,
                    depositProductCurrencyAbbreviation, binding_depositProductCurrencyIcon, depositProductCurrencyName,
                    depositProductCurrencyTitle, desc, detailTerms, detailTermsTitle, termTable, termsTitle,
                    titleDeposit, toolbar);
        }
        // Only the first missing id in lookup order is reported; for example, if btn is absent the
        // name has the form package:id/btn, even when later views are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
