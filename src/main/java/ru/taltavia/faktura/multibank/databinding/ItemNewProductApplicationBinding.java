/*
 * Exposes the three required views of item_new_product_application: a ConstraintLayout, an icon
 * and a text view under a FrameLayout root. The inflate overloads create the tree and pass it to
 * bind, which checks each child in turn and builds the object only when all three are present.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.item_new_product_application. */
public final class ItemNewProductApplicationBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ConstraintLayout constrainItem;
  @NonNull public final ImageView iconApplication;
  @NonNull public final TextView textApplication;
  private ItemNewProductApplicationBinding(FrameLayout rootView, ConstraintLayout constrainItem, ImageView iconApplication, TextView textApplication) {
    this.rootView = rootView;
    this.constrainItem = constrainItem;
    this.iconApplication = iconApplication;
    this.textApplication = textApplication;
  }
  @Override @NonNull public FrameLayout getRoot() { return rootView; }
  @NonNull public static ItemNewProductApplicationBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  /**
   * Example: inflate(inflater, list, true) inflates the tree with layout parameters from list,
   * list.addView(root) attaches it, then bind finds constrainItem, iconApplication and
   * textApplication and returns them together with root.
   */
  @NonNull public static ItemNewProductApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_product_application, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ItemNewProductApplicationBinding bind(@NonNull View rootView) {
    // Checks stop at the first absent view: if iconApplication is absent, constrainItem is found,
    // the exception names iconApplication, and textApplication is never looked up.
    ConstraintLayout constrainItem = ViewBindings.findChildViewById(rootView, R.id.constrainItem);
    if (constrainItem == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.constrainItem));
    ImageView iconApplication = ViewBindings.findChildViewById(rootView, R.id.iconApplication);
    if (iconApplication == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconApplication));
    TextView textApplication = ViewBindings.findChildViewById(rootView, R.id.textApplication);
    if (textApplication == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textApplication));
    // Reached only when all three lookups succeeded; the root must be a FrameLayout or the cast
    // throws.
    return new ItemNewProductApplicationBinding((FrameLayout) rootView, constrainItem, iconApplication, textApplication);
  }
}
