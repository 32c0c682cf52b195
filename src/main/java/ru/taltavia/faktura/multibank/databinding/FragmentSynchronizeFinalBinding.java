/*
 * Binds the fragment_synchronize_final layout to its ConstraintLayout root and five children: a
 * title, a body text, an image, a close button and a main button. Both inflate overloads feed the
 * inflated view to bind. bind verifies the children in order and either returns a fully populated
 * binding or throws, naming the first missing id. References are fixed at construction, so later
 * changes to the view tree are not reflected in the fields.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;

public final class FragmentSynchronizeFinalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView synchronizeFinalBody;

  @NonNull
  public final AppCompatButton synchronizeFinalButton;

  @NonNull
  public final ImageButton synchronizeFinalCloseButton;

  @NonNull
  public final ImageView synchronizeFinalImage;

  @NonNull
  public final TextView synchronizeFinalTitle;

  /**
   * Only bind calls this, after every lookup has returned a non-null view of the expected type.
   */
  private FragmentSynchronizeFinalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView synchronizeFinalBody, @NonNull AppCompatButton synchronizeFinalButton,
      @NonNull ImageButton synchronizeFinalCloseButton, @NonNull ImageView synchronizeFinalImage,
      @NonNull TextView synchronizeFinalTitle) {
    this.rootView = rootView;
    this.synchronizeFinalBody = synchronizeFinalBody;
    this.synchronizeFinalButton = synchronizeFinalButton;
    this.synchronizeFinalCloseButton = synchronizeFinalCloseButton;
    this.synchronizeFinalImage = synchronizeFinalImage;
    this.synchronizeFinalTitle = synchronizeFinalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSynchronizeFinalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching. The root's layout_ attributes are
    // then dropped, because there is no container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSynchronizeFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. With true, the inflater would
    // return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_synchronize_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSynchronizeFinalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labelled block gives a single exit for every failed lookup. Reaching the statement after
    // the block always means a view was missing.
    missingId: {
      id = R.id.synchronizeFinalBody;
      // The lookup's generic return type is inferred from the variable. A view with this id but of
      // another class fails with ClassCastException here rather than returning null.
      TextView synchronizeFinalBody = ViewBindings.findChildViewById(rootView, id);
      if (synchronizeFinalBody == null) {
        break missingId;
      }

      id = R.id.synchronizeFinalButton;
      AppCompatButton synchronizeFinalButton = ViewBindings.findChildViewById(rootView, id);
      if (synchronizeFinalButton == null) {
        break missingId;
      }

      id = R.id.synchronizeFinalCloseButton;
      ImageButton synchronizeFinalCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (synchronizeFinalCloseButton == null) {
        break missingId;
      }

      id = R.id.synchronizeFinalImage;
      ImageView synchronizeFinalImage = ViewBindings.findChildViewById(rootView, id);
      if (synchronizeFinalImage == null) {
        break missingId;
      }

      id = R.id.synchronizeFinalTitle;
      TextView synchronizeFinalTitle = ViewBindings.findChildViewById(rootView, id);
      if (synchronizeFinalTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new FragmentSynchronizeFinalBinding((ConstraintLayout) rootView, synchronizeFinalBody,
          synchronizeFinalButton, synchronizeFinalCloseButton, synchronizeFinalImage,
          synchronizeFinalTitle);
    }
    // Example: with synchronizeFinalBody present and synchronizeFinalButton absent, the throw
    // names synchronizeFinalButton, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
