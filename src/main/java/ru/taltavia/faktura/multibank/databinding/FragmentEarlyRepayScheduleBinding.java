/*
 * Gives typed access to the views of an early repayment schedule screen that shows a PDF document.
 * The inflate overloads build the tree from R.layout.fragment_early_repay_schedule and pass it to
 * bind. bind checks each required child by id, wraps the empty-state and progress-state includes
 * in their own nested bindings, and builds the binding through the private constructor. The first
 * view that cannot be found makes bind throw a NullPointerException naming that id.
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

public final class FragmentEarlyRepayScheduleBinding implements ViewBinding {
    /**
     * The root of the inflated tree; bind casts the received view to LinearLayout, so a root of
     * another type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final AppCompatButton downloadPdfButton;

    @NonNull
    public final ImageButton downloadPdfImageButton;

    /**
     * Nested binding for the included empty-state layout, created by EmptyViewStateBinding.bind
     * from the view found under R.id.emptyViewState.
     */
    @NonNull
    public final EmptyViewStateBinding emptyViewState;

    @NonNull
    public final PDFView pdfDocumentView;

    /**
     * Nested binding for the included progress-state layout, built the same way from the view
     * under R.id.progressViewState.
     */
    @NonNull
    public final ProgressViewStateBinding progressViewState;

    @NonNull
    public final TextView title;

    private FragmentEarlyRepayScheduleBinding(@NonNull LinearLayout rootView,
                                                 @NonNull ImageButton backButton, @NonNull FrameLayout content,
                                                 @NonNull AppCompatButton downloadPdfButton,
                                                 @NonNull ImageButton downloadPdfImageButton,
                                                 @NonNull EmptyViewStateBinding emptyViewState,
                                                 @NonNull PDFView pdfDocumentView,
                                                 @NonNull ProgressViewStateBinding progressViewState,
                                                 @NonNull TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.content = content;
        this.downloadPdfButton = downloadPdfButton;
        this.downloadPdfImageButton = downloadPdfImageButton;
        this.emptyViewState = emptyViewState;
        this.pdfDocumentView = pdfDocumentView;
        this.progressViewState = progressViewState;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEarlyRepayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEarlyRepayScheduleBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left off here; passing parent only lets the inflater build layout
        // parameters for the root, and attachToParent then decides whether it is added.
        View root = inflater.inflate(R.layout.fragment_early_repay_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEarlyRepayScheduleBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the error path after the block can name whichever view
        // was missing.
        int id;
        // A failed lookup breaks out of this block, skipping the constructor and falling through
        // to the exception below.
        missingId: {
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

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

            id = R.id.downloadPdfImageButton;
            ImageButton downloadPdfImageButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadPdfImageButton == null) {
                break missingId;
            }

            id = R.id.emptyViewState;
            View emptyViewState = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewState == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives a found view.
            EmptyViewStateBinding binding_emptyViewState = EmptyViewStateBinding.bind(emptyViewState);

            id = R.id.pdfDocumentView;
            PDFView pdfDocumentView = ViewBindings.findChildViewById(rootView, id);
            if (pdfDocumentView == null) {
                break missingId;
            }

            id = R.id.progressViewState;
            View progressViewState = ViewBindings.findChildViewById(rootView, id);
            if (progressViewState == null) {
                break missingId;
            }
            ProgressViewStateBinding binding_progressViewState = ProgressViewStateBinding.bind(progressViewState);

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all eight required views were found.
            return new FragmentEarlyRepayScheduleBinding((LinearLayout) rootView, backButton, content,
                    downloadPdfButton, downloadPdfImageButton, binding_emptyViewState, pdfDocumentView,
                    binding_progressViewState, title);
        }
        // Turns the numeric id into its resource name, such as package:id/title, for the error
        // message; only the first missing view in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
