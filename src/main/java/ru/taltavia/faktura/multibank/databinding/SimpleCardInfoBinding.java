/*
 * Binds the simple_card_info layout, a ConstraintLayout root holding two text views and one image
 * view, to typed fields. inflate creates the layout and forwards it to bind. bind finds the three
 * children by id, first nameSimpleCardInfo, then numberSimpleCardInfo, then pointsSimpleCardInfo,
 * and throws a NullPointerException naming the first one absent.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;

public final class SimpleCardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameSimpleCardInfo;

  @NonNull
  public final TextView numberSimpleCardInfo;

  @NonNull
  public final ImageView pointsSimpleCardInfo;

  /**
   * Private, reached only from bind once all three views exist. The two TextView parameters are
   * interchangeable to the compiler, so their order here must match the call in bind.
   */
  private SimpleCardInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameSimpleCardInfo, @NonNull TextView numberSimpleCardInfo,
      @NonNull ImageView pointsSimpleCardInfo) {
    this.rootView = rootView;
    this.nameSimpleCardInfo = nameSimpleCardInfo;
    this.numberSimpleCardInfo = numberSimpleCardInfo;
    this.pointsSimpleCardInfo = pointsSimpleCardInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root gets no parent layout params and stays detached until the caller adds
   * getRoot().
   */
  @NonNull
  public static SimpleCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleCardInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.nameSimpleCardInfo;
      TextView nameSimpleCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (nameSimpleCardInfo == null) {
        break missingId;
      }

      id = R.id.numberSimpleCardInfo;
      TextView numberSimpleCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (numberSimpleCardInfo == null) {
        break missingId;
      }

      id = R.id.pointsSimpleCardInfo;
      ImageView pointsSimpleCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (pointsSimpleCardInfo == null) {
        break missingId;
      }

      // The root is cast only after all three lookups; a root of another type throws
      // ClassCastException here.
      return new SimpleCardInfoBinding((ConstraintLayout) rootView, nameSimpleCardInfo,
          numberSimpleCardInfo, pointsSimpleCardInfo);
    }
    // id holds the failed lookup; getResourceName gives its full resource name, so the message
    // shows the id's name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
