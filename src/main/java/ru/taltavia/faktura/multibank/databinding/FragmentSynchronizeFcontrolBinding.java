/*
 * Binds the fragment_synchronize_fcontrol layout to its ConstraintLayout root, two buttons, a
 * close button, an image, a title, a body text and a nested progress binding. The inflate
 * overloads inflate the layout and pass it to bind. bind checks seven ids in a fixed order and
 * stops at the first one missing. The progress entry is not a plain view. Its view is found by id
 * and then handed to ProgressViewStateBinding.bind, so a binding built here also carries checked
 * references into that included layout.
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

public final class FragmentSynchronizeFcontrolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionSynchronizeFcontrolButton;

  @NonNull
  public final AppCompatButton skipSynchronizeFcontrolButton;

  @NonNull
  public final TextView synchronizeFcontrolBody;

  @NonNull
  public final ImageButton synchronizeFcontrolCloseButton;

  @NonNull
  public final ImageView synchronizeFcontrolImage;

  /**
   * Holds a binding object, not a view. Reach the underlying view through its getRoot.
   */
  @NonNull
  public final ProgressViewStateBinding synchronizeFcontrolProgress;

  @NonNull
  public final TextView synchronizeFcontrolTitle;

  /**
   * Private, so bind is the only caller, and it reaches here only after all seven lookups succeed.
   */
  private FragmentSynchronizeFcontrolBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionSynchronizeFcontrolButton,
      @NonNull AppCompatButton skipSynchronizeFcontrolButton,
      @NonNull TextView synchronizeFcontrolBody,
      @NonNull ImageButton synchronizeFcontrolCloseButton,
      @NonNull ImageView synchronizeFcontrolImage,
      @NonNull ProgressViewStateBinding synchronizeFcontrolProgress,
      @NonNull TextView synchronizeFcontrolTitle) {
    this.rootView = rootView;
    this.actionSynchronizeFcontrolButton = actionSynchronizeFcontrolButton;
    this.skipSynchronizeFcontrolButton = skipSynchronizeFcontrolButton;
    this.synchronizeFcontrolBody = synchronizeFcontrolBody;
    this.synchronizeFcontrolCloseButton = synchronizeFcontrolCloseButton;
    this.synchronizeFcontrolImage = synchronizeFcontrolImage;
    this.synchronizeFcontrolProgress = synchronizeFcontrolProgress;
    this.synchronizeFcontrolTitle = synchronizeFcontrolTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSynchronizeFcontrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSynchronizeFcontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is the inflated view, and it is added to
    // parent only on request. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_synchronize_fcontrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSynchronizeFcontrolBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each break leaves this block early and falls through to the throw, reporting whichever id
    // was set last.
    missingId: {
      id = R.id.actionSynchronizeFcontrolButton;
      AppCompatButton actionSynchronizeFcontrolButton = ViewBindings.findChildViewById(rootView, id);
      if (actionSynchronizeFcontrolButton == null) {
        break missingId;
      }

      id = R.id.skipSynchronizeFcontrolButton;
      AppCompatButton skipSynchronizeFcontrolButton = ViewBindings.findChildViewById(rootView, id);
      if (skipSynchronizeFcontrolButton == null) {
        break missingId;
      }

      id = R.id.synchronizeFcontrolBody;
      TextView synchronizeFcontrolBody = ViewBindings.findChildViewById(rootView, id);
      if (synchronizeFcontrolBody == null) {
        break missingId;
      }

      id = R.id.synchronizeFcontrolCloseButton;
      ImageButton synchronizeFcontrolCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (synchronizeFcontrolCloseButton == null) {
        break missingId;
      }

      id = R.id.synchronizeFcontrolImage;
      ImageView synchronizeFcontrolImage = ViewBindings.findChildViewById(rootView, id);
      if (synchronizeFcontrolImage == null) {
        break missingId;
      }

      id = R.id.synchronizeFcontrolProgress;
      // Found as a plain View because it is only the container for the nested binding below.
      View synchronizeFcontrolProgress = ViewBindings.findChildViewById(rootView, id);
      if (synchronizeFcontrolProgress == null) {
        break missingId;
      }
      // The nested bind runs before synchronizeFcontrolTitle is checked. If the included layout
      // lacks one of its own views, that binding's exception surfaces from this call, even when
      // the title would also be missing.
      ProgressViewStateBinding binding_synchronizeFcontrolProgress = ProgressViewStateBinding.bind(synchronizeFcontrolProgress);

      id = R.id.synchronizeFcontrolTitle;
      TextView synchronizeFcontrolTitle = ViewBindings.findChildViewById(rootView, id);
      if (synchronizeFcontrolTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even after
      // all children were found.
      return new FragmentSynchronizeFcontrolBinding((ConstraintLayout) rootView,
          actionSynchronizeFcontrolButton, skipSynchronizeFcontrolButton, synchronizeFcontrolBody,
          synchronizeFcontrolCloseButton, synchronizeFcontrolImage,
          binding_synchronizeFcontrolProgress, synchronizeFcontrolTitle);
    }
    // Example: if only synchronizeFcontrolImage is absent, the first four lookups pass, id is
    // R.id.synchronizeFcontrolImage, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
