/*
 * Binds the views of the fragment_easy_ok layout to typed final fields, so callers reach each
 * required child without their own findViewById calls. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up all ten children by id under that root
 * and calls the private constructor only when every one is found. A missing child ends binding
 * with a NullPointerException naming its resource, and a root that is not a FrameLayout fails on
 * the cast.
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

/** ViewBinding for {@code fragment_easy_ok}. */
public final class FragmentEasyOkBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as FrameLayout because bind casts the root to that class;
   * getRoot returns this same reference.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final ImageView FpsIcon;

  @NonNull public final AppCompatButton actionButton;

  @NonNull public final ImageButton closeBtn;

  @NonNull public final ConstraintLayout constraint1;

  @NonNull public final ConstraintLayout content;

  @NonNull public final ImageView easyFragmentIcon;

  @NonNull public final HideEmptyTextView legalName;

  @NonNull public final HideEmptyTextView purpose;

  @NonNull public final HideEmptyTextView title;

  @NonNull public final HideEmptyTextView tradeName;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is set once and stays
   * non-null for the life of the binding.
   */
  private FragmentEasyOkBinding(@NonNull FrameLayout rootView, @NonNull ImageView FpsIcon,
      @NonNull AppCompatButton actionButton, @NonNull ImageButton closeBtn,
      @NonNull ConstraintLayout constraint1, @NonNull ConstraintLayout content,
      @NonNull ImageView easyFragmentIcon, @NonNull HideEmptyTextView legalName,
      @NonNull HideEmptyTextView purpose, @NonNull HideEmptyTextView title,
      @NonNull HideEmptyTextView tradeName) {
    this.rootView = rootView;
    this.FpsIcon = FpsIcon;
    this.actionButton = actionButton;
    this.closeBtn = closeBtn;
    this.constraint1 = constraint1;
    this.content = content;
    this.easyFragmentIcon = easyFragmentIcon;
    this.legalName = legalName;
    this.purpose = purpose;
    this.title = title;
    this.tradeName = tradeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEasyOkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEasyOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value equal to the layout's own root rather than
    // the parent, which the cast in bind relies on; the parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_easy_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEasyOkBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and the first null wins: if both closeBtn and title are absent,
      // the message names closeBtn and the later lookups never run.
      id = R.id.FpsIcon;
      // The generic result takes the local's declared type, so a view found with this id but of
      // another class fails here with ClassCastException rather than being reported missing.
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

      id = R.id.easyFragmentIcon;
      ImageView easyFragmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (easyFragmentIcon == null) {
        break missingId;
      }

      id = R.id.legalName;
      HideEmptyTextView legalName = ViewBindings.findChildViewById(rootView, id);
      if (legalName == null) {
        break missingId;
      }

      id = R.id.purpose;
      HideEmptyTextView purpose = ViewBindings.findChildViewById(rootView, id);
      if (purpose == null) {
        break missingId;
      }

      id = R.id.title;
      HideEmptyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tradeName;
      HideEmptyTextView tradeName = ViewBindings.findChildViewById(rootView, id);
      if (tradeName == null) {
        break missingId;
      }

      return new FragmentEasyOkBinding((FrameLayout) rootView, FpsIcon, actionButton, closeBtn,
          constraint1, content, easyFragmentIcon, legalName, purpose, title, tradeName);
    }
    // Reached only through a break, since the one success path returns inside the block;
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
