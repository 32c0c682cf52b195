/*
 * Binds the FrameLayout root of R.layout.full_card_back_side to its shimmer layout, the CVV
 * container, the CVV number text and the button for showing the PAN. The inflate overloads build
 * the tree and delegate to bind. bind checks each child in turn and calls the private constructor
 * only when all four were found, so a returned binding never holds a null field.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.full_card_back_side. */
public final class FullCardBackSideBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ShimmerLayout cardFullDetailsShimmer;
  @NonNull public final LinearLayout cardCvvContainer;
  @NonNull public final TextView cardCvvNumber;
  @NonNull public final Button showPanButton;
  private FullCardBackSideBinding(FrameLayout rootView, ShimmerLayout cardFullDetailsShimmer, LinearLayout cardCvvContainer, TextView cardCvvNumber, Button showPanButton) {
    this.rootView = rootView;
    this.cardFullDetailsShimmer = cardFullDetailsShimmer;
    this.cardCvvContainer = cardCvvContainer;
    this.cardCvvNumber = cardCvvNumber;
    this.showPanButton = showPanButton;
  }
  @Override @NonNull public FrameLayout getRoot() { return rootView; }
  /**
   * This convenience form passes a null parent and false, giving a detached view with no parent
   * layout params.
   */
  @NonNull public static FullCardBackSideBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static FullCardBackSideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns this layout's root rather than parent, which is the view
    // bind casts. Attaching happens on the next line only when asked for, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.full_card_back_side, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static FullCardBackSideBinding bind(@NonNull View rootView) {
    // FullCardFrontSideBinding looks up the same id, cardFullDetailsShimmer. Because the search
    // runs under this rootView only, each binding gets the shimmer of its own inflated layout.
    ShimmerLayout cardFullDetailsShimmer = ViewBindings.findChildViewById(rootView, R.id.cardFullDetailsShimmer);
    // The first missing id throws NullPointerException naming its resource, and the lookups after
    // it are skipped.
    if (cardFullDetailsShimmer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardFullDetailsShimmer));
    LinearLayout cardCvvContainer = ViewBindings.findChildViewById(rootView, R.id.cardCvvContainer);
    if (cardCvvContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardCvvContainer));
    TextView cardCvvNumber = ViewBindings.findChildViewById(rootView, R.id.cardCvvNumber);
    if (cardCvvNumber == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardCvvNumber));
    Button showPanButton = ViewBindings.findChildViewById(rootView, R.id.showPanButton);
    if (showPanButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.showPanButton));
    // bind requires a FrameLayout root; any other type throws ClassCastException at this cast.
    return new FullCardBackSideBinding((FrameLayout) rootView, cardFullDetailsShimmer, cardCvvContainer, cardCvvNumber, showPanButton);
  }
}
