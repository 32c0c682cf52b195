/*
 * Binds the combobox_with_bottom_dialog layout, which is inflated straight into a parent the
 * caller supplies rather than into a root of its own. inflate requires that parent, adds the
 * layout's views to it, then binds the parent itself, so getRoot returns the parent and its type
 * is plain View. bind resolves eight views by id, among them the arrow and frame images, field
 * name, value text, hints and an ErrorTextView. It returns a binding with all of them or throws
 * for the first one missing.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.ErrorTextView;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class ComboboxWithBottomDialogBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate it is the caller's parent, not a view
   * created by this layout.
   */
  private final View rootView;

  public final ImageView arrowSpinner;

  public final TextView bottomHint;

  public final ConstraintLayout container;

  public final ErrorTextView error;

  public final HideEmptyTextView fieldName;

  public final ImageView imageFrame;

  public final TextView notNecessaryHint;

  public final HideEmptyTextView valueText;

  private ComboboxWithBottomDialogBinding(View rootView, ImageView arrowSpinner,
      TextView bottomHint, ConstraintLayout container, ErrorTextView error,
      HideEmptyTextView fieldName, ImageView imageFrame, TextView notNecessaryHint,
      HideEmptyTextView valueText) {
    this.rootView = rootView;
    this.arrowSpinner = arrowSpinner;
    this.bottomHint = bottomHint;
    this.container = container;
    this.error = error;
    this.fieldName = fieldName;
    this.imageFrame = imageFrame;
    this.notNecessaryHint = notNecessaryHint;
    this.valueText = valueText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the inflated views are added to this parent and
   * nowhere else.
   */
  public static ComboboxWithBottomDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the returned view is
    // discarded and the parent is what gets bound.
    inflater.inflate(R.layout.combobox_with_bottom_dialog, parent);
    return bind(parent);
  }

  public static ComboboxWithBottomDialogBinding bind(View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookups search below rootView in field order, and the first miss leaves id on that view. So
    // if arrow_spinner is missing, the message names it even when others are missing too.
    missingId: {
      id = R.id.arrow_spinner;
      ImageView arrowSpinner = ViewBindings.findChildViewById(rootView, id);
      if (arrowSpinner == null) {
        break missingId;
      }

      id = R.id.bottom_hint;
      TextView bottomHint = ViewBindings.findChildViewById(rootView, id);
      if (bottomHint == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.fieldName;
      HideEmptyTextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.image_frame;
      ImageView imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.notNecessaryHint;
      TextView notNecessaryHint = ViewBindings.findChildViewById(rootView, id);
      if (notNecessaryHint == null) {
        break missingId;
      }

      id = R.id.valueText;
      HideEmptyTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ComboboxWithBottomDialogBinding(rootView, arrowSpinner, bottomHint, container,
          error, fieldName, imageFrame, notNecessaryHint, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
