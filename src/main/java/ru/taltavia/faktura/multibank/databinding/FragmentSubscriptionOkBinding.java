/*
 * Binds the subscription success layout, R.layout.fragment_subscription_ok, to ten typed view
 * references plus its FrameLayout root. Inflating through either inflate overload and calling bind
 * directly both reach bind, which checks each id in turn. It builds the object only when every
 * view was found; otherwise it throws with the resource name of the first missing id.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class FragmentSubscriptionOkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field keeps its id's capital first letter, FpsIcon, so code that refers to it must use
   * that exact spelling.
   */
  @NonNull
  public final ImageView FpsIcon;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ConstraintLayout constraint1;

  /**
   * content and constraint1 are both ConstraintLayout and differ only by id, so the binding cannot
   * tell the two apart by type.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final HideEmptyTextView legalName;

  @NonNull
  public final HideEmptyTextView message;

  @NonNull
  public final ImageView okIcon;

  @NonNull
  public final HideEmptyTextView purpose;

  @NonNull
  public final HideEmptyTextView tradeName;

  private FragmentSubscriptionOkBinding(@NonNull FrameLayout rootView, @NonNull ImageView FpsIcon,
      @NonNull AppCompatButton actionButton, @NonNull ImageButton closeBtn,
      @NonNull ConstraintLayout constraint1, @NonNull ConstraintLayout content,
      @NonNull HideEmptyTextView legalName, @NonNull HideEmptyTextView message,
      @NonNull ImageView okIcon, @NonNull HideEmptyTextView purpose,
      @NonNull HideEmptyTextView tradeName) {
    this.rootView = rootView;
    this.FpsIcon = FpsIcon;
    this.actionButton = actionButton;
    this.closeBtn = closeBtn;
    this.constraint1 = constraint1;
    this.content = content;
    this.legalName = legalName;
    this.message = message;
    this.okIcon = okIcon;
    this.purpose = purpose;
    this.tradeName = tradeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionOkBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and false defers attaching to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_subscription_ok, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionOkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // As in the other bind methods here, the first absent id in this order is the one reported,
    // because the labeled block exits with that id still in the id variable.
    missingId: {
      id = R.id.FpsIcon;
      ImageView FpsIcon = ViewBindings.findChildViewById(rootView, id);
      if (FpsIcon == null) {
        break missingId;
      }

      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.constraint1;
      ConstraintLayout constraint1 = ViewBindings.findChildViewById(rootView, id);
      if (constraint1 == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.legalName;
      HideEmptyTextView legalName = ViewBindings.findChildViewById(rootView, id);
      if (legalName == null) {
        break missingId;
      }

      id = R.id.message;
      HideEmptyTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.okIcon;
      ImageView okIcon = ViewBindings.findChildViewById(rootView, id);
      if (okIcon == null) {
        break missingId;
      }

      id = R.id.purpose;
      HideEmptyTextView purpose = ViewBindings.findChildViewById(rootView, id);
      if (purpose == null) {
        break missingId;
      }

      id = R.id.tradeName;
      HideEmptyTextView tradeName = ViewBindings.findChildViewById(rootView, id);
      if (tradeName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, matching the return type of
      // getRoot.
      return new FragmentSubscriptionOkBinding((FrameLayout) rootView, FpsIcon, actionButton,
          closeBtn, constraint1, content, legalName, message, okIcon, purpose, tradeName);
    }
    // For example, if closeBtn alone is missing, id was last set to R.id.closeBtn and the message
    // ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
