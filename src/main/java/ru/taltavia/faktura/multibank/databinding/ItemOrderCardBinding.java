/*
 * Exposes the five required views of item_order_card: two ImageViews, image and blur, and three
 * text views, under a LinearLayout root. The inflate overloads create the tree and pass it to
 * bind, or a caller binds an existing tree directly. bind checks each child in field order and
 * builds the object only when all are present.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.item_order_card. */
public final class ItemOrderCardBinding implements ViewBinding {
  /**
   * A LinearLayout here, so getRoot returns that type, and bind's cast rejects any other root type
   * with ClassCastException.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView image;
  @NonNull public final ImageView blur;
  @NonNull public final TextView textProductName;
  @NonNull public final TextView textProductDetail;
  @NonNull public final TextView bankName;
  private ItemOrderCardBinding(LinearLayout rootView, ImageView image, ImageView blur, TextView textProductName, TextView textProductDetail, TextView bankName) {
    this.rootView = rootView;
    this.image = image;
    this.blur = blur;
    this.textProductName = textProductName;
    this.textProductDetail = textProductDetail;
    this.bankName = bankName;
  }
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  @NonNull public static ItemOrderCardBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ItemOrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns this layout's top view, which bind needs; when attachToParent is
    // true the next line attaches it and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_card, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ItemOrderCardBinding bind(@NonNull View rootView) {
    // Example: if blur is absent, image is found, the exception names blur, and the three text
    // lookups are skipped.
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image));
    ImageView blur = ViewBindings.findChildViewById(rootView, R.id.blur);
    if (blur == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.blur));
    TextView textProductName = ViewBindings.findChildViewById(rootView, R.id.textProductName);
    if (textProductName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textProductName));
    TextView textProductDetail = ViewBindings.findChildViewById(rootView, R.id.textProductDetail);
    if (textProductDetail == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textProductDetail));
    TextView bankName = ViewBindings.findChildViewById(rootView, R.id.bankName);
    if (bankName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bankName));
    // Reached only once all five views exist; the root must be a LinearLayout for this cast.
    return new ItemOrderCardBinding((LinearLayout) rootView, image, blur, textProductName, textProductDetail, bankName);
  }
}
