/*
 * Binds the fragment_finances layout: under a LinearLayout root sit a title, a filter TextView, a
 * RecyclerView, a ProgressBar and an error TextView. All five are required. bind looks them up in
 * field order and throws a NullPointerException naming the first absent one, so a returned binding
 * never holds a null view.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.fragment_finances. */
public final class FragmentFinancesBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView financesTitle;
  /**
   * A TextView, not a spinner or button. The layout must declare it as a TextView or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull public final TextView financesFilter;
  @NonNull public final RecyclerView financesList;
  @NonNull public final ProgressBar financesProgress;
  @NonNull public final TextView financesError;
  private FragmentFinancesBinding(LinearLayout rootView, TextView financesTitle, TextView financesFilter, RecyclerView financesList, ProgressBar financesProgress, TextView financesError) {
    this.rootView = rootView;
    this.financesTitle = financesTitle;
    this.financesFilter = financesFilter;
    this.financesList = financesList;
    this.financesProgress = financesProgress;
    this.financesError = financesError;
  }
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  /**
   * Detached inflation with no parent.
   */
  @NonNull public static FragmentFinancesBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static FragmentFinancesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs. Attaching is done
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_finances, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static FragmentFinancesBinding bind(@NonNull View rootView) {
    // The result is assigned to the declared type without a type check. A view of a different
    // class under this id therefore fails with ClassCastException rather than with the
    // missing-view message.
    TextView financesTitle = ViewBindings.findChildViewById(rootView, R.id.financesTitle);
    if (financesTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.financesTitle));
    TextView financesFilter = ViewBindings.findChildViewById(rootView, R.id.financesFilter);
    if (financesFilter == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.financesFilter));
    RecyclerView financesList = ViewBindings.findChildViewById(rootView, R.id.financesList);
    if (financesList == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.financesList));
    ProgressBar financesProgress = ViewBindings.findChildViewById(rootView, R.id.financesProgress);
    if (financesProgress == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.financesProgress));
    TextView financesError = ViewBindings.findChildViewById(rootView, R.id.financesError);
    if (financesError == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.financesError));
    // Three of the arguments are TextViews, and their order must match the constructor's
    // parameters, since a swap would still compile.
    return new FragmentFinancesBinding((LinearLayout) rootView, financesTitle, financesFilter, financesList, financesProgress, financesError);
  }
}
