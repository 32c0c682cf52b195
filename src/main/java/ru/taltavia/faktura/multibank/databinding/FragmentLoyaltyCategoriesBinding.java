/*
 * Binds the fragment_loyalty_categories layout: a LinearLayout root with a back ImageButton, a
 * RecyclerView, a ProgressBar and an error TextView. Both inflate overloads build the view tree
 * unattached and pass its root to bind. bind looks the four children up by id in field order and
 * throws a NullPointerException naming the first absent one. Otherwise it returns a binding whose
 * public fields are all non-null.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.fragment_loyalty_categories. */
public final class FragmentLoyaltyCategoriesBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageButton loyaltyCategoriesBackButton;
  /**
   * The list, progress and error views are separate fields. The binding itself never changes their
   * visibility; that is left to whoever holds it.
   */
  @NonNull public final RecyclerView loyaltyCategoriesList;
  @NonNull public final ProgressBar loyaltyCategoriesProgress;
  @NonNull public final TextView loyaltyCategoriesError;
  private FragmentLoyaltyCategoriesBinding(LinearLayout rootView, ImageButton loyaltyCategoriesBackButton, RecyclerView loyaltyCategoriesList, ProgressBar loyaltyCategoriesProgress, TextView loyaltyCategoriesError) {
    this.rootView = rootView;
    this.loyaltyCategoriesBackButton = loyaltyCategoriesBackButton;
    this.loyaltyCategoriesList = loyaltyCategoriesList;
    this.loyaltyCategoriesProgress = loyaltyCategoriesProgress;
    this.loyaltyCategoriesError = loyaltyCategoriesError;
  }
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  /**
   * Detached inflation: a null parent and no attaching.
   */
  @NonNull public static FragmentLoyaltyCategoriesBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static FragmentLoyaltyCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind casts to LinearLayout.
    // Attaching by addView requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loyalty_categories, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static FragmentLoyaltyCategoriesBinding bind(@NonNull View rootView) {
    // Lookups and checks alternate, so the first missing id in the order back, list, progress,
    // error ends bind with an exception.
    ImageButton loyaltyCategoriesBackButton = ViewBindings.findChildViewById(rootView, R.id.loyaltyCategoriesBackButton);
    if (loyaltyCategoriesBackButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyCategoriesBackButton));
    RecyclerView loyaltyCategoriesList = ViewBindings.findChildViewById(rootView, R.id.loyaltyCategoriesList);
    if (loyaltyCategoriesList == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyCategoriesList));
    ProgressBar loyaltyCategoriesProgress = ViewBindings.findChildViewById(rootView, R.id.loyaltyCategoriesProgress);
    if (loyaltyCategoriesProgress == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyCategoriesProgress));
    TextView loyaltyCategoriesError = ViewBindings.findChildViewById(rootView, R.id.loyaltyCategoriesError);
    if (loyaltyCategoriesError == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyCategoriesError));
    // The cast requires the layout root to be a LinearLayout; another root type fails with
    // ClassCastException.
    return new FragmentLoyaltyCategoriesBinding((LinearLayout) rootView, loyaltyCategoriesBackButton, loyaltyCategoriesList, loyaltyCategoriesProgress, loyaltyCategoriesError);
  }
}
