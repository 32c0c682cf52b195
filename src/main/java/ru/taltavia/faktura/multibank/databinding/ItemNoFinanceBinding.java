/*
 * Wraps item_no_finance, whose one required child, noFinanceText, is found by bind under a
 * FrameLayout root after either inflate overload builds the tree.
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

/** Views of R.layout.item_no_finance. */
public final class ItemNoFinanceBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final TextView noFinanceText;
  private ItemNoFinanceBinding(FrameLayout rootView, TextView noFinanceText) {
    this.rootView = rootView;
    this.noFinanceText = noFinanceText;
  }
  @Override @NonNull public FrameLayout getRoot() { return rootView; }
  /**
   * Same as inflate(inflater, null, false): the root is left detached and gets no layout
   * parameters from a parent.
   */
  @NonNull public static ItemNoFinanceBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ItemNoFinanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_no_finance, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ItemNoFinanceBinding bind(@NonNull View rootView) {
    TextView noFinanceText = ViewBindings.findChildViewById(rootView, R.id.noFinanceText);
    // An absent noFinanceText stops binding here with NullPointerException naming the resource, so
    // the field is never null in a returned object.
    if (noFinanceText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.noFinanceText));
    return new ItemNoFinanceBinding((FrameLayout) rootView, noFinanceText);
  }
}
