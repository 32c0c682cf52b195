/*
 * Binds an early repayment form layout, made of custom form controls, radio groups and buttons, to
 * typed fields. The inflate overloads build the tree from R.layout.fragment_early_repayment_form
 * and call bind. bind looks up each required child by id in field order, stops at the first one
 * missing, and otherwise passes all twenty-one views to the private constructor. A missing view is
 * reported as a NullPointerException carrying its resource name, so a layout edit that removes or
 * renames an id shows up when the form is bound.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.DateControl;
import ru.taltavia.faktura.multibank.model.forms.FreeDocFormLayout;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import ru.taltavia.faktura.multibank.ui.view.FileButton;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;
import ru.taltavia.faktura.multibank.ui.view.RadioGroup;

/**
 * Every field is public final and set once by the constructor, so callers read the views directly
 * but cannot replace them.
 */
public final class FragmentEarlyRepaymentFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the project's own TextboxControl, so the view under R.id.amount in the layout must
     * be that class or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final TextboxControl amount;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final HideEmptyTextView bottomInfoBlock;

    @NonNull
    public final AppCompatButton btn;

    @NonNull
    public final TextView closeDate;

    @NonNull
    public final HideEmptyTextView comment;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final HideEmptyTextView contract;

    @NonNull
    public final DateControl dateFull;

    @NonNull
    public final DateControl datePartial;

    @NonNull
    public final FreeDocFormLayout formLayout;

    @NonNull
    public final RadioButton full;

    @NonNull
    public final LinearLayout loanCodes;

    /**
     * This RadioGroup is the project's ru.taltavia.faktura.multibank.ui.view.RadioGroup, not
     * android.widget.RadioGroup; code that changes these fields must keep using the project class.
     */
    @NonNull
    public final RadioGroup mode;

    @NonNull
    public final TextView name;

    @NonNull
    public final RadioButton partial;

    @NonNull
    public final FileButton paymentScheduleButton;

    @NonNull
    public final RadioGroup reduce;

    @NonNull
    public final RadioButton reduceAmount;

    @NonNull
    public final RadioButton reduceTime;

    @NonNull
    public final TextView title;

    /**
     * Private so that only bind, after checking every view, can create an instance.
     */
    private FragmentEarlyRepaymentFormBinding(@NonNull LinearLayout rootView,
                                                 @NonNull TextboxControl amount, @NonNull ImageButton backButton,
                                                 @NonNull HideEmptyTextView bottomInfoBlock,
                                                 @NonNull AppCompatButton btn, @NonNull TextView closeDate,
                                                 @NonNull HideEmptyTextView comment, @NonNull RelativeLayout content,
                                                 @NonNull HideEmptyTextView contract, @NonNull DateControl dateFull,
                                                 @NonNull DateControl datePartial,
                                                 @NonNull FreeDocFormLayout formLayout, @NonNull RadioButton full,
                                                 @NonNull LinearLayout loanCodes, @NonNull RadioGroup mode,
                                                 @NonNull TextView name, @NonNull RadioButton partial,
                                                 @NonNull FileButton paymentScheduleButton,
                                                 @NonNull RadioGroup reduce, @NonNull RadioButton reduceAmount,
                                                 @NonNull RadioButton reduceTime, @NonNull TextView title) {
        this.rootView = rootView;
        this.amount = amount;
        this.backButton = backButton;
        this.bottomInfoBlock = bottomInfoBlock;
        this.btn = btn;
        this.closeDate = closeDate;
        this.comment = comment;
        this.content = content;
        this.contract = contract;
        this.dateFull = dateFull;
        this.datePartial = datePartial;
        this.formLayout = formLayout;
        this.full = full;
        this.loanCodes = loanCodes;
        this.mode = mode;
        this.name = name;
        this.partial = partial;
        this.paymentScheduleButton = paymentScheduleButton;
        this.reduce = reduce;
        this.reduceAmount = reduceAmount;
        this.reduceTime = reduceTime;
        this.title = title;
    }

    /**
     * The root LinearLayout that a hosting fragment would return to display the form.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEarlyRepaymentFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEarlyRepaymentFormBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; the parent, when given, only shapes its layout
        // parameters before the optional addView below.
        View root = inflater.inflate(R.layout.fragment_early_repayment_form, parent, false);
        // When attachToParent is true with a null parent, addView throws a NullPointerException,
        // so callers pass a real container in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEarlyRepaymentFormBinding bind(@NonNull View rootView) {
        // Records the id of the current lookup so the code after the block can name the view that
        // was missing.
        int id;
        // Each check below leaves this labelled block on a null result, so the constructor runs
        // only when all views were found.
        missingId: {
            id = R.id.amount;
            // The lookup is generic and its result is cast to the declared type on assignment; a
            // view of another class under this id throws ClassCastException rather than reaching
            // the missing-id report.
            TextboxControl amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.bottomInfoBlock;
            HideEmptyTextView bottomInfoBlock = ViewBindings.findChildViewById(rootView, id);
            if (bottomInfoBlock == null) {
                break missingId;
            }

            id = R.id.btn;
            AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.close_date;
            TextView closeDate = ViewBindings.findChildViewById(rootView, id);
            if (closeDate == null) {
                break missingId;
            }

            id = R.id.comment;
            HideEmptyTextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.content;
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.contract;
            HideEmptyTextView contract = ViewBindings.findChildViewById(rootView, id);
            if (contract == null) {
                break missingId;
            }

            id = R.id.date_full;
            DateControl dateFull = ViewBindings.findChildViewById(rootView, id);
            if (dateFull == null) {
                break missingId;
            }

            id = R.id.date_partial;
            DateControl datePartial = ViewBindings.findChildViewById(rootView, id);
            if (datePartial == null) {
                break missingId;
            }

            id = R.id.form_layout;
            FreeDocFormLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.full;
            RadioButton full = ViewBindings.findChildViewById(rootView, id);
            if (full == null) {
                break missingId;
            }

            id = R.id.loan_codes;
            LinearLayout loanCodes = ViewBindings.findChildViewById(rootView, id);
            if (loanCodes == null) {
                break missingId;
            }

            id = R.id.mode;
            // Found by id like the other views, and cast to the project's RadioGroup class on
            // assignment.
            RadioGroup mode = ViewBindings.findChildViewById(rootView, id);
            if (mode == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.partial;
            RadioButton partial = ViewBindings.findChildViewById(rootView, id);
            if (partial == null) {
                break missingId;
            }

            id = R.id.paymentScheduleButton;
            FileButton paymentScheduleButton = ViewBindings.findChildViewById(rootView, id);
            if (paymentScheduleButton == null) {
                break missingId;
            }

            id = R.id.reduce;
            RadioGroup reduce = ViewBindings.findChildViewById(rootView, id);
            if (reduce == null) {
                break missingId;
            }

            id = R.id.reduce_amount;
            RadioButton reduceAmount = ViewBindings.findChildViewById(rootView, id);
            if (reduceAmount == null) {
                break missingId;
            }

            id = R.id.reduce_time;
            RadioButton reduceTime = ViewBindings.findChildViewById(rootView, id);
            if (reduceTime == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded; the root is cast to LinearLayout
            // for the rootView field.
            return new FragmentEarlyRepaymentFormBinding((LinearLayout) rootView, amount, backButton,
                    bottomInfoBlock, btn, closeDate, comment, content, contract, dateFull, datePartial, formLayout,
                    full, loanCodes, mode, name, partial, paymentScheduleButton, reduce, reduceAmount, reduceTime,
                    title);
        }
        // Converts the numeric id into a name like package:id/reduce_time for the message; only
        // the first missing view in field order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
