/*
 * Binds the dialog_with_clickable_link layout to typed references for its button and two text
 * views. Either inflate overload builds the view tree and hands it to bind. bind looks up each
 * child by id in a fixed order. It returns a binding holding all three views, or throws an
 * exception naming the first id it could not find.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;

public final class DialogWithClickableLinkBinding implements ViewBinding {
  /**
   * This is the layout root; bind casts it to ConstraintLayout, so a view tree with a different
   * root class fails with ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton okButtonDialog;

  @NonNull
  public final TextView textMessageDialog;

  @NonNull
  public final TextView textTitleDialog;

  private DialogWithClickableLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton okButtonDialog, @NonNull TextView textMessageDialog,
      @NonNull TextView textTitleDialog) {
    this.rootView = rootView;
    this.okButtonDialog = okButtonDialog;
    this.textMessageDialog = textMessageDialog;
    this.textTitleDialog = textTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithClickableLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithClickableLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so parent only supplies
    // layout params here and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_with_clickable_link, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, after the
    // layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithClickableLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the shared error path below, with id
    // still set to the view being looked for.
    missingId: {
      id = R.id.okButtonDialog;
      AppCompatButton okButtonDialog = ViewBindings.findChildViewById(rootView, id);
      if (okButtonDialog == null) {
        break missingId;
      }

      id = R.id.textMessageDialog;
      TextView textMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (textMessageDialog == null) {
        break missingId;
      }

      id = R.id.textTitleDialog;
      TextView textTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDialog == null) {
        break missingId;
      }

      return new DialogWithClickableLinkBinding((ConstraintLayout) rootView, okButtonDialog,
          textMessageDialog, textTitleDialog);
    }
    // For example, if textMessageDialog is absent, id still holds R.id.textMessageDialog and the
    // message ends with a resource name of the form package:id/textMessageDialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
