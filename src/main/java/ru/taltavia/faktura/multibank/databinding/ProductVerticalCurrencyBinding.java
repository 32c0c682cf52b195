/*
 * Binds product_vertical_currency, whose top view is itself a CardView. Its required children are
 * a TextboxControl.Postfix and two text views. inflate builds the tree and passes it to bind,
 * which finds the three children in order and throws on the first one absent. The root is exposed
 * twice: through getRoot and through productVerticalCardCurrency.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;

/** Views of R.layout.product_vertical_currency. */
public final class ProductVerticalCurrencyBinding implements ViewBinding {
  @NonNull private final CardView rootView;
  /**
   * Always the same object as rootView: the constructor assigns it from the root, and bind does
   * not look it up.
   */
  @NonNull public final CardView productVerticalCardCurrency;
  /**
   * findChildViewById is generic, so the result is cast to this field's type at the assignment in
   * bind; a view of another type under that ID fails there with ClassCastException.
   */
  @NonNull public final TextboxControl.Postfix productVerticalCurrency;
  @NonNull public final TextView productVerticalCurrencyName;
  @NonNull public final TextView productVerticalCurrencyAbbreviation;
  private ProductVerticalCurrencyBinding(CardView rootView, TextboxControl.Postfix productVerticalCurrency, TextView productVerticalCurrencyName, TextView productVerticalCurrencyAbbreviation) {
    this.rootView = rootView;
    this.productVerticalCardCurrency = rootView;
    this.productVerticalCurrency = productVerticalCurrency;
    this.productVerticalCurrencyName = productVerticalCurrencyName;
    this.productVerticalCurrencyAbbreviation = productVerticalCurrencyAbbreviation;
  }
  @Override @NonNull public CardView getRoot() { return rootView; }
  /**
   * This is the only inflate overload, so callers pass a parent, which may be null, and a flag; a
   * true flag with a null parent throws NullPointerException at addView.
   */
  @NonNull public static ProductVerticalCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_vertical_currency, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ProductVerticalCurrencyBinding bind(@NonNull View rootView) {
    // Checks follow field order; with productVerticalCurrencyName absent, the Postfix view is
    // found, the exception names that TextView, and the abbreviation lookup is skipped.
    TextboxControl.Postfix productVerticalCurrency = ViewBindings.findChildViewById(rootView, R.id.productVerticalCurrency);
    if (productVerticalCurrency == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.productVerticalCurrency));
    TextView productVerticalCurrencyName = ViewBindings.findChildViewById(rootView, R.id.productVerticalCurrencyName);
    if (productVerticalCurrencyName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.productVerticalCurrencyName));
    TextView productVerticalCurrencyAbbreviation = ViewBindings.findChildViewById(rootView, R.id.productVerticalCurrencyAbbreviation);
    if (productVerticalCurrencyAbbreviation == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.productVerticalCurrencyAbbreviation));
    // The root must be a CardView; it becomes both rootView and productVerticalCardCurrency in the
    // constructor.
    return new ProductVerticalCurrencyBinding((CardView) rootView, productVerticalCurrency, productVerticalCurrencyName, productVerticalCurrencyAbbreviation);
  }
}
