/*
 * Binds the item_more_product layout: bind finds the required moreProductText view under a
 * FrameLayout root, and both inflate overloads end in bind.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.item_more_product. */
public final class ItemMoreProductBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final TextView moreProductText;
  private ItemMoreProductBinding(FrameLayout rootView, TextView moreProductText) {
    this.rootView = rootView;
    this.moreProductText = moreProductText;
  }
  @Override @NonNull public FrameLayout getRoot() { return rootView; }
  /**
   * Calls the three-argument form with a null parent and false, so the root stays detached and has
   * no parent layout parameters; this suits callers that attach the view themselves.
   */
  @NonNull public static ItemMoreProductBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ItemMoreProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_product, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ItemMoreProductBinding bind(@NonNull View rootView) {
    TextView moreProductText = ViewBindings.findChildViewById(rootView, R.id.moreProductText);
    if (moreProductText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.moreProductText));
    // The cast needs rootView to be a FrameLayout; any other root type throws ClassCastException
    // here, even after the lookup succeeded.
    return new ItemMoreProductBinding((FrameLayout) rootView, moreProductText);
  }
}
