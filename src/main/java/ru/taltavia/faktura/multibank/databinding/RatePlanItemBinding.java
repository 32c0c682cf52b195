/*
 * Gives typed access to the four views of one rate-plan row: its title, description, price and
 * switch, under a LinearLayout root. inflate creates the row and passes it to bind, which looks up
 * each view by id below the root. The constructor is private, so every binding comes from bind and
 * holds all four views non-null.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.rate_plan_item. */
public final class RatePlanItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView ratePlanTitle;
  @NonNull public final TextView ratePlanDescription;
  @NonNull public final TextView ratePlanPrice;
  @NonNull public final SwitchCompat ratePlanSwitch;
  private RatePlanItemBinding(LinearLayout rootView, TextView ratePlanTitle, TextView ratePlanDescription, TextView ratePlanPrice, SwitchCompat ratePlanSwitch) {
    this.rootView = rootView;
    this.ratePlanTitle = ratePlanTitle;
    this.ratePlanDescription = ratePlanDescription;
    this.ratePlanPrice = ratePlanPrice;
    this.ratePlanSwitch = ratePlanSwitch;
  }
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  @NonNull public static RatePlanItemBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static RatePlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here. With attachToParent, the root is added to it
    // afterwards, before the lookups run.
    View root = inflater.inflate(R.layout.rate_plan_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  /**
   * Checks the views in field order and stops at the first one missing. The exception therefore
   * names only that id, in the resource form package:id/name.
   */
  @NonNull public static RatePlanItemBinding bind(@NonNull View rootView) {
    TextView ratePlanTitle = ViewBindings.findChildViewById(rootView, R.id.ratePlanTitle);
    if (ratePlanTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ratePlanTitle));
    TextView ratePlanDescription = ViewBindings.findChildViewById(rootView, R.id.ratePlanDescription);
    if (ratePlanDescription == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ratePlanDescription));
    TextView ratePlanPrice = ViewBindings.findChildViewById(rootView, R.id.ratePlanPrice);
    if (ratePlanPrice == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ratePlanPrice));
    SwitchCompat ratePlanSwitch = ViewBindings.findChildViewById(rootView, R.id.ratePlanSwitch);
    if (ratePlanSwitch == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ratePlanSwitch));
    // The root is cast, not checked. A root that is not a LinearLayout fails here with a
    // ClassCastException after all four lookups have passed.
    return new RatePlanItemBinding((LinearLayout) rootView, ratePlanTitle, ratePlanDescription, ratePlanPrice, ratePlanSwitch);
  }
}
