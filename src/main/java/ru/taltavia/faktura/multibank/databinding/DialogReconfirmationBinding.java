/*
 * Binds the dialog_reconfirmation layout: a LinearLayout root holding an EditText for the code, a
 * message TextView, and views for sum, timer, additional text, bank name and commission, the last
 * two being HideEmptyTextViews. inflate builds the tree detached, adds it to the parent when
 * asked, and passes it to bind. bind resolves the seven views by id in field order and returns a
 * binding with all of them, or throws NullPointerException naming the first id it could not find.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class DialogReconfirmationBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The only editable view here. The binding exposes it directly and reads or validates nothing
   * from it.
   */
  public final EditText code;

  public final TextView message;

  public final TextView reconfirmationDialogAdditionalText;

  public final HideEmptyTextView reconfirmationDialogBankName;

  public final HideEmptyTextView reconfirmationDialogCommission;

  public final TextView reconfirmationDialogSum;

  public final TextView reconfirmationDialogTimer;

  private DialogReconfirmationBinding(LinearLayout rootView, EditText code, TextView message,
      TextView reconfirmationDialogAdditionalText, HideEmptyTextView reconfirmationDialogBankName,
      HideEmptyTextView reconfirmationDialogCommission, TextView reconfirmationDialogSum,
      TextView reconfirmationDialogTimer) {
    this.rootView = rootView;
    this.code = code;
    this.message = message;
    this.reconfirmationDialogAdditionalText = reconfirmationDialogAdditionalText;
    this.reconfirmationDialogBankName = reconfirmationDialogBankName;
    this.reconfirmationDialogCommission = reconfirmationDialogCommission;
    this.reconfirmationDialogSum = reconfirmationDialogSum;
    this.reconfirmationDialogTimer = reconfirmationDialogTimer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogReconfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogReconfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as this layout's root, which bind must receive. The
    // parent, when given, only sets layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.dialog_reconfirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogReconfirmationBinding bind(View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // id is updated before each search, so when a lookup fails the break leaves it on that view.
    // With code and message present but reconfirmationDialogAdditionalText absent, the error names
    // that third id and the four later views are never looked up.
    missingId: {
      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.reconfirmationDialogAdditionalText;
      TextView reconfirmationDialogAdditionalText = ViewBindings.findChildViewById(rootView, id);
      if (reconfirmationDialogAdditionalText == null) {
        break missingId;
      }

      id = R.id.reconfirmationDialogBankName;
      HideEmptyTextView reconfirmationDialogBankName = ViewBindings.findChildViewById(rootView, id);
      if (reconfirmationDialogBankName == null) {
        break missingId;
      }

      id = R.id.reconfirmationDialogCommission;
      HideEmptyTextView reconfirmationDialogCommission = ViewBindings.findChildViewById(rootView, id);
      if (reconfirmationDialogCommission == null) {
        break missingId;
      }

      id = R.id.reconfirmationDialogSum;
      TextView reconfirmationDialogSum = ViewBindings.findChildViewById(rootView, id);
      if (reconfirmationDialogSum == null) {
        break missingId;
      }

      id = R.id.reconfirmationDialogTimer;
      TextView reconfirmationDialogTimer = ViewBindings.findChildViewById(rootView, id);
      if (reconfirmationDialogTimer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so no field of the new binding is null. The
      // root is cast to LinearLayout.
      return new DialogReconfirmationBinding((LinearLayout) rootView, code, message,
          reconfirmationDialogAdditionalText, reconfirmationDialogBankName,
          reconfirmationDialogCommission, reconfirmationDialogSum, reconfirmationDialogTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
