/*
 * Binds item_new_product_card, whose top view is a ConstraintLayout, not a FrameLayout, so getRoot
 * returns that type. The inflate overloads build the tree and hand it to bind, which finds five
 * required children: a ShimmerLayout, an image, two text views and a card. The first absent child
 * ends binding with NullPointerException, so a returned object always has all five set.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.item_new_product_card. */
public final class ItemNewProductCardBinding implements ViewBinding {
  /**
   * The ConstraintLayout root; bind's cast makes any other root type fail with ClassCastException.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ShimmerLayout shimmerCard;
  @NonNull public final ImageView image;
  @NonNull public final TextView productName;
  @NonNull public final TextView bankName;
  @NonNull public final CardView cardNewProduct;
  private ItemNewProductCardBinding(ConstraintLayout rootView, ShimmerLayout shimmerCard, ImageView image, TextView productName, TextView bankName, CardView cardNewProduct) {
    this.rootView = rootView;
    this.shimmerCard = shimmerCard;
    this.image = image;
    this.productName = productName;
    this.bankName = bankName;
    this.cardNewProduct = cardNewProduct;
  }
  @Override @NonNull public ConstraintLayout getRoot() { return rootView; }
  @NonNull public static ItemNewProductCardBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ItemNewProductCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attachToParent true with a null
    // parent throws NullPointerException on the next line.
    View root = inflater.inflate(R.layout.item_new_product_card, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ItemNewProductCardBinding bind(@NonNull View rootView) {
    // Lookups follow field order: shimmerCard, image, productName, bankName, cardNewProduct. If
    // image and bankName are both absent, the message names image, because the search stops there.
    ShimmerLayout shimmerCard = ViewBindings.findChildViewById(rootView, R.id.shimmerCard);
    if (shimmerCard == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shimmerCard));
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image));
    TextView productName = ViewBindings.findChildViewById(rootView, R.id.productName);
    if (productName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.productName));
    TextView bankName = ViewBindings.findChildViewById(rootView, R.id.bankName);
    if (bankName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bankName));
    CardView cardNewProduct = ViewBindings.findChildViewById(rootView, R.id.cardNewProduct);
    if (cardNewProduct == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardNewProduct));
    // Runs only after all five lookups succeed; the cast then needs the root to be a
    // ConstraintLayout.
    return new ItemNewProductCardBinding((ConstraintLayout) rootView, shimmerCard, image, productName, bankName, cardNewProduct);
  }
}
