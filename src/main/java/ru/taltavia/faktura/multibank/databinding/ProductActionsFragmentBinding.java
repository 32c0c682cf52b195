/*
 * Binds product_actions_fragment, whose one required child, the RecyclerView recycler, is found by
 * bind under a FrameLayout root after either inflate overload builds the tree.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.product_actions_fragment. */
public final class ProductActionsFragmentBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final RecyclerView recycler;
  private ProductActionsFragmentBinding(FrameLayout rootView, RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }
  @Override @NonNull public FrameLayout getRoot() { return rootView; }
  /**
   * Delegates with a null parent and false, so the root stays detached and gets no parent layout
   * parameters.
   */
  @NonNull public static ProductActionsFragmentBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ProductActionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_actions_fragment, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ProductActionsFragmentBinding bind(@NonNull View rootView) {
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
    // An absent recycler ends binding here with NullPointerException naming the resource, so the
    // field is never null in a returned object.
    if (recycler == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler));
    return new ProductActionsFragmentBinding((FrameLayout) rootView, recycler);
  }
}
