/*
 * Holds the views of item_new_product_big: a container, a card, a ShimmerLayout and a stub view,
 * all required, under a FrameLayout root. Either inflate overload creates the tree and passes it
 * to bind, which looks up the four children in field order. The first one not found ends binding
 * with NullPointerException, so every public field of a returned object is non-null.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.item_new_product_big. */
public final class ItemNewProductBigBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ConstraintLayout itemNewProductBigContainer;
  @NonNull public final CardView itemNewProductBigCard;
  @NonNull public final ShimmerLayout shimmerNewProduct;
  /**
   * Declared only as View, so bind accepts any view type carrying this ID, and callers get only
   * View methods unless they cast.
   */
  @NonNull public final View newProductStub;
  private ItemNewProductBigBinding(FrameLayout rootView, ConstraintLayout itemNewProductBigContainer, CardView itemNewProductBigCard, ShimmerLayout shimmerNewProduct, View newProductStub) {
    this.rootView = rootView;
    this.itemNewProductBigContainer = itemNewProductBigContainer;
    this.itemNewProductBigCard = itemNewProductBigCard;
    this.shimmerNewProduct = shimmerNewProduct;
    this.newProductStub = newProductStub;
  }
  @Override @NonNull public FrameLayout getRoot() { return rootView; }
  @NonNull public static ItemNewProductBigBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  /**
   * With attachToParent true the parent must be non-null; in every case inflation itself never
   * attaches, and the manual addView below does the attaching.
   */
  @NonNull public static ItemNewProductBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_product_big, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ItemNewProductBigBinding bind(@NonNull View rootView) {
    // Example: with itemNewProductBigCard absent, the container is found, the next check throws
    // with that card's resource name, and the shimmer and stub lookups never run.
    ConstraintLayout itemNewProductBigContainer = ViewBindings.findChildViewById(rootView, R.id.itemNewProductBigContainer);
    if (itemNewProductBigContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemNewProductBigContainer));
    CardView itemNewProductBigCard = ViewBindings.findChildViewById(rootView, R.id.itemNewProductBigCard);
    if (itemNewProductBigCard == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemNewProductBigCard));
    ShimmerLayout shimmerNewProduct = ViewBindings.findChildViewById(rootView, R.id.shimmerNewProduct);
    if (shimmerNewProduct == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shimmerNewProduct));
    View newProductStub = ViewBindings.findChildViewById(rootView, R.id.newProductStub);
    if (newProductStub == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.newProductStub));
    // The root must be a FrameLayout for this cast; the four children have already been checked,
    // so only the root type can still fail here.
    return new ItemNewProductBigBinding((FrameLayout) rootView, itemNewProductBigContainer, itemNewProductBigCard, shimmerNewProduct, newProductStub);
  }
}
