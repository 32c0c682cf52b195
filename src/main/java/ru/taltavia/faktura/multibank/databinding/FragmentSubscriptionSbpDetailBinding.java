/*
 * Gives typed access to the views of the SBP subscription detail layout,
 * R.layout.fragment_subscription_sbp_detail, whose root is a CoordinatorLayout. Both inflate
 * overloads delegate to bind, which looks up twenty child views by id in a fixed order. Only if
 * all of them are present does bind hand them to the private constructor. The first missing view
 * ends the lookup with a NullPointerException that names it, and all fields stay fixed after
 * construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.AccountsControl;

/**
 * Unlike FragmentSubscriptionErrorBinding, this class types legalName, purpose,
 * subscriptionServiceName and tradeName as plain TextView, so only TextView members are reachable
 * through these fields.
 */
public final class FragmentSubscriptionSbpDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The layout's view with this id must be an AccountsControl; the generic lookup result is cast
   * when it is assigned in bind, so any other view class fails there with ClassCastException.
   */
  @NonNull
  public final AccountsControl accountControl;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout clientCard;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatButton disableBinding;

  @NonNull
  public final AppBarLayout fpsSettingsAppBar;

  @NonNull
  public final ImageView fpsSettingsAppBarIcon;

  @NonNull
  public final TextView fpsSettingsAppbarTitle;

  @NonNull
  public final ImageView fpsSettingsDecorator;

  @NonNull
  public final FrameLayout fpsSettingsIconFrame;

  @NonNull
  public final MotionLayout fpsSettingsMotionLayout;

  @NonNull
  public final TextView fpsSettingsSubTitle;

  @NonNull
  public final ImageView icon;

  /**
   * The field name is camel case, while the id it is looked up by, R.id.icon_card_view_background,
   * keeps its underscores; search for the underscored form when tracing this view in the layout.
   */
  @NonNull
  public final FrameLayout iconCardViewBackground;

  @NonNull
  public final TextView legalName;

  @NonNull
  public final CardView organizationIcon;

  @NonNull
  public final TextView purpose;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final TextView subscriptionServiceName;

  @NonNull
  public final TextView tradeName;

  /**
   * The parameter order follows bind's lookup order, and the two lists must stay aligned, because
   * several adjacent parameters share a type and a swapped argument would still compile.
   */
  private FragmentSubscriptionSbpDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AccountsControl accountControl, @NonNull ImageButton backButton,
      @NonNull ConstraintLayout clientCard, @NonNull ConstraintLayout content,
      @NonNull AppCompatButton disableBinding, @NonNull AppBarLayout fpsSettingsAppBar,
      @NonNull ImageView fpsSettingsAppBarIcon, @NonNull TextView fpsSettingsAppbarTitle,
      @NonNull ImageView fpsSettingsDecorator, @NonNull FrameLayout fpsSettingsIconFrame,
      @NonNull MotionLayout fpsSettingsMotionLayout, @NonNull TextView fpsSettingsSubTitle,
      @NonNull ImageView icon, @NonNull FrameLayout iconCardViewBackground,
      @NonNull TextView legalName, @NonNull CardView organizationIcon, @NonNull TextView purpose,
      @NonNull AppCompatButton saveButton, @NonNull TextView subscriptionServiceName,
      @NonNull TextView tradeName) {
    this.rootView = rootView;
    this.accountControl = accountControl;
    this.backButton = backButton;
    this.clientCard = clientCard;
    this.content = content;
    this.disableBinding = disableBinding;
    this.fpsSettingsAppBar = fpsSettingsAppBar;
    this.fpsSettingsAppBarIcon = fpsSettingsAppBarIcon;
    this.fpsSettingsAppbarTitle = fpsSettingsAppbarTitle;
    this.fpsSettingsDecorator = fpsSettingsDecorator;
    this.fpsSettingsIconFrame = fpsSettingsIconFrame;
    this.fpsSettingsMotionLayout = fpsSettingsMotionLayout;
    this.fpsSettingsSubTitle = fpsSettingsSubTitle;
    this.icon = icon;
    this.iconCardViewBackground = iconCardViewBackground;
    this.legalName = legalName;
    this.organizationIcon = organizationIcon;
    this.purpose = purpose;
    this.saveButton = saveButton;
    this.subscriptionServiceName = subscriptionServiceName;
    this.tradeName = tradeName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionSbpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the root unattached, with no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionSbpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params from it; attaching, if requested, happens
    // next.
    View root = inflater.inflate(R.layout.fragment_subscription_sbp_detail, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionSbpDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id naming that view, and the return inside
    // the block is reached only when all twenty lookups succeed.
    missingId: {
      id = R.id.accountControl;
      AccountsControl accountControl = ViewBindings.findChildViewById(rootView, id);
      if (accountControl == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clientCard;
      ConstraintLayout clientCard = ViewBindings.findChildViewById(rootView, id);
      if (clientCard == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.disableBinding;
      AppCompatButton disableBinding = ViewBindings.findChildViewById(rootView, id);
      if (disableBinding == null) {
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

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Looked up by the underscored id, while the local variable and the field use the camel-case
      // name.
      id = R.id.icon_card_view_background;
      FrameLayout iconCardViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconCardViewBackground == null) {
        break missingId;
      }

      id = R.id.legalName;
      TextView legalName = ViewBindings.findChildViewById(rootView, id);
      if (legalName == null) {
        break missingId;
      }

      id = R.id.organizationIcon;
      CardView organizationIcon = ViewBindings.findChildViewById(rootView, id);
      if (organizationIcon == null) {
        break missingId;
      }

      id = R.id.purpose;
      TextView purpose = ViewBindings.findChildViewById(rootView, id);
      if (purpose == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.subscriptionServiceName;
      TextView subscriptionServiceName = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionServiceName == null) {
        break missingId;
      }

      id = R.id.tradeName;
      TextView tradeName = ViewBindings.findChildViewById(rootView, id);
      if (tradeName == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout throws ClassCastException if the layout's root is
      // another type, even when every child was found.
      return new FragmentSubscriptionSbpDetailBinding((CoordinatorLayout) rootView, accountControl,
          backButton, clientCard, content, disableBinding, fpsSettingsAppBar,
          fpsSettingsAppBarIcon, fpsSettingsAppbarTitle, fpsSettingsDecorator,
          fpsSettingsIconFrame, fpsSettingsMotionLayout, fpsSettingsSubTitle, icon,
          iconCardViewBackground, legalName, organizationIcon, purpose, saveButton,
          subscriptionServiceName, tradeName);
    }
    // For example, if saveButton is absent but every earlier view exists, id was last set to
    // R.id.saveButton and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate and bind never need to
    // null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
