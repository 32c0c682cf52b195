/*
 * Holds typed references to every view of the subscription error layout,
 * R.layout.fragment_subscription_error, so callers reach them without repeated id lookups. A
 * caller either inflates the layout through one of the two inflate overloads or passes an already
 * inflated tree to bind. Both paths end in bind, which finds eighteen child views by id and passes
 * them, with the root, to the private constructor. An instance is built only when every view is
 * found, so none of its fields is ever null.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.AccountsControl;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, whose return type is
 * narrowed here to CoordinatorLayout to match the cast in bind.
 */
public final class FragmentSubscriptionErrorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and is assigned once in the constructor from a lookup that bind has
   * already checked for null, so callers can use these fields without null checks.
   */
  @NonNull
  public final AppCompatButton changeSubscription;

  @NonNull
  public final ConstraintLayout constraint1;

  @NonNull
  public final AppBarLayout fpsSettingsAppBar;

  @NonNull
  public final ImageView fpsSettingsAppBarIcon;

  @NonNull
  public final TextView fpsSettingsAppbarTitle;

  @NonNull
  public final ImageButton fpsSettingsBackButton;

  @NonNull
  public final ImageView fpsSettingsDecorator;

  @NonNull
  public final FrameLayout fpsSettingsIconFrame;

  @NonNull
  public final MotionLayout fpsSettingsMotionLayout;

  @NonNull
  public final TextView fpsSettingsSubTitle;

  @NonNull
  public final HideEmptyTextView legalName;

  @NonNull
  public final HideEmptyTextView message;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final ImageView okIcon;

  @NonNull
  public final HideEmptyTextView purpose;

  /**
   * Typed as AccountsControl, so the layout's view with this id must be of that class; the generic
   * lookup result is cast when it is assigned in bind, and any other class fails there with
   * ClassCastException.
   */
  @NonNull
  public final AccountsControl subscriptionErrorAccountControl;

  @NonNull
  public final HideEmptyTextView subscriptionServiceName;

  @NonNull
  public final HideEmptyTextView tradeName;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument
   * first; the constructor only stores references.
   */
  private FragmentSubscriptionErrorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton changeSubscription, @NonNull ConstraintLayout constraint1,
      @NonNull AppBarLayout fpsSettingsAppBar, @NonNull ImageView fpsSettingsAppBarIcon,
      @NonNull TextView fpsSettingsAppbarTitle, @NonNull ImageButton fpsSettingsBackButton,
      @NonNull ImageView fpsSettingsDecorator, @NonNull FrameLayout fpsSettingsIconFrame,
      @NonNull MotionLayout fpsSettingsMotionLayout, @NonNull TextView fpsSettingsSubTitle,
      @NonNull HideEmptyTextView legalName, @NonNull HideEmptyTextView message,
      @NonNull AppCompatButton okButton, @NonNull ImageView okIcon,
      @NonNull HideEmptyTextView purpose, @NonNull AccountsControl subscriptionErrorAccountControl,
      @NonNull HideEmptyTextView subscriptionServiceName, @NonNull HideEmptyTextView tradeName) {
    this.rootView = rootView;
    this.changeSubscription = changeSubscription;
    this.constraint1 = constraint1;
    this.fpsSettingsAppBar = fpsSettingsAppBar;
    this.fpsSettingsAppBarIcon = fpsSettingsAppBarIcon;
    this.fpsSettingsAppbarTitle = fpsSettingsAppbarTitle;
    this.fpsSettingsBackButton = fpsSettingsBackButton;
    this.fpsSettingsDecorator = fpsSettingsDecorator;
    this.fpsSettingsIconFrame = fpsSettingsIconFrame;
    this.fpsSettingsMotionLayout = fpsSettingsMotionLayout;
    this.fpsSettingsSubTitle = fpsSettingsSubTitle;
    this.legalName = legalName;
    this.message = message;
    this.okButton = okButton;
    this.okIcon = okIcon;
    this.purpose = purpose;
    this.subscriptionErrorAccountControl = subscriptionErrorAccountControl;
    this.subscriptionServiceName = subscriptionServiceName;
    this.tradeName = tradeName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false inflates a detached root whose layout_ attributes are not
    // turned into layout params, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it;
    // false stops the inflater from attaching, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_subscription_error, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads finish here, so the same missing-view check applies however the
    // binding is created.
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks out with id still holding that view's id and skips
    // the return, so control reaches the code after the block only on failure.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this
      // sequence is reported; for example, if both constraint1 and okIcon are absent, id is left
      // at R.id.constraint1.
      id = R.id.changeSubscription;
      AppCompatButton changeSubscription = ViewBindings.findChildViewById(rootView, id);
      if (changeSubscription == null) {
        break missingId;
      }

      id = R.id.constraint1;
      ConstraintLayout constraint1 = ViewBindings.findChildViewById(rootView, id);
      if (constraint1 == null) {
        break missingId;
      }

      id = R.id.fpsSettingsAppBar;
      AppBarLayout fpsSettingsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (fpsSettingsAppBar == null) {
        break missingId;
      }

      id = R.id.fpsSettingsAppBarIcon;
      ImageView fpsSettingsAppBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (fpsSettingsAppBarIcon == null) {
        break missingId;
      }

      id = R.id.fpsSettingsAppbarTitle;
      TextView fpsSettingsAppbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpsSettingsAppbarTitle == null) {
        break missingId;
      }

      id = R.id.fpsSettingsBackButton;
      ImageButton fpsSettingsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (fpsSettingsBackButton == null) {
        break missingId;
      }

      id = R.id.fpsSettingsDecorator;
      ImageView fpsSettingsDecorator = ViewBindings.findChildViewById(rootView, id);
      if (fpsSettingsDecorator == null) {
        break missingId;
      }

      id = R.id.fpsSettingsIconFrame;
      FrameLayout fpsSettingsIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (fpsSettingsIconFrame == null) {
        break missingId;
      }

      id = R.id.fpsSettingsMotionLayout;
      MotionLayout fpsSettingsMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fpsSettingsMotionLayout == null) {
        break missingId;
      }

      id = R.id.fpsSettingsSubTitle;
      TextView fpsSettingsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpsSettingsSubTitle == null) {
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

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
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

      id = R.id.subscriptionErrorAccountControl;
      AccountsControl subscriptionErrorAccountControl = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionErrorAccountControl == null) {
        break missingId;
      }

      id = R.id.subscriptionServiceName;
      HideEmptyTextView subscriptionServiceName = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionServiceName == null) {
        break missingId;
      }

      id = R.id.tradeName;
      HideEmptyTextView tradeName = ViewBindings.findChildViewById(rootView, id);
      if (tradeName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here, even after every child has been found.
      return new FragmentSubscriptionErrorBinding((CoordinatorLayout) rootView, changeSubscription,
          constraint1, fpsSettingsAppBar, fpsSettingsAppBarIcon, fpsSettingsAppbarTitle,
          fpsSettingsBackButton, fpsSettingsDecorator, fpsSettingsIconFrame,
          fpsSettingsMotionLayout, fpsSettingsSubTitle, legalName, message, okButton, okIcon,
          purpose, subscriptionErrorAccountControl, subscriptionServiceName, tradeName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null makes a layout that lacks a required id fail when it
    // is bound, not at the view's first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
