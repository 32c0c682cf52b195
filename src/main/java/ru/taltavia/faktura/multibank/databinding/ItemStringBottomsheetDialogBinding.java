/*
 * Binds item_string_bottomsheet_dialog, a LinearLayout root with one required TextView,
 * nameStringItemBottomSheet, found by bind after inflate builds the tree.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.item_string_bottomsheet_dialog. */
public final class ItemStringBottomsheetDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView nameStringItemBottomSheet;
  private ItemStringBottomsheetDialogBinding(LinearLayout rootView, TextView nameStringItemBottomSheet) {
    this.rootView = rootView;
    this.nameStringItemBottomSheet = nameStringItemBottomSheet;
  }
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  /**
   * This is the only inflate overload here, so callers always pass a parent, which may be null,
   * and a flag; true with a null parent throws NullPointerException at addView.
   */
  @NonNull public static ItemStringBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_string_bottomsheet_dialog, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ItemStringBottomsheetDialogBinding bind(@NonNull View rootView) {
    TextView nameStringItemBottomSheet = ViewBindings.findChildViewById(rootView, R.id.nameStringItemBottomSheet);
    if (nameStringItemBottomSheet == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nameStringItemBottomSheet));
    // Runs only after the TextView lookup succeeds; a root that is not a LinearLayout fails this
    // cast.
    return new ItemStringBottomsheetDialogBinding((LinearLayout) rootView, nameStringItemBottomSheet);
  }
}
