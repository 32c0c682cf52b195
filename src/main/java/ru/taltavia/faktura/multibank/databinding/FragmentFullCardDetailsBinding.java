/*
 * Binds the fragment_full_card_details layout, including two nested layouts for the card's front
 * and back. bind looks up all five children by id first and checks them together. It then wraps
 * the two nested roots with FullCardFrontSideBinding.bind and FullCardBackSideBinding.bind, so the
 * returned object exposes the sides' own views through cardFrontSide and cardBackSide.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.fragment_full_card_details, with the two included card sides. */
public final class FragmentFullCardDetailsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageButton fullCardDetailsBackButton;
  /**
   * Nested bindings rather than views, built in bind from the children with ids cardFrontSide and
   * cardBackSide.
   */
  @NonNull public final FullCardFrontSideBinding cardFrontSide;
  @NonNull public final FullCardBackSideBinding cardBackSide;
  @NonNull public final LinearLayout cardHolderContainer;
  @NonNull public final TextView cardHolderName;
  private FragmentFullCardDetailsBinding(LinearLayout rootView, ImageButton fullCardDetailsBackButton,
      FullCardFrontSideBinding cardFrontSide, FullCardBackSideBinding cardBackSide,
      LinearLayout cardHolderContainer, TextView cardHolderName) {
    this.rootView = rootView;
    this.fullCardDetailsBackButton = fullCardDetailsBackButton;
    this.cardFrontSide = cardFrontSide;
    this.cardBackSide = cardBackSide;
    this.cardHolderContainer = cardHolderContainer;
    this.cardHolderName = cardHolderName;
  }
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  @NonNull public static FragmentFullCardDetailsBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static FragmentFullCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_full_card_details, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static FragmentFullCardDetailsBinding bind(@NonNull View rootView) {
    ImageButton back = ViewBindings.findChildViewById(rootView, R.id.fullCardDetailsBackButton);
    // The sides are fetched as plain View, since only the nested bind methods need their concrete
    // type.
    View front = ViewBindings.findChildViewById(rootView, R.id.cardFrontSide);
    View backSide = ViewBindings.findChildViewById(rootView, R.id.cardBackSide);
    LinearLayout holder = ViewBindings.findChildViewById(rootView, R.id.cardHolderContainer);
    TextView holderName = ViewBindings.findChildViewById(rootView, R.id.cardHolderName);
    // One check covers all five lookups, so the message does not say which view is absent. Unlike
    // the per-view checks in the other bindings, a missing id here has to be found by inspecting
    // the layout.
    if (back == null || front == null || backSide == null || holder == null || holderName == null) {
      throw new NullPointerException("Missing required view in fragment_full_card_details");
    }
    // The nested binds run only after the null check, so they always receive a non-null root.
    return new FragmentFullCardDetailsBinding((LinearLayout) rootView, back, FullCardFrontSideBinding.bind(front),
        FullCardBackSideBinding.bind(backSide), holder, holderName);
  }
}
