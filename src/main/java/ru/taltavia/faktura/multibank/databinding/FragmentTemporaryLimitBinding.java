/*
 * Binds the fragment_temporary_limit layout to its ConstraintLayout root and twelve child views.
 * These include an app bar with a toolbar, two checkbox and TextboxControl pairs, a DateControl, a
 * switch with its title, a warning text, and back and action buttons. The inflate overloads
 * inflate the layout and delegate to bind. bind resolves each id in a fixed order, from appBar
 * through toolbar, casting each result to the declared type. Any one absent id aborts the whole
 * binding with an exception naming it, so callers get either all twelve references or none.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.DateControl;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;

public final class FragmentTemporaryLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatCheckBox temporaryLimitAmountCheckBox;

  /**
   * A TextboxControl found by id in the layout. Nothing here sets its contents or wires it to
   * temporaryLimitAmountCheckBox.
   */
  @NonNull
  public final TextboxControl temporaryLimitAmountTextboxControl;

  @NonNull
  public final ImageButton temporaryLimitBackButton;

  @NonNull
  public final AppCompatButton temporaryLimitButton;

  /**
   * Typed as DateControl, so the layout element with this id must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final DateControl temporaryLimitDate;

  @NonNull
  public final AppCompatCheckBox temporaryLimitNumberCheckBox;

  @NonNull
  public final TextboxControl temporaryLimitNumberTextboxControl;

  @NonNull
  public final SwitchCompat temporaryLimitSwitch;

  @NonNull
  public final TextView temporaryLimitSwitchTitle;

  @NonNull
  public final TextView temporaryLimitWarningMassage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance with a null field cannot be built from outside. bind passes only views
   * it has checked.
   */
  private FragmentTemporaryLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatCheckBox temporaryLimitAmountCheckBox,
      @NonNull TextboxControl temporaryLimitAmountTextboxControl,
      @NonNull ImageButton temporaryLimitBackButton, @NonNull AppCompatButton temporaryLimitButton,
      @NonNull DateControl temporaryLimitDate,
      @NonNull AppCompatCheckBox temporaryLimitNumberCheckBox,
      @NonNull TextboxControl temporaryLimitNumberTextboxControl,
      @NonNull SwitchCompat temporaryLimitSwitch, @NonNull TextView temporaryLimitSwitchTitle,
      @NonNull TextView temporaryLimitWarningMassage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.temporaryLimitAmountCheckBox = temporaryLimitAmountCheckBox;
    this.temporaryLimitAmountTextboxControl = temporaryLimitAmountTextboxControl;
    this.temporaryLimitBackButton = temporaryLimitBackButton;
    this.temporaryLimitButton = temporaryLimitButton;
    this.temporaryLimitDate = temporaryLimitDate;
    this.temporaryLimitNumberCheckBox = temporaryLimitNumberCheckBox;
    this.temporaryLimitNumberTextboxControl = temporaryLimitNumberTextboxControl;
    this.temporaryLimitSwitch = temporaryLimitSwitch;
    this.temporaryLimitSwitchTitle = temporaryLimitSwitchTitle;
    this.temporaryLimitWarningMassage = temporaryLimitWarningMassage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemporaryLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root's layout_ attributes go unused because no
    // container exists to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemporaryLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can build layout params for root. Attaching happens
    // separately, so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_temporary_limit, parent, false);
    if (attachToParent) {
      // No null check guards this call. Passing attachToParent true with a null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemporaryLimitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The break statements all land after this block. Thirteen lookups share one error path
    // instead of repeating the throw.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.temporaryLimitAmountCheckBox;
      AppCompatCheckBox temporaryLimitAmountCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitAmountCheckBox == null) {
        break missingId;
      }

      // The two TextboxControl lookups and the two checkbox lookups are independent. A layout that
      // has one of a pair but not the other still fails at the absent id.
      id = R.id.temporaryLimitAmountTextboxControl;
      TextboxControl temporaryLimitAmountTextboxControl = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitAmountTextboxControl == null) {
        break missingId;
      }

      id = R.id.temporaryLimitBackButton;
      ImageButton temporaryLimitBackButton = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitBackButton == null) {
        break missingId;
      }

      id = R.id.temporaryLimitButton;
      AppCompatButton temporaryLimitButton = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitButton == null) {
        break missingId;
      }

      id = R.id.temporaryLimitDate;
      DateControl temporaryLimitDate = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitDate == null) {
        break missingId;
      }

      id = R.id.temporaryLimitNumberCheckBox;
      AppCompatCheckBox temporaryLimitNumberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitNumberCheckBox == null) {
        break missingId;
      }

      id = R.id.temporaryLimitNumberTextboxControl;
      TextboxControl temporaryLimitNumberTextboxControl = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitNumberTextboxControl == null) {
        break missingId;
      }

      id = R.id.temporaryLimitSwitch;
      SwitchCompat temporaryLimitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitSwitch == null) {
        break missingId;
      }

      id = R.id.temporaryLimitSwitchTitle;
      TextView temporaryLimitSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitSwitchTitle == null) {
        break missingId;
      }

      id = R.id.temporaryLimitWarningMassage;
      TextView temporaryLimitWarningMassage = ViewBindings.findChildViewById(rootView, id);
      if (temporaryLimitWarningMassage == null) {
        break missingId;
      }

      // Checked last, after every temporaryLimit view, so a missing toolbar is reported only when
      // all earlier ids were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root fails
      // here even though all twelve children were found.
      return new FragmentTemporaryLimitBinding((ConstraintLayout) rootView, appBar,
          temporaryLimitAmountCheckBox, temporaryLimitAmountTextboxControl, temporaryLimitBackButton,
          temporaryLimitButton, temporaryLimitDate, temporaryLimitNumberCheckBox,
          temporaryLimitNumberTextboxControl, temporaryLimitSwitch, temporaryLimitSwitchTitle,
          temporaryLimitWarningMassage, toolbar);
    }
    // Example: if temporaryLimitSwitch is missing but the eight earlier ids are present, id is
    // R.id.temporaryLimitSwitch. The message then reads "Missing required view with ID: " followed
    // by that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
