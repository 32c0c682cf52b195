/*
 * Holds the views of the dialog_action layout: a LinearLayout root with an image, a title and a
 * RecyclerView. inflate builds the view tree and hands its root to bind. bind looks up each child
 * by id, then either returns a binding that holds all three or throws.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** View binding for R.layout.dialog_action. */
public final class DialogActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionDialogImage;

  @NonNull
  public final TextView actionDialogTitle;

  @NonNull
  public final RecyclerView actionDialogActionsList;

  private DialogActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionDialogImage, @NonNull TextView actionDialogTitle, @NonNull RecyclerView actionDialogActionsList) {
    this.rootView = rootView;
    this.actionDialogImage = actionDialogImage;
    this.actionDialogTitle = actionDialogTitle;
    this.actionDialogActionsList = actionDialogActionsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind gets the right view, while a non-null parent still supplies layout params. When
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps id set to the view being looked up. A null result breaks out with
    // that id still set, so the error names the first missing view in the order image, title,
    // list.
    missingId: {
      id = R.id.actionDialogImage;
      ImageView actionDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (actionDialogImage == null) {
        break missingId;
      }
      id = R.id.actionDialogTitle;
      TextView actionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionDialogTitle == null) {
        break missingId;
      }
      id = R.id.actionDialogActionsList;
      RecyclerView actionDialogActionsList = ViewBindings.findChildViewById(rootView, id);
      if (actionDialogActionsList == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new DialogActionBinding((LinearLayout) rootView, actionDialogImage, actionDialogTitle, actionDialogActionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
