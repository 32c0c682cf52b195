/*
 * Binds the fragment_success layout to typed references to its ConstraintLayout root and six child
 * views. Both inflate overloads end in bind, and a caller that already has the inflated view can
 * call bind directly. bind looks up each child by id in a fixed order. It either returns a binding
 * with every field set or throws, naming the first id it could not find, so a returned binding
 * never holds a null view.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;

/**
 * Экран "Сообщение об успехе".
 */
public final class FragmentSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButtonSuccessFragment;

  @NonNull
  public final AppCompatButton doneButtonSuccessFragment;

  @NonNull
  public final ImageView fpsIconSuccessFragment;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView successMessage;

  @NonNull
  public final TextView titleSuccessFragment;

  /**
   * Private, so every instance comes from bind, which has already checked that all six views
   * exist.
   */
  private FragmentSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButtonSuccessFragment,
      @NonNull AppCompatButton doneButtonSuccessFragment,
      @NonNull ImageView fpsIconSuccessFragment, @NonNull ImageView successIcon,
      @NonNull TextView successMessage, @NonNull TextView titleSuccessFragment) {
    this.rootView = rootView;
    this.closeButtonSuccessFragment = closeButtonSuccessFragment;
    this.doneButtonSuccessFragment = doneButtonSuccessFragment;
    this.fpsIconSuccessFragment = fpsIconSuccessFragment;
    this.successIcon = successIcon;
    this.successMessage = successMessage;
    this.titleSuccessFragment = titleSuccessFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root and not
    // parent, which is the view bind needs. Attaching is then done by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break skips the constructor and reaches the throw below, with id still holding the lookup
    // that failed.
    missingId: {
      id = R.id.closeButtonSuccessFragment;
      ImageView closeButtonSuccessFragment = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonSuccessFragment == null) {
        break missingId;
      }

      id = R.id.doneButtonSuccessFragment;
      AppCompatButton doneButtonSuccessFragment = ViewBindings.findChildViewById(rootView, id);
      if (doneButtonSuccessFragment == null) {
        break missingId;
      }

      id = R.id.fpsIconSuccessFragment;
      ImageView fpsIconSuccessFragment = ViewBindings.findChildViewById(rootView, id);
      if (fpsIconSuccessFragment == null) {
        break missingId;
      }

      id = R.id.successIcon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.successMessage;
      TextView successMessage = ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      id = R.id.titleSuccessFragment;
      TextView titleSuccessFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleSuccessFragment == null) {
        break missingId;
      }

      return new FragmentSuccessBinding((ConstraintLayout) rootView, closeButtonSuccessFragment,
          doneButtonSuccessFragment, fpsIconSuccessFragment, successIcon, successMessage,
          titleSuccessFragment);
    }
    // Example: if successIcon is absent but the earlier views exist, id equals R.id.successIcon,
    // and the message ends with that id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
