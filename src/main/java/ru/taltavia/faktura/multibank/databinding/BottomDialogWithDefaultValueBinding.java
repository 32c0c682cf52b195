/*
 * Binds the bottom_dialog_with_default_value layout: a LinearLayout root holding a title TextView,
 * a default-item TextView and a RecyclerView of items. Either inflate overload builds the tree,
 * optionally adds it to the parent, and passes it to bind. bind resolves the three children by id
 * in a fixed order and either returns a binding holding them all or throws for the first one
 * missing.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;

public final class BottomDialogWithDefaultValueBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView bottomDialogDefaultItem;

  public final RecyclerView bottomDialogItemsRV;

  public final TextView bottomDialogTitle;

  private BottomDialogWithDefaultValueBinding(LinearLayout rootView,
      TextView bottomDialogDefaultItem, RecyclerView bottomDialogItemsRV,
      TextView bottomDialogTitle) {
    this.rootView = rootView;
    this.bottomDialogDefaultItem = bottomDialogDefaultItem;
    this.bottomDialogItemsRV = bottomDialogItemsRV;
    this.bottomDialogTitle = bottomDialogTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomDialogWithDefaultValueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomDialogWithDefaultValueBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the parent only supplies layout params.
    // addView below does the attaching, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.bottom_dialog_with_default_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomDialogWithDefaultValueBinding bind(View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookups run default item, then items list, then title. The first null one ends the block
    // with id still set to it, so if only the title is absent the message names bottomDialogTitle.
    missingId: {
      id = R.id.bottomDialogDefaultItem;
      TextView bottomDialogDefaultItem = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogDefaultItem == null) {
        break missingId;
      }

      id = R.id.bottomDialogItemsRV;
      RecyclerView bottomDialogItemsRV = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogItemsRV == null) {
        break missingId;
      }

      id = R.id.bottomDialogTitle;
      TextView bottomDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogTitle == null) {
        break missingId;
      }

      return new BottomDialogWithDefaultValueBinding((LinearLayout) rootView,
          bottomDialogDefaultItem, bottomDialogItemsRV, bottomDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
