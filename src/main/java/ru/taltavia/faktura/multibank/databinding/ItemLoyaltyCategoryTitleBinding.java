/*
 * Wraps the item_loyalty_category_title layout, whose one required child, the title TextView, is
 * found by bind after either inflate overload builds the tree.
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

/** Views of R.layout.item_loyalty_category_title. */
public final class ItemLoyaltyCategoryTitleBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final TextView title;
  private ItemLoyaltyCategoryTitleBinding(FrameLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }
  @Override @NonNull public FrameLayout getRoot() { return rootView; }
  @NonNull public static ItemLoyaltyCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ItemLoyaltyCategoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the next line attaches the view when
    // attachToParent is true, and in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.item_loyalty_category_title, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ItemLoyaltyCategoryTitleBinding bind(@NonNull View rootView) {
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    // If no title ID is found under rootView, binding ends here with NullPointerException naming
    // the resource, so no object with a null field is returned.
    if (title == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    return new ItemLoyaltyCategoryTitleBinding((FrameLayout) rootView, title);
  }
}
