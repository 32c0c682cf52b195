/*
 * Binds the finance_hidden_section layout: a FrameLayout root with a single TextView, name, which
 * bind finds by id and both inflate overloads reach through bind.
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

/** Views of R.layout.finance_hidden_section. */
public final class FinanceHiddenSectionBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final TextView name;
  private FinanceHiddenSectionBinding(FrameLayout rootView, TextView name) {
    this.rootView = rootView;
    this.name = name;
  }
  @Override @NonNull public FrameLayout getRoot() { return rootView; }
  /**
   * Shorthand for a detached view: no parent and nothing attached.
   */
  @NonNull public static FinanceHiddenSectionBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static FinanceHiddenSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind. The parent is
    // added to only by hand, and it must be non-null then.
    View root = inflater.inflate(R.layout.finance_hidden_section, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static FinanceHiddenSectionBinding bind(@NonNull View rootView) {
    TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
    // A layout without the name view fails here, with the resource name of the id in the message.
    if (name == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.name));
    return new FinanceHiddenSectionBinding((FrameLayout) rootView, name);
  }
}
