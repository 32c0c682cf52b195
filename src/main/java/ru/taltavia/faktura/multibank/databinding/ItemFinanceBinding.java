/*
 * Binds the LinearLayout root of R.layout.item_finance to a shimmer layout, a logo image, a name
 * text and a SumTextView for the amount. The inflate overloads build the tree and delegate to
 * bind. bind looks up the four children in order and calls the private constructor only when all
 * of them exist, so every public field of a returned binding is non-null.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.supercharge.shimmerlayout.ShimmerLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

/** Views of R.layout.item_finance. */
public final class ItemFinanceBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ShimmerLayout shimmerFinance;
  @NonNull public final ImageView financeProductLogo;
  @NonNull public final TextView financeProductName;
  @NonNull public final SumTextView financeProductSum;
  private ItemFinanceBinding(LinearLayout rootView, ShimmerLayout shimmerFinance, ImageView financeProductLogo, TextView financeProductName, SumTextView financeProductSum) {
    this.rootView = rootView;
    this.shimmerFinance = shimmerFinance;
    this.financeProductLogo = financeProductLogo;
    this.financeProductName = financeProductName;
    this.financeProductSum = financeProductSum;
  }
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  /**
   * This convenience form passes a null parent and false: the row is created detached and gets no
   * layout params from a parent.
   */
  @NonNull public static ItemFinanceBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ItemFinanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to this layout's own root instead of parent,
    // which bind then casts. Attaching happens on the next line only when requested.
    View root = inflater.inflate(R.layout.item_finance, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ItemFinanceBinding bind(@NonNull View rootView) {
    // The first absent id throws NullPointerException naming its resource, and the later lookups
    // are skipped. For example, if financeProductLogo is missing, the name and sum views are never
    // searched.
    ShimmerLayout shimmerFinance = ViewBindings.findChildViewById(rootView, R.id.shimmerFinance);
    if (shimmerFinance == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shimmerFinance));
    ImageView financeProductLogo = ViewBindings.findChildViewById(rootView, R.id.financeProductLogo);
    if (financeProductLogo == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.financeProductLogo));
    TextView financeProductName = ViewBindings.findChildViewById(rootView, R.id.financeProductName);
    if (financeProductName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.financeProductName));
    // If the view under this id is not a SumTextView, the assignment throws ClassCastException
    // rather than yielding null.
    SumTextView financeProductSum = ViewBindings.findChildViewById(rootView, R.id.financeProductSum);
    if (financeProductSum == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.financeProductSum));
    // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
    return new ItemFinanceBinding((LinearLayout) rootView, shimmerFinance, financeProductLogo, financeProductName, financeProductSum);
  }
}
