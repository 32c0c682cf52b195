/*
 * Binds the FrameLayout root of R.layout.full_card_front_side to its shimmer layout, the
 * containers and texts for the card number and expiration date, and the button for showing the
 * CVV. The inflate overloads build the tree and call bind. bind resolves the six children in
 * declaration order and passes them to the private constructor only when none is missing, so every
 * public field of a returned binding is non-null. The shimmer id is shared with
 * FullCardBackSideBinding, but each lookup is limited to its own root.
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

/** Views of R.layout.full_card_front_side. */
public final class FullCardFrontSideBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ShimmerLayout cardFullDetailsShimmer;
  @NonNull public final LinearLayout cardNumberContainer;
  @NonNull public final TextView cardFullPanNumber;
  @NonNull public final LinearLayout cardExpirationContainer;
  @NonNull public final TextView cardExpirationDate;
  @NonNull public final Button showCvvButton;
  private FullCardFrontSideBinding(FrameLayout rootView, ShimmerLayout cardFullDetailsShimmer, LinearLayout cardNumberContainer, TextView cardFullPanNumber, LinearLayout cardExpirationContainer, TextView cardExpirationDate, Button showCvvButton) {
    this.rootView = rootView;
    this.cardFullDetailsShimmer = cardFullDetailsShimmer;
    this.cardNumberContainer = cardNumberContainer;
    this.cardFullPanNumber = cardFullPanNumber;
    this.cardExpirationContainer = cardExpirationContainer;
    this.cardExpirationDate = cardExpirationDate;
    this.showCvvButton = showCvvButton;
  }
  @Override @NonNull public FrameLayout getRoot() { return rootView; }
  /**
   * This convenience form passes a null parent and false, so the view stays detached and gets no
   * layout params from a parent.
   */
  @NonNull public static FullCardFrontSideBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static FullCardFrontSideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value equal to this layout's own root, not parent, so bind can cast
    // it. The parent is still used for layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.full_card_front_side, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static FullCardFrontSideBinding bind(@NonNull View rootView) {
    // The id cardFullDetailsShimmer also appears in the back-side layout. The search is limited to
    // this rootView, so the two bindings never pick up each other's shimmer.
    ShimmerLayout cardFullDetailsShimmer = ViewBindings.findChildViewById(rootView, R.id.cardFullDetailsShimmer);
    if (cardFullDetailsShimmer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardFullDetailsShimmer));
    LinearLayout cardNumberContainer = ViewBindings.findChildViewById(rootView, R.id.cardNumberContainer);
    if (cardNumberContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardNumberContainer));
    TextView cardFullPanNumber = ViewBindings.findChildViewById(rootView, R.id.cardFullPanNumber);
    if (cardFullPanNumber == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardFullPanNumber));
    // A miss throws NullPointerException naming the id, and the lookups after it are skipped. For
    // example, if cardExpirationContainer is absent, cardExpirationDate and showCvvButton are
    // never searched.
    LinearLayout cardExpirationContainer = ViewBindings.findChildViewById(rootView, R.id.cardExpirationContainer);
    if (cardExpirationContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardExpirationContainer));
    TextView cardExpirationDate = ViewBindings.findChildViewById(rootView, R.id.cardExpirationDate);
    if (cardExpirationDate == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardExpirationDate));
    Button showCvvButton = ViewBindings.findChildViewById(rootView, R.id.showCvvButton);
    if (showCvvButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.showCvvButton));
    // The root must be a FrameLayout; any other root type throws ClassCastException here.
    return new FullCardFrontSideBinding((FrameLayout) rootView, cardFullDetailsShimmer, cardNumberContainer, cardFullPanNumber, cardExpirationContainer, cardExpirationDate, showCvvButton);
  }
}
