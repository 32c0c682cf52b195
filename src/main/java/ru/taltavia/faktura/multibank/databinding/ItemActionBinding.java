/*
 * Binds the FrameLayout root of R.layout.item_action to its single title TextView. inflate
 * inflates without attaching, adds the view to parent only when asked, and calls bind. bind looks
 * up the title inside a labeled block and breaks out to a shared throw if the title is not found.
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

/** View binding for R.layout.item_action. */
public final class ItemActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionItemTitle;

  private ItemActionBinding(@NonNull FrameLayout rootView, @NonNull TextView actionItemTitle) {
    this.rootView = rootView;
    this.actionItemTitle = actionItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns this layout's own root rather than parent, so bind can cast it. A true
    // attachToParent with a null parent throws NullPointerException on the addView call.
    View root = inflater.inflate(R.layout.item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // id records the id being searched, so the throw after the block can name it. Here that can
    // only be actionItemTitle.
    int id;
    missingId: {
      id = R.id.actionItemTitle;
      TextView actionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionItemTitle == null) {
        break missingId;
      }
      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new ItemActionBinding((FrameLayout) rootView, actionItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
