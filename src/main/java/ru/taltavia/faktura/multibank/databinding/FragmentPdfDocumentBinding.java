/*
 * Binds the views of the fragment_pdf_document layout, whose root is a LinearLayout, to typed
 * fields; two of those fields are included sub-layouts that get bindings of their own. inflate
 * builds the tree from that layout and hands the root to bind. bind checks each required id in
 * turn and throws a NullPointerException naming the first missing one instead of returning a
 * partial binding.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import ru.taltavia.faktura.multibank.R;

public final class FragmentPdfDocumentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final AppCompatButton downloadPdfButton;

    /**
     * Holds the binding of the included emptyViewState layout rather than a raw view, so that
     * layout's own child views are reached through it.
     */
    @NonNull
    public final EmptyViewStateBinding emptyViewState;

    @NonNull
    public final ImageButton pdfDocumentBackButton;

    @NonNull
    public final ImageButton pdfDocumentExport;

    @NonNull
    public final PDFView pdfDocumentPdfView;

    @NonNull
    public final TextView pdfDocumentTitle;

    /**
     * Like emptyViewState, this holds the binding of an included layout, built from the view found
     * under the progressViewState id.
     */
    @NonNull
    public final ProgressViewStateBinding progressViewState;

    @NonNull
    public final AppCompatButton sendPdfEmailButton;

    private FragmentPdfDocumentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
                                       @NonNull AppCompatButton downloadPdfButton,
                                       @NonNull EmptyViewStateBinding emptyViewState,
                                       @NonNull ImageButton pdfDocumentBackButton,
                                       @NonNull ImageButton pdfDocumentExport,
                                       @NonNull PDFView pdfDocumentPdfView,
                                       @NonNull TextView pdfDocumentTitle,
                                       @NonNull ProgressViewStateBinding progressViewState,
                                       @NonNull AppCompatButton sendPdfEmailButton) {
        this.rootView = rootView;
        this.content = content;
        this.downloadPdfButton = downloadPdfButton;
        this.emptyViewState = emptyViewState;
        this.pdfDocumentBackButton = pdfDocumentBackButton;
        this.pdfDocumentExport = pdfDocumentExport;
        this.pdfDocumentPdfView = pdfDocumentPdfView;
        this.pdfDocumentTitle = pdfDocumentTitle;
        this.progressViewState = progressViewState;
        this.sendPdfEmailButton = sendPdfEmailButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPdfDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPdfDocumentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root rather than the
        // parent. Attaching, when asked for, is done by hand just after, and it needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_pdf_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPdfDocumentBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        // Each failed lookup breaks out with id still set to the id it tried, so the lines after
        // the block can report it. For example, a tree that lacks downloadPdfButton stops at the
        // second check, and the message names that id.
        missingId:
        {
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.downloadPdfButton;
            AppCompatButton downloadPdfButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadPdfButton == null) {
                break missingId;
            }

            id = R.id.emptyViewState;
            // Looked up as a plain View because the next line turns the include into a binding
            // instead of using the view directly.
            View emptyViewState = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewState == null) {
                break missingId;
            }
            // The nested bind runs before the later ids here are looked up, so it happens ahead of
            // any check on pdfDocumentBackButton and the ids that follow.
            EmptyViewStateBinding binding_emptyViewState = EmptyViewStateBinding.bind(emptyViewState);

            id = R.id.pdfDocumentBackButton;
            ImageButton pdfDocumentBackButton = ViewBindings.findChildViewById(rootView, id);
            if (pdfDocumentBackButton == null) {
                break missingId;
            }

            id = R.id.pdfDocumentExport;
            ImageButton pdfDocumentExport = ViewBindings.findChildViewById(rootView, id);
            if (pdfDocumentExport == null) {
                break missingId;
            }

            id = R.id.pdfDocumentPdfView;
            PDFView pdfDocumentPdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfDocumentPdfView == null) {
                break missingId;
            }

            id = R.id.pdfDocumentTitle;
            TextView pdfDocumentTitle = ViewBindings.findChildViewById(rootView, id);
            if (pdfDocumentTitle == null) {
                break missingId;
            }

            id = R.id.progressViewState;
            View progressViewState = ViewBindings.findChildViewById(rootView, id);
            if (progressViewState == null) {
                break missingId;
            }
            ProgressViewStateBinding binding_progressViewState = ProgressViewStateBinding.bind(progressViewState);

            id = R.id.sendPdfEmailButton;
            AppCompatButton sendPdfEmailButton = ViewBindings.findChildViewById(rootView, id);
            if (sendPdfEmailButton == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a LinearLayout. Any other root
            // type ends in a ClassCastException here, after all the lookups have passed.
            return new FragmentPdfDocumentBinding((LinearLayout) rootView, content, downloadPdfButton,
                    binding_emptyViewState, pdfDocumentBackButton, pdfDocumentExport,
                    pdfDocumentPdfView, pdfDocumentTitle, binding_progressViewState,
                    sendPdfEmailButton);
        }
        // Turns the integer id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
