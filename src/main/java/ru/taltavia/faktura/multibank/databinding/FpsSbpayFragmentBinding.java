/*
 * Binds the fps_sbpay_fragment layout, whose root is a CoordinatorLayout, to seventeen typed child
 * views. These include an app bar with its title, icon and back button, a content area, an
 * AccountsControl, several AppCompatButtons and several ConstraintLayout blocks. The inflate
 * overloads build the tree without attaching it unless asked, then hand it to bind. bind resolves
 * every id in a fixed order and returns a binding only when all seventeen exist. Otherwise it
 * throws an exception with the first missing id's name. Two fields use project view classes,
 * AccountsControl and HideEmptyTextView, so the views with those ids must be of those classes for
 * bind to succeed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.AccountsControl;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class FpsSbpayFragmentBinding implements ViewBinding {
  /**
   * This is the layout root; bind casts rootView to CoordinatorLayout, so a tree with another root
   * class throws ClassCastException, and only after all seventeen lookups have succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView fpsSbpayNoAccountTitle;

  @NonNull
  public final TextView fpsSettingsSubTitle;

  @NonNull
  public final ConstraintLayout noFpsSbpayAccountBlock;

  @NonNull
  public final ImageView noFpsSbpayAccountImage;

  /**
   * Resolved through the generic lookup, so a view with this id that is not an AccountsControl
   * fails with ClassCastException at the assignment in bind rather than with the missing-view
   * message.
   */
  @NonNull
  public final AccountsControl sbpayFragmentAccount;

  @NonNull
  public final AppBarLayout sbpayFragmentAppBar;

  @NonNull
  public final ImageView sbpayFragmentAppBarIcon;

  @NonNull
  public final TextView sbpayFragmentAppbarTitle;

  @NonNull
  public final ImageButton sbpayFragmentBackButton;

  /**
   * The same typing rule applies here: the view with this id has to be a HideEmptyTextView or bind
   * throws ClassCastException.
   */
  @NonNull
  public final HideEmptyTextView sbpayFragmentBottomInfoBlock;

  /**
   * This is one of three separate AppCompatButton fields, each with its own id, and bind requires
   * all three to be present.
   */
  @NonNull
  public final AppCompatButton sbpayFragmentButton;

  @NonNull
  public final AppCompatButton sbpayFragmentCloseButton;

  @NonNull
  public final ImageView sbpayFragmentDecorator;

  @NonNull
  public final FrameLayout sbpayFragmentIconFrame;

  @NonNull
  public final AppCompatButton sbpayFragmentNoAccountsCloseButton;

  @NonNull
  public final ConstraintLayout sbpayInstallAccountBlock;

  private FpsSbpayFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView fpsSbpayNoAccountTitle,
      @NonNull TextView fpsSettingsSubTitle, @NonNull ConstraintLayout noFpsSbpayAccountBlock,
      @NonNull ImageView noFpsSbpayAccountImage, @NonNull AccountsControl sbpayFragmentAccount,
      @NonNull AppBarLayout sbpayFragmentAppBar, @NonNull ImageView sbpayFragmentAppBarIcon,
      @NonNull TextView sbpayFragmentAppbarTitle, @NonNull ImageButton sbpayFragmentBackButton,
      @NonNull HideEmptyTextView sbpayFragmentBottomInfoBlock,
      @NonNull AppCompatButton sbpayFragmentButton,
      @NonNull AppCompatButton sbpayFragmentCloseButton, @NonNull ImageView sbpayFragmentDecorator,
      @NonNull FrameLayout sbpayFragmentIconFrame,
      @NonNull AppCompatButton sbpayFragmentNoAccountsCloseButton,
      @NonNull ConstraintLayout sbpayInstallAccountBlock) {
    this.rootView = rootView;
    this.content = content;
    this.fpsSbpayNoAccountTitle = fpsSbpayNoAccountTitle;
    this.fpsSettingsSubTitle = fpsSettingsSubTitle;
    this.noFpsSbpayAccountBlock = noFpsSbpayAccountBlock;
    this.noFpsSbpayAccountImage = noFpsSbpayAccountImage;
    this.sbpayFragmentAccount = sbpayFragmentAccount;
    this.sbpayFragmentAppBar = sbpayFragmentAppBar;
    this.sbpayFragmentAppBarIcon = sbpayFragmentAppBarIcon;
    this.sbpayFragmentAppbarTitle = sbpayFragmentAppbarTitle;
    this.sbpayFragmentBackButton = sbpayFragmentBackButton;
    this.sbpayFragmentBottomInfoBlock = sbpayFragmentBottomInfoBlock;
    this.sbpayFragmentButton = sbpayFragmentButton;
    this.sbpayFragmentCloseButton = sbpayFragmentCloseButton;
    this.sbpayFragmentDecorator = sbpayFragmentDecorator;
    this.sbpayFragmentIconFrame = sbpayFragmentIconFrame;
    this.sbpayFragmentNoAccountsCloseButton = sbpayFragmentNoAccountsCloseButton;
    this.sbpayInstallAccountBlock = sbpayInstallAccountBlock;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpsSbpayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpsSbpayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent, when given, only provides layout params, and
    // any attaching happens through the addView below.
    View root = inflater.inflate(R.layout.fps_sbpay_fragment, parent, false);
    // With attachToParent true, a null parent causes NullPointerException at addView, after the
    // layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpsSbpayFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every null lookup jumps past the constructor call to the error path, with id left at the
    // failing view's id.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fpsSbpayNoAccountTitle;
      TextView fpsSbpayNoAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpsSbpayNoAccountTitle == null) {
        break missingId;
      }

      id = R.id.fpsSettingsSubTitle;
      TextView fpsSettingsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpsSettingsSubTitle == null) {
        break missingId;
      }

      id = R.id.noFpsSbpayAccountBlock;
      ConstraintLayout noFpsSbpayAccountBlock = ViewBindings.findChildViewById(rootView, id);
      if (noFpsSbpayAccountBlock == null) {
        break missingId;
      }

      id = R.id.noFpsSbpayAccountImage;
      ImageView noFpsSbpayAccountImage = ViewBindings.findChildViewById(rootView, id);
      if (noFpsSbpayAccountImage == null) {
        break missingId;
      }

      id = R.id.sbpayFragmentAccount;
      AccountsControl sbpayFragmentAccount = ViewBindings.findChildViewById(rootView, id);
      if (sbpayFragmentAccount == null) {
        break missingId;
      }

      id = R.id.sbpayFragmentAppBar;
      AppBarLayout sbpayFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (sbpayFragmentAppBar == null) {
        break missingId;
      }

      id = R.id.sbpayFragmentAppBarIcon;
      ImageView sbpayFragmentAppBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (sbpayFragmentAppBarIcon == null) {
        break missingId;
      }

      id = R.id.sbpayFragmentAppbarTitle;
      TextView sbpayFragmentAppbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (sbpayFragmentAppbarTitle == null) {
        break missingId;
      }

      id = R.id.sbpayFragmentBackButton;
      ImageButton sbpayFragmentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (sbpayFragmentBackButton == null) {
        break missingId;
      }

      id = R.id.sbpayFragmentBottomInfoBlock;
      HideEmptyTextView sbpayFragmentBottomInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (sbpayFragmentBottomInfoBlock == null) {
        break missingId;
      }

      id = R.id.sbpayFragmentButton;
      AppCompatButton sbpayFragmentButton = ViewBindings.findChildViewById(rootView, id);
      if (sbpayFragmentButton == null) {
        break missingId;
      }

      id = R.id.sbpayFragmentCloseButton;
      AppCompatButton sbpayFragmentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (sbpayFragmentCloseButton == null) {
        break missingId;
      }

      id = R.id.sbpayFragmentDecorator;
      ImageView sbpayFragmentDecorator = ViewBindings.findChildViewById(rootView, id);
      if (sbpayFragmentDecorator == null) {
        break missingId;
      }

      id = R.id.sbpayFragmentIconFrame;
      FrameLayout sbpayFragmentIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (sbpayFragmentIconFrame == null) {
        break missingId;
      }

      id = R.id.sbpayFragmentNoAccountsCloseButton;
      AppCompatButton sbpayFragmentNoAccountsCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (sbpayFragmentNoAccountsCloseButton == null) {
        break missingId;
      }

      id = R.id.sbpayInstallAccountBlock;
      ConstraintLayout sbpayInstallAccountBlock = ViewBindings.findChildViewById(rootView, id);
      if (sbpayInstallAccountBlock == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the CoordinatorLayout cast is the last
      // check before the binding exists.
      return new FpsSbpayFragmentBinding((CoordinatorLayout) rootView, content,
          fpsSbpayNoAccountTitle, fpsSettingsSubTitle, noFpsSbpayAccountBlock,
          noFpsSbpayAccountImage, sbpayFragmentAccount, sbpayFragmentAppBar,
          sbpayFragmentAppBarIcon, sbpayFragmentAppbarTitle, sbpayFragmentBackButton,
          sbpayFragmentBottomInfoBlock, sbpayFragmentButton, sbpayFragmentCloseButton,
          sbpayFragmentDecorator, sbpayFragmentIconFrame, sbpayFragmentNoAccountsCloseButton,
          sbpayInstallAccountBlock);
    }
    // For example, if the tree lacks sbpayFragmentBackButton, the nine lookups before it succeed
    // and id stays R.id.sbpayFragmentBackButton. The message then ends with
    // package:id/sbpayFragmentBackButton, and the views after it in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
