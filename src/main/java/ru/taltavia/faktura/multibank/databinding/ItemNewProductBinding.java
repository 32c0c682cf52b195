/*
 * Binds item_new_product, which needs two children under a FrameLayout root: a card and a cross
 * icon. Both inflate overloads finish in bind, and bind throws on the first of the two it cannot
 * find.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.item_new_product. */
public final class ItemNewProductBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final CardView itemNewProductCard;
  @NonNull public final ImageView newProductCrossIcon;
  private ItemNewProductBinding(FrameLayout rootView, CardView itemNewProductCard, ImageView newProductCrossIcon) {
    this.rootView = rootView;
    this.itemNewProductCard = itemNewProductCard;
    this.newProductCrossIcon = newProductCrossIcon;
  }
  @Override @NonNull public FrameLayout getRoot() { return rootView; }
  /**
   * Delegates with a null parent and false: the root stays detached and gets no parent layout
   * parameters.
   */
  @NonNull public static ItemNewProductBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ItemNewProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as this layout's top view, which bind needs as
    // its root; the caller's flag is applied afterwards by addView.
    View root = inflater.inflate(R.layout.item_new_product, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  /**
   * Looks up the card first, then the icon, so when both are absent the error names the card; only
   * when both exist is the FrameLayout cast tried.
   */
  @NonNull public static ItemNewProductBinding bind(@NonNull View rootView) {
    CardView itemNewProductCard = ViewBindings.findChildViewById(rootView, R.id.itemNewProductCard);
    if (itemNewProductCard == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemNewProductCard));
    ImageView newProductCrossIcon = ViewBindings.findChildViewById(rootView, R.id.newProductCrossIcon);
    if (newProductCrossIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.newProductCrossIcon));
    return new ItemNewProductBinding((FrameLayout) rootView, itemNewProductCard, newProductCrossIcon);
  }
}
