/*
 * Binds the fragment_pay_form layout, rooted in a CoordinatorLayout, to typed final fields. These
 * include three app-specific view classes alongside platform and Material widgets. The inflate
 * methods create the root and hand it to bind. bind resolves twenty-two children in a fixed order
 * and builds the instance only if all are present; otherwise it reports the first missing id by
 * name. Nesting in the layout does not matter here: each view is found anywhere below the root and
 * stored as a flat field.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.AccountsControl;
import ru.taltavia.faktura.multibank.model.forms.FreeDocFormLayout;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

/**
 * Holds references only. It neither sets listeners nor reads view state, so all behavior lives in
 * the code that uses these fields.
 */
public final class FragmentPayFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Field names are camel-cased forms of the resource names, so account_from_pay_form becomes
   * accountFromPayForm; ids already in camel case, such as payBackButton, keep their spelling.
   */
  @NonNull
  public final AccountsControl accountFromPayForm;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final HideEmptyTextView bottomBlock;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final ImageView cardPay;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView decoratorPay;

  @NonNull
  public final FreeDocFormLayout formLayout;

  @NonNull
  public final ImageView iconCardPay;

  /**
   * Unlike the root, this MotionLayout is a descendant found by id, so it is a different object
   * from the one getRoot returns.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ImageButton payBackButton;

  @NonNull
  public final FrameLayout payCardFrame;

  @NonNull
  public final HideEmptyTextView payFragmentErrorGroupPayment;

  @NonNull
  public final AppCompatButton scanServiceQr;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatButton skipBtnGroupPayment;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView subTitlePay;

  @NonNull
  public final ImageButton templateEdit;

  @NonNull
  public final TextView titlePay;

  @NonNull
  public final HideEmptyTextView topBlock;

  private FragmentPayFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AccountsControl accountFromPayForm, @NonNull AppBarLayout appBar,
      @NonNull HideEmptyTextView bottomBlock, @NonNull View bottomMargin,
      @NonNull AppCompatButton btn, @NonNull ImageView cardPay, @NonNull FrameLayout content,
      @NonNull ImageView decoratorPay, @NonNull FreeDocFormLayout formLayout,
      @NonNull ImageView iconCardPay, @NonNull MotionLayout motionLayout,
      @NonNull ImageButton payBackButton, @NonNull FrameLayout payCardFrame,
      @NonNull HideEmptyTextView payFragmentErrorGroupPayment,
      @NonNull AppCompatButton scanServiceQr, @NonNull NestedScrollView scroll,
      @NonNull AppCompatButton skipBtnGroupPayment, @NonNull Space space,
      @NonNull TextView subTitlePay, @NonNull ImageButton templateEdit,
      @NonNull TextView titlePay, @NonNull HideEmptyTextView topBlock) {
    this.rootView = rootView;
    this.accountFromPayForm = accountFromPayForm;
    this.appBar = appBar;
    this.bottomBlock = bottomBlock;
    this.bottomMargin = bottomMargin;
    this.btn = btn;
    this.cardPay = cardPay;
    this.content = content;
    this.decoratorPay = decoratorPay;
    this.formLayout = formLayout;
    this.iconCardPay = iconCardPay;
    this.motionLayout = motionLayout;
    this.payBackButton = payBackButton;
    this.payCardFrame = payCardFrame;
    this.payFragmentErrorGroupPayment = payFragmentErrorGroupPayment;
    this.scanServiceQr = scanServiceQr;
    this.scroll = scroll;
    this.skipBtnGroupPayment = skipBtnGroupPayment;
    this.space = space;
    this.subTitlePay = subTitlePay;
    this.templateEdit = templateEdit;
    this.titlePay = titlePay;
    this.topBlock = topBlock;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is done below,
    // so the new root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.fragment_pay_form, parent, false);
    // A true attachToParent with a null parent fails on addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout. The cast at the end throws ClassCastException otherwise,
   * but only after every child lookup has succeeded.
   */
  @NonNull
  public static FragmentPayFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.account_from_pay_form;
      // For custom classes such as AccountsControl, the generic lookup is cast to the declared
      // type. A different view class under this id therefore fails here with ClassCastException
      // rather than being reported as missing.
      AccountsControl accountFromPayForm = ViewBindings.findChildViewById(rootView, id);
      if (accountFromPayForm == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_block;
      HideEmptyTextView bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = R.id.bottom_margin;
      // Declared as plain View, so any widget with this id is accepted.
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.card_pay;
      ImageView cardPay = ViewBindings.findChildViewById(rootView, id);
      if (cardPay == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.decorator_pay;
      ImageView decoratorPay = ViewBindings.findChildViewById(rootView, id);
      if (decoratorPay == null) {
        break missingId;
      }

      id = R.id.form_layout;
      FreeDocFormLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.icon_card_pay;
      ImageView iconCardPay = ViewBindings.findChildViewById(rootView, id);
      if (iconCardPay == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.payBackButton;
      ImageButton payBackButton = ViewBindings.findChildViewById(rootView, id);
      if (payBackButton == null) {
        break missingId;
      }

      id = R.id.pay_card_frame;
      FrameLayout payCardFrame = ViewBindings.findChildViewById(rootView, id);
      if (payCardFrame == null) {
        break missingId;
      }

      id = R.id.payFragmentErrorGroupPayment;
      HideEmptyTextView payFragmentErrorGroupPayment = ViewBindings.findChildViewById(rootView, id);
      if (payFragmentErrorGroupPayment == null) {
        break missingId;
      }

      id = R.id.scanServiceQr;
      AppCompatButton scanServiceQr = ViewBindings.findChildViewById(rootView, id);
      if (scanServiceQr == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.skipBtnGroupPayment;
      AppCompatButton skipBtnGroupPayment = ViewBindings.findChildViewById(rootView, id);
      if (skipBtnGroupPayment == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.sub_title_pay;
      TextView subTitlePay = ViewBindings.findChildViewById(rootView, id);
      if (subTitlePay == null) {
        break missingId;
      }

      id = R.id.template_edit;
      ImageButton templateEdit = ViewBindings.findChildViewById(rootView, id);
      if (templateEdit == null) {
        break missingId;
      }

      id = R.id.title_pay;
      TextView titlePay = ViewBindings.findChildViewById(rootView, id);
      if (titlePay == null) {
        break missingId;
      }

      id = R.id.top_block;
      HideEmptyTextView topBlock = ViewBindings.findChildViewById(rootView, id);
      if (topBlock == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several parameters share a
      // type, for example subTitlePay and titlePay are both TextView, so a swap among them would
      // still compile and bind the wrong view.
      return new FragmentPayFormBinding((CoordinatorLayout) rootView, accountFromPayForm, appBar,
          bottomBlock, bottomMargin, btn, cardPay, content, decoratorPay, formLayout, iconCardPay,
          motionLayout, payBackButton, payCardFrame, payFragmentErrorGroupPayment, scanServiceQr,
          scroll, skipBtnGroupPayment, space, subTitlePay, templateEdit, titlePay, topBlock);
    }
    // id still holds the lookup that broke out; for example, a missing form_layout gives a message
    // ending in id/form_layout. The exception type is NullPointerException even though no null is
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
