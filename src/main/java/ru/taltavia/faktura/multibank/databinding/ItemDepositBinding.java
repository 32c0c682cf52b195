/*
 * Binds the FrameLayout root of R.layout.item_deposit to its single ImageView, imageViewDeposit.
 * Both inflate overloads end in bind. bind returns a binding only when the image is found, so the
 * field is never null.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.item_deposit. */
public final class ItemDepositBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView imageViewDeposit;
  private ItemDepositBinding(FrameLayout rootView, ImageView imageViewDeposit) {
    this.rootView = rootView;
    this.imageViewDeposit = imageViewDeposit;
  }
  @Override @NonNull public FrameLayout getRoot() { return rootView; }
  @NonNull public static ItemDepositBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ItemDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return this layout's own root rather than parent. Attaching is done by
    // hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_deposit, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ItemDepositBinding bind(@NonNull View rootView) {
    ImageView imageViewDeposit = ViewBindings.findChildViewById(rootView, R.id.imageViewDeposit);
    // If the image is absent, this throws NullPointerException naming the id's resource.
    if (imageViewDeposit == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageViewDeposit));
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ItemDepositBinding((FrameLayout) rootView, imageViewDeposit);
  }
}
