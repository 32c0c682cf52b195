/*
 * Binds the views of the fragment_payments layout to typed fields, so callers can reach each one
 * without their own lookups. The inflate overloads build the view tree from that layout and pass
 * its root to bind. bind looks up every required child by id in a fixed order and builds the
 * binding only when all of them are found. If any child is absent, bind stops at the first gap and
 * throws a NullPointerException naming that id, so a partly filled binding is never returned. The
 * instance holds only final references, set once in the private constructor.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;

public final class FragmentPaymentsBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind casts the passed view to MotionLayout,
     * so a root of any other type ends in a ClassCastException instead of the missing-view
     * message.
     */
    @NonNull
    private final MotionLayout rootView;

    /**
     * Every public field is final, and bind returns only after each lookup succeeds, so every
     * field is non-null for the life of the binding.
     */
    @NonNull
    public final RelativeLayout allEmpty;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout contentFps;

    @NonNull
    public final RecyclerView fpsRecycler;

    @NonNull
    public final TextView fpsShowContacts;

    @NonNull
    public final TextView fpsTitle;

    /**
     * bind does not look this up by id but fills it with the root view itself, so this field and
     * getRoot return the same object.
     */
    @NonNull
    public final MotionLayout motionTemplates;

    @NonNull
    public final RecyclerView paymentsRecycler;

    @NonNull
    public final TextView paymentsTitle;

    @NonNull
    public final RecyclerView serviceRecycler;

    @NonNull
    public final TextView serviceTitle;

    @NonNull
    public final NestedScrollView templatesContainer;

    @NonNull
    public final RecyclerView templatesRecycler;

    @NonNull
    public final TextView templatesShowAll;

    @NonNull
    public final TextView templatesTitle;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView transfersAndPaymentsGrid;

    @NonNull
    public final TextView transfersTitle;

    /**
     * Private, so instances come only from bind, which supplies the root view twice: once as
     * rootView and once as motionTemplates.
     */
    private FragmentPaymentsBinding(@NonNull MotionLayout rootView, @NonNull RelativeLayout allEmpty,
                                    @NonNull AppBarLayout appBar, @NonNull LinearLayout content,
                                    @NonNull LinearLayout contentFps, @NonNull RecyclerView fpsRecycler,
                                    @NonNull TextView fpsShowContacts, @NonNull TextView fpsTitle,
                                    @NonNull MotionLayout motionTemplates, @NonNull RecyclerView paymentsRecycler,
                                    @NonNull TextView paymentsTitle, @NonNull RecyclerView serviceRecycler,
                                    @NonNull TextView serviceTitle, @NonNull NestedScrollView templatesContainer,
                                    @NonNull RecyclerView templatesRecycler, @NonNull TextView templatesShowAll,
                                    @NonNull TextView templatesTitle, @NonNull Toolbar toolbar,
                                    @NonNull RecyclerView transfersAndPaymentsGrid,
                                    @NonNull TextView transfersTitle) {
        this.rootView = rootView;
        this.allEmpty = allEmpty;
        this.appBar = appBar;
        this.content = content;
        this.contentFps = contentFps;
        this.fpsRecycler = fpsRecycler;
        this.fpsShowContacts = fpsShowContacts;
        this.fpsTitle = fpsTitle;
        this.motionTemplates = motionTemplates;
        this.paymentsRecycler = paymentsRecycler;
        this.paymentsTitle = paymentsTitle;
        this.serviceRecycler = serviceRecycler;
        this.serviceTitle = serviceTitle;
        this.templatesContainer = templatesContainer;
        this.templatesRecycler = templatesRecycler;
        this.templatesShowAll = templatesShowAll;
        this.templatesTitle = templatesTitle;
        this.toolbar = toolbar;
        this.transfersAndPaymentsGrid = transfersAndPaymentsGrid;
        this.transfersTitle = transfersTitle;
    }

    /**
     * Returns the same object that was passed to bind, typed as MotionLayout; this is also the
     * value of motionTemplates.
     */
    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container, and the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static FragmentPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and adding the view below keeps the return value equal to the
        // inflated root. With true the inflater would return the parent instead, and bind would
        // search the wrong tree; the parent is still used to build layout params.
        View root = inflater.inflate(R.layout.fragment_payments, parent, false);
        // When attachToParent is true the parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child throws only after the view has already
        // been added to the parent.
        return bind(root);
    }

    /**
     * Expects a tree inflated from fragment_payments or one with the same ids; it does no
     * inflating and keeps references only to the root and the views it finds.
     */
    @NonNull
    public static FragmentPaymentsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        // The labelled block gives one exit for every failed lookup. id always holds the id last
        // tried, so the code after the block knows which view was missing. For example, if
        // all_empty is found but appBar is not, the break leaves id equal to R.id.appBar, and the
        // message names that resource.
        missingId:
        {
            id = R.id.all_empty;
            RelativeLayout allEmpty = ViewBindings.findChildViewById(rootView, id);
            if (allEmpty == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.content_fps;
            LinearLayout contentFps = ViewBindings.findChildViewById(rootView, id);
            if (contentFps == null) {
                break missingId;
            }

            id = R.id.fps_recycler;
            RecyclerView fpsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (fpsRecycler == null) {
                break missingId;
            }

            id = R.id.fps_show_contacts;
            TextView fpsShowContacts = ViewBindings.findChildViewById(rootView, id);
            if (fpsShowContacts == null) {
                break missingId;
            }

            id = R.id.fps_title;
            TextView fpsTitle = ViewBindings.findChildViewById(rootView, id);
            if (fpsTitle == null) {
                break missingId;
            }

            // This cast sits between lookups, so with a root that is not a MotionLayout the
            // ClassCastException appears only after the seven lookups above have passed.
            MotionLayout motionTemplates = (MotionLayout) rootView;

            id = R.id.payments_recycler;
            RecyclerView paymentsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (paymentsRecycler == null) {
                break missingId;
            }

            id = R.id.payments_title;
            TextView paymentsTitle = ViewBindings.findChildViewById(rootView, id);
            if (paymentsTitle == null) {
                break missingId;
            }

            id = R.id.service_recycler;
            RecyclerView serviceRecycler = ViewBindings.findChildViewById(rootView, id);
            if (serviceRecycler == null) {
                break missingId;
            }

            id = R.id.service_title;
            TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (serviceTitle == null) {
                break missingId;
            }

            id = R.id.templates_container;
            NestedScrollView templatesContainer = ViewBindings.findChildViewById(rootView, id);
            if (templatesContainer == null) {
                break missingId;
            }

            id = R.id.templates_recycler;
            RecyclerView templatesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (templatesRecycler == null) {
                break missingId;
            }

            id = R.id.templates_show_all;
            TextView templatesShowAll = ViewBindings.findChildViewById(rootView, id);
            if (templatesShowAll == null) {
                break missingId;
            }

            id = R.id.templates_title;
            TextView templatesTitle = ViewBindings.findChildViewById(rootView, id);
            if (templatesTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.transfers_and_payments_grid;
            RecyclerView transfersAndPaymentsGrid = ViewBindings.findChildViewById(rootView, id);
            if (transfersAndPaymentsGrid == null) {
                break missingId;
            }

            id = R.id.transfers_title;
            TextView transfersTitle = ViewBindings.findChildViewById(rootView, id);
            if (transfersTitle == null) {
                break missingId;
            }

            // Reached only when no lookup broke out of the block, so every argument here is
            // non-null.
            return new FragmentPaymentsBinding((MotionLayout) rootView, allEmpty, appBar, content,
                    contentFps, fpsRecycler, fpsShowContacts, fpsTitle, motionTemplates,
                    paymentsRecycler, paymentsTitle, serviceRecycler, serviceTitle,
                    templatesContainer, templatesRecycler, templatesShowAll, templatesTitle,
                    toolbar, transfersAndPaymentsGrid, transfersTitle);
        }
        // getResourceName gives the full package:type/entry form, such as a name ending in
        // id/appBar, which reads more clearly in a crash log than the bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null keeps the @NonNull contract of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
