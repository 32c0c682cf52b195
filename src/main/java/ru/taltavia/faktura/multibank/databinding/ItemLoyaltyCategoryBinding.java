/*
 * Holds direct references to the views of the item_loyalty_category layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind, or
 * a caller with an existing tree calls bind directly. bind finds each required child by ID, stops
 * at the first one absent, and passes all of them to the private constructor. The result never
 * changes after construction, and getRoot returns the FrameLayout that the caller places on
 * screen.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.item_loyalty_category. */
public final class ItemLoyaltyCategoryBinding implements ViewBinding {
  /**
   * The layout's top view, set from the cast in bind, so a root of another type fails there before
   * any object exists.
   */
  @NonNull private final FrameLayout rootView;
  @NonNull public final LinearLayout container;
  @NonNull public final CardView iconCardViewBackground;
  @NonNull public final ImageView icon;
  @NonNull public final TextView title;
  @NonNull public final TextView description;
  private ItemLoyaltyCategoryBinding(FrameLayout rootView, LinearLayout container, CardView iconCardViewBackground, ImageView icon, TextView title, TextView description) {
    this.rootView = rootView;
    this.container = container;
    this.iconCardViewBackground = iconCardViewBackground;
    this.icon = icon;
    this.title = title;
    this.description = description;
  }
  @Override @NonNull public FrameLayout getRoot() { return rootView; }
  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout parameters from
   * one and stays detached.
   */
  @NonNull public static ItemLoyaltyCategoryBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ItemLoyaltyCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout's own top view rather
    // than the parent, while a non-null parent still supplies layout parameters; attaching is done
    // by hand on the next line.
    View root = inflater.inflate(R.layout.item_loyalty_category, parent, false);
    // With attachToParent true the parent must be non-null, or this call throws
    // NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ItemLoyaltyCategoryBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so if both container and icon are absent the error names
    // container; the message uses getResourceName, in the package:type/name form.
    LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
    CardView iconCardViewBackground = ViewBindings.findChildViewById(rootView, R.id.iconCardViewBackground);
    if (iconCardViewBackground == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconCardViewBackground));
    ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
    if (icon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
    if (description == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description));
    return new ItemLoyaltyCategoryBinding((FrameLayout) rootView, container, iconCardViewBackground, icon, title, description);
  }
}
