/*
 * Binds the fragment_card_info layout: a LinearLayout root that holds a back ImageButton, a title
 * TextView and a LinearLayout named cardInfoList. Both inflate overloads end in bind. bind looks
 * up the three children by id in that order and throws on the first that is absent.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.fragment_card_info. */
public final class FragmentCardInfoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageButton cardInfoBackButton;
  @NonNull public final TextView cardInfoTitle;
  /**
   * Typed as LinearLayout, not a list widget. The layout must declare this view as a LinearLayout
   * or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull public final LinearLayout cardInfoList;
  private FragmentCardInfoBinding(LinearLayout rootView, ImageButton cardInfoBackButton, TextView cardInfoTitle, LinearLayout cardInfoList) {
    this.rootView = rootView;
    this.cardInfoBackButton = cardInfoBackButton;
    this.cardInfoTitle = cardInfoTitle;
    this.cardInfoList = cardInfoList;
  }
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  @NonNull public static FragmentCardInfoBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static FragmentCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root itself reaches bind. The parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_card_info, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static FragmentCardInfoBinding bind(@NonNull View rootView) {
    // Each lookup is followed at once by its null check, so the exception names the first missing
    // id.
    ImageButton cardInfoBackButton = ViewBindings.findChildViewById(rootView, R.id.cardInfoBackButton);
    if (cardInfoBackButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardInfoBackButton));
    TextView cardInfoTitle = ViewBindings.findChildViewById(rootView, R.id.cardInfoTitle);
    if (cardInfoTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardInfoTitle));
    LinearLayout cardInfoList = ViewBindings.findChildViewById(rootView, R.id.cardInfoList);
    if (cardInfoList == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardInfoList));
    // The cast requires the root view to be a LinearLayout.
    return new FragmentCardInfoBinding((LinearLayout) rootView, cardInfoBackButton, cardInfoTitle, cardInfoList);
  }
}
