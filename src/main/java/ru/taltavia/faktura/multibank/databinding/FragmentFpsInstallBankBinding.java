/*
 * Binds the views of the fragment_fps_install_bank layout to typed final fields, plus one nested
 * binding for the progressContainer child. inflate builds the tree from the layout resource and
 * passes its root to bind. bind resolves thirty-nine children by id in a fixed order and calls the
 * private constructor only after all of them are found. progressContainer is not stored as a View
 * but wrapped by ProgressViewStateBinding.bind, and that wrapper is what the field holds. A
 * missing child raises a NullPointerException naming its resource, and a root that is not a
 * CoordinatorLayout fails on the cast.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;

/** ViewBinding for {@code fragment_fps_install_bank}. */
public final class FragmentFpsInstallBankBinding implements ViewBinding {
  /**
   * Root of the tree as a CoordinatorLayout, the class bind casts to; getRoot returns this same
   * reference.
   */
  @NonNull private final CoordinatorLayout rootView;

  /**
   * Public final view fields are read directly by callers and keep pointing at the objects the
   * inflater created, so holding the binding keeps the whole tree referenced.
   */
  @NonNull public final ImageView attentionImage;

  @NonNull public final TextView attentionText;

  @NonNull public final TextView attentionTitle;

  @NonNull public final ConstraintLayout attentionView;

  @NonNull public final ConstraintLayout content;

  @NonNull public final NestedScrollView fpsInstallBankBlock;

  @NonNull public final AppCompatButton fpsInstallBankButton;

  @NonNull public final CardView fpsInstallBankDefBankCard;

  @NonNull public final ConstraintLayout fpsInstallBankDefBankContainer;

  @NonNull public final ImageView fpsInstallBankDefBankIcon;

  @NonNull public final CardView fpsInstallBankDefBankIconCardView;

  @NonNull public final TextView fpsInstallBankDefBankInfo;

  @NonNull public final TextView fpsInstallBankDefBankName;

  @NonNull public final TextView fpsInstallBankDefBankTitle;

  @NonNull public final ImageButton fpsInstallBankDeleteDefBank;

  @NonNull public final ConstraintLayout fpsInstallBankErrorBlock;

  @NonNull public final TextView fpsInstallBankErrorDescription;

  @NonNull public final ImageView fpsInstallBankErrorImage;

  @NonNull public final TextView fpsInstallBankErrorTitle;

  @NonNull public final CardView fpsInstallBankNewBankCard;

  @NonNull public final ConstraintLayout fpsInstallBankNewBankContainer;

  @NonNull public final ImageView fpsInstallBankNewBankIcon;

  @NonNull public final CardView fpsInstallBankNewBankIconCardView;

  @NonNull public final TextView fpsInstallBankNewBankInfo;

  @NonNull public final TextView fpsInstallBankNewBankName;

  @NonNull public final TextView fpsInstallBankNewBankTitle;

  @NonNull public final TextView fpsInstallBankNewPhone;

  @NonNull public final TextView fpsInstallBankNewPhoneTitle;

  @NonNull public final TextView fpsInstallBankPhone;

  @NonNull public final TextView fpsInstallBankPhoneTitle;

  @NonNull public final AppBarLayout fpsSettingsAppBar;

  @NonNull public final ImageView fpsSettingsAppBarIcon;

  @NonNull public final TextView fpsSettingsAppbarTitle;

  @NonNull public final ImageButton fpsSettingsBackButton;

  @NonNull public final ImageView fpsSettingsDecorator;

  @NonNull public final FrameLayout fpsSettingsIconFrame;

  @NonNull public final MotionLayout fpsSettingsMotionLayout;

  @NonNull public final TextView fpsSettingsSubTitle;

  /**
   * Holds a nested binding rather than a View; views inside the progressContainer subtree are
   * reached through it, not through fields of this class.
   */
  @NonNull public final ProgressViewStateBinding progressContainer;

  /**
   * Takes one argument per field in declaration order. Many neighbouring parameters share a type,
   * such as the runs of TextView, so swapping two of them still compiles and would quietly bind
   * the wrong views. Only bind calls it, after all lookups succeed.
   */
  private FragmentFpsInstallBankBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView attentionImage, @NonNull TextView attentionText,
      @NonNull TextView attentionTitle, @NonNull ConstraintLayout attentionView,
      @NonNull ConstraintLayout content, @NonNull NestedScrollView fpsInstallBankBlock,
      @NonNull AppCompatButton fpsInstallBankButton, @NonNull CardView fpsInstallBankDefBankCard,
      @NonNull ConstraintLayout fpsInstallBankDefBankContainer,
      @NonNull ImageView fpsInstallBankDefBankIcon,
      @NonNull CardView fpsInstallBankDefBankIconCardView,
      @NonNull TextView fpsInstallBankDefBankInfo, @NonNull TextView fpsInstallBankDefBankName,
      @NonNull TextView fpsInstallBankDefBankTitle,
      @NonNull ImageButton fpsInstallBankDeleteDefBank,
      @NonNull ConstraintLayout fpsInstallBankErrorBlock,
      @NonNull TextView fpsInstallBankErrorDescription,
      @NonNull ImageView fpsInstallBankErrorImage, @NonNull TextView fpsInstallBankErrorTitle,
      @NonNull CardView fpsInstallBankNewBankCard,
      @NonNull ConstraintLayout fpsInstallBankNewBankContainer,
      @NonNull ImageView fpsInstallBankNewBankIcon,
      @NonNull CardView fpsInstallBankNewBankIconCardView,
      @NonNull TextView fpsInstallBankNewBankInfo, @NonNull TextView fpsInstallBankNewBankName,
      @NonNull TextView fpsInstallBankNewBankTitle, @NonNull TextView fpsInstallBankNewPhone,
      @NonNull TextView fpsInstallBankNewPhoneTitle, @NonNull TextView fpsInstallBankPhone,
      @NonNull TextView fpsInstallBankPhoneTitle, @NonNull AppBarLayout fpsSettingsAppBar,
      @NonNull ImageView fpsSettingsAppBarIcon, @NonNull TextView fpsSettingsAppbarTitle,
      @NonNull ImageButton fpsSettingsBackButton, @NonNull ImageView fpsSettingsDecorator,
      @NonNull FrameLayout fpsSettingsIconFrame, @NonNull MotionLayout fpsSettingsMotionLayout,
      @NonNull TextView fpsSettingsSubTitle, @NonNull ProgressViewStateBinding progressContainer) {
    this.rootView = rootView;
    this.attentionImage = attentionImage;
    this.attentionText = attentionText;
    this.attentionTitle = attentionTitle;
    this.attentionView = attentionView;
    this.content = content;
    this.fpsInstallBankBlock = fpsInstallBankBlock;
    this.fpsInstallBankButton = fpsInstallBankButton;
    this.fpsInstallBankDefBankCard = fpsInstallBankDefBankCard;
    this.fpsInstallBankDefBankContainer = fpsInstallBankDefBankContainer;
    this.fpsInstallBankDefBankIcon = fpsInstallBankDefBankIcon;
    this.fpsInstallBankDefBankIconCardView = fpsInstallBankDefBankIconCardView;
    this.fpsInstallBankDefBankInfo = fpsInstallBankDefBankInfo;
    this.fpsInstallBankDefBankName = fpsInstallBankDefBankName;
    this.fpsInstallBankDefBankTitle = fpsInstallBankDefBankTitle;
    this.fpsInstallBankDeleteDefBank = fpsInstallBankDeleteDefBank;
    this.fpsInstallBankErrorBlock = fpsInstallBankErrorBlock;
    this.fpsInstallBankErrorDescription = fpsInstallBankErrorDescription;
    this.fpsInstallBankErrorImage = fpsInstallBankErrorImage;
    this.fpsInstallBankErrorTitle = fpsInstallBankErrorTitle;
    this.fpsInstallBankNewBankCard = fpsInstallBankNewBankCard;
    this.fpsInstallBankNewBankContainer = fpsInstallBankNewBankContainer;
    this.fpsInstallBankNewBankIcon = fpsInstallBankNewBankIcon;
    this.fpsInstallBankNewBankIconCardView = fpsInstallBankNewBankIconCardView;
    this.fpsInstallBankNewBankInfo = fpsInstallBankNewBankInfo;
    this.fpsInstallBankNewBankName = fpsInstallBankNewBankName;
    this.fpsInstallBankNewBankTitle = fpsInstallBankNewBankTitle;
    this.fpsInstallBankNewPhone = fpsInstallBankNewPhone;
    this.fpsInstallBankNewPhoneTitle = fpsInstallBankNewPhoneTitle;
    this.fpsInstallBankPhone = fpsInstallBankPhone;
    this.fpsInstallBankPhoneTitle = fpsInstallBankPhoneTitle;
    this.fpsSettingsAppBar = fpsSettingsAppBar;
    this.fpsSettingsAppBarIcon = fpsSettingsAppBarIcon;
    this.fpsSettingsAppbarTitle = fpsSettingsAppbarTitle;
    this.fpsSettingsBackButton = fpsSettingsBackButton;
    this.fpsSettingsDecorator = fpsSettingsDecorator;
    this.fpsSettingsIconFrame = fpsSettingsIconFrame;
    this.fpsSettingsMotionLayout = fpsSettingsMotionLayout;
    this.fpsSettingsSubTitle = fpsSettingsSubTitle;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFpsInstallBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFpsInstallBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root, not the parent, which the
    // CoordinatorLayout cast in bind needs; a true attachToParent with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_fps_install_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's own root, because it is cast to CoordinatorLayout only after all
   * thirty-nine lookups succeed; any other class there throws ClassCastException at that point.
   */
  @NonNull
  public static FragmentFpsInstallBankBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if attentionTitle is absent, id holds R.id.attentionTitle when the break fires,
      // the thirty-six lookups after it never run, and the message names attentionTitle.
      id = R.id.attentionImage;
      ImageView attentionImage = ViewBindings.findChildViewById(rootView, id);
      if (attentionImage == null) {
        break missingId;
      }

      id = R.id.attentionText;
      TextView attentionText = ViewBindings.findChildViewById(rootView, id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.attentionTitle;
      TextView attentionTitle = ViewBindings.findChildViewById(rootView, id);
      if (attentionTitle == null) {
        break missingId;
      }

      id = R.id.attentionView;
      ConstraintLayout attentionView = ViewBindings.findChildViewById(rootView, id);
      if (attentionView == null) {
        break missingId;
      }

      // R.id.content is also looked up by FragmentEasyOkBinding; ids are app-wide constants, so
      // which view is found depends only on the tree being searched.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankBlock;
      // The declared class of the local drives the unchecked generic cast, so a view with this id
      // that is not a NestedScrollView throws ClassCastException here instead of being reported
      // missing.
      NestedScrollView fpsInstallBankBlock = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankBlock == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankButton;
      AppCompatButton fpsInstallBankButton = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankButton == null) {
        break missingId;
      }

      // Start of the fpsInstallBankDefBank lookups. Each one searches everything below rootView
      // rather than inside its card, so the views can be moved within the layout without changing
      // this code, as long as their ids stay unique.
      id = R.id.fpsInstallBankDefBankCard;
      CardView fpsInstallBankDefBankCard = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankDefBankCard == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankDefBankContainer;
      ConstraintLayout fpsInstallBankDefBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankDefBankContainer == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankDefBankIcon;
      ImageView fpsInstallBankDefBankIcon = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankDefBankIcon == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankDefBankIconCardView;
      CardView fpsInstallBankDefBankIconCardView = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankDefBankIconCardView == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankDefBankInfo;
      TextView fpsInstallBankDefBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankDefBankInfo == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankDefBankName;
      TextView fpsInstallBankDefBankName = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankDefBankName == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankDefBankTitle;
      TextView fpsInstallBankDefBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankDefBankTitle == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankDeleteDefBank;
      ImageButton fpsInstallBankDeleteDefBank = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankDeleteDefBank == null) {
        break missingId;
      }

      // Every lookup here is required and there is no optional path, so the error-block views must
      // exist in every layout variant passed to bind, whether or not they are shown.
      id = R.id.fpsInstallBankErrorBlock;
      ConstraintLayout fpsInstallBankErrorBlock = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankErrorBlock == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankErrorDescription;
      TextView fpsInstallBankErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankErrorDescription == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankErrorImage;
      ImageView fpsInstallBankErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankErrorImage == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankErrorTitle;
      TextView fpsInstallBankErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankErrorTitle == null) {
        break missingId;
      }

      // The fpsInstallBankNewBank lookups mirror the fpsInstallBankDefBank ones view for view,
      // except that this group has no delete button; the two groups use distinct ids and are bound
      // independently.
      id = R.id.fpsInstallBankNewBankCard;
      CardView fpsInstallBankNewBankCard = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankNewBankCard == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankNewBankContainer;
      ConstraintLayout fpsInstallBankNewBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankNewBankContainer == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankNewBankIcon;
      ImageView fpsInstallBankNewBankIcon = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankNewBankIcon == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankNewBankIconCardView;
      CardView fpsInstallBankNewBankIconCardView = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankNewBankIconCardView == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankNewBankInfo;
      TextView fpsInstallBankNewBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankNewBankInfo == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankNewBankName;
      TextView fpsInstallBankNewBankName = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankNewBankName == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankNewBankTitle;
      TextView fpsInstallBankNewBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankNewBankTitle == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankNewPhone;
      TextView fpsInstallBankNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankNewPhone == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankNewPhoneTitle;
      TextView fpsInstallBankNewPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankNewPhoneTitle == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankPhone;
      TextView fpsInstallBankPhone = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankPhone == null) {
        break missingId;
      }

      id = R.id.fpsInstallBankPhoneTitle;
      TextView fpsInstallBankPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpsInstallBankPhoneTitle == null) {
        break missingId;
      }

      // fpsSettingsAppBar and fpsSettingsAppbarTitle differ only in the case of one letter. They
      // are separate ids with different types, so confusing them would either fail the cast or
      // bind the wrong view.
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

      // The binding only stores this MotionLayout reference; it neither starts nor configures any
      // transition.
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

      // Fetched as a plain View because only its presence is checked here; its concrete class is
      // left to ProgressViewStateBinding.bind.
      id = R.id.progressContainer;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // The nested binding is built before the constructor call, so it exists whenever this
      // binding does; how it handles the subtree is decided inside that class.
      ProgressViewStateBinding binding_progressContainer = ProgressViewStateBinding.bind(progressContainer);

      // Arguments must follow the constructor's parameter order exactly. The root cast happens
      // here, after every lookup, so a missing child is reported before a wrong root class is.
      return new FragmentFpsInstallBankBinding((CoordinatorLayout) rootView, attentionImage,
          attentionText, attentionTitle, attentionView, content, fpsInstallBankBlock,
          fpsInstallBankButton, fpsInstallBankDefBankCard, fpsInstallBankDefBankContainer,
          fpsInstallBankDefBankIcon, fpsInstallBankDefBankIconCardView, fpsInstallBankDefBankInfo,
          fpsInstallBankDefBankName, fpsInstallBankDefBankTitle, fpsInstallBankDeleteDefBank,
          fpsInstallBankErrorBlock, fpsInstallBankErrorDescription, fpsInstallBankErrorImage,
          fpsInstallBankErrorTitle, fpsInstallBankNewBankCard, fpsInstallBankNewBankContainer,
          fpsInstallBankNewBankIcon, fpsInstallBankNewBankIconCardView, fpsInstallBankNewBankInfo,
          fpsInstallBankNewBankName, fpsInstallBankNewBankTitle, fpsInstallBankNewPhone,
          fpsInstallBankNewPhoneTitle, fpsInstallBankPhone, fpsInstallBankPhoneTitle,
          fpsSettingsAppBar, fpsSettingsAppBarIcon, fpsSettingsAppbarTitle, fpsSettingsBackButton,
          fpsSettingsDecorator, fpsSettingsIconFrame, fpsSettingsMotionLayout, fpsSettingsSubTitle,
          binding_progressContainer);
    }
    // Only the break paths reach this. getResourceName yields a package:type/entry string, so for
    // a missing fpsSettingsSubTitle the message ends in id/fpsSettingsSubTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
