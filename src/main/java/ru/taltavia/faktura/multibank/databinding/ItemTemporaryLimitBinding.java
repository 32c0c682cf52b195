/*
 * Binds the item_temporary_limit layout, rooted at a ConstraintLayout, to typed fields for its
 * arrow and icon images, a barrier, title, message and description texts, and the LinearLayout
 * that groups the texts. inflate creates the view tree and forwards the root to bind. bind casts
 * the root, resolves seven children by id in a fixed order, and either builds the binding or
 * throws a NullPointerException naming the first id it could not find. The root is stored twice,
 * as rootView and as container.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class ItemTemporaryLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView temporaryLimitArrow;

  /**
   * A Barrier only marks an edge computed from other views for constraints, yet it still has to
   * exist under its id for bind to succeed.
   */
  @NonNull
  public final Barrier temporaryLimitBarrier;

  /**
   * Typed as the app's HideEmptyTextView, so the view under temporaryLimitDescription must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final HideEmptyTextView temporaryLimitDescription;

  @NonNull
  public final ImageView temporaryLimitIcon;

  @NonNull
  public final TextView temporaryLimitMessage;

  @NonNull
  public final LinearLayout temporaryLimitTexts;

  @NonNull
  public final TextView temporaryLimitTitle;

  private ItemTemporaryLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView temporaryLimitArrow,
      @NonNull Barrier temporaryLimitBarrier,
      @NonNull HideEmptyTextView temporaryLimitDescription, @NonNull ImageView temporaryLimitIcon,
      @NonNull TextView temporaryLimitMessage, @NonNull LinearLayout temporaryLimitTexts,
      @NonNull TextView temporaryLimitTitle) {
    this.rootView = rootView;
    this.container = container;
    this.temporaryLimitArrow = temporaryLimitArrow;
    this.temporaryLimitBarrier = temporaryLimitBarrier;
    this.temporaryLimitDescription = temporaryLimitDescription;
    this.temporaryLimitIcon = temporaryLimitIcon;
    this.temporaryLimitMessage = temporaryLimitMessage;
    this.temporaryLimitTexts = temporaryLimitTexts;
    this.temporaryLimitTitle = temporaryLimitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemporaryLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root by hand only when attachToParent is true; parent
   * must then be non-null.
   */
  @NonNull
  public static ItemTemporaryLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_temporary_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemporaryLimitBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a wrong root type fails before any child is checked, and the
    // later cast in the return cannot fail.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // The order decides the message: with both temporaryLimitIcon and temporaryLimitTitle
      // missing, bind reports temporaryLimitIcon, checked fourth, and never reaches the title,
      // checked last.
      id = R.id.temporaryLimitArrow;
      ImageView temporaryLimitArrow = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitArrow == null) {
        break missingId;
      }

      id = R.id.temporaryLimitBarrier;
      Barrier temporaryLimitBarrier = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitBarrier == null) {
        break missingId;
      }

      id = R.id.temporaryLimitDescription;
      HideEmptyTextView temporaryLimitDescription = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitDescription == null) {
        break missingId;
      }

      id = R.id.temporaryLimitIcon;
      ImageView temporaryLimitIcon = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitIcon == null) {
        break missingId;
      }

      id = R.id.temporaryLimitMessage;
      TextView temporaryLimitMessage = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitMessage == null) {
        break missingId;
      }

      id = R.id.temporaryLimitTexts;
      LinearLayout temporaryLimitTexts = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitTexts == null) {
        break missingId;
      }

      id = R.id.temporaryLimitTitle;
      TextView temporaryLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitTitle == null) {
        break missingId;
      }

      // rootView and container receive the same ConstraintLayout.
      return new ItemTemporaryLimitBinding((ConstraintLayout) rootView, container,
          temporaryLimitArrow, temporaryLimitBarrier, temporaryLimitDescription,
          temporaryLimitIcon, temporaryLimitMessage, temporaryLimitTexts, temporaryLimitTitle);
    }
    // id holds the failed lookup; getResourceName gives its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
