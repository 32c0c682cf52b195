/*
 * Binds the views of the fragment_money_for_payday_calculator layout to typed final fields, so
 * callers can use them without their own id lookups. Callers either inflate the layout through an
 * inflate method, which hands the new root to bind, or call bind directly on a root they already
 * hold. bind looks up all twenty-two required children by id in a fixed order. It builds the
 * instance only when every one is present; the first missing one aborts with an exception naming
 * its resource. The instance keeps no other state, and getRoot returns the ConstraintLayout the
 * views were found under.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import ru.taltavia.faktura.multibank.R;

/**
 * Immutable once built: every field is final and is set only by the private constructor, which
 * bind alone calls.
 */
public final class FragmentMoneyForPaydayCalculatorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, cast to
   * ConstraintLayout, not the result of a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView content;

  @NonNull
  public final AppCompatButton goToStranaExpressBtn;

  @NonNull
  public final TextView gracePeriod;

  @NonNull
  public final TextView gracePeriodTitle;

  @NonNull
  public final TextView moneyAgreementLink;

  @NonNull
  public final LinearLayout moneyAppBar;

  @NonNull
  public final ImageButton moneyArrowBack;

  @NonNull
  public final ImageView moneyCalculatorIcon;

  @NonNull
  public final ImageView moneyCalculatorIconBackground;

  @NonNull
  public final FrameLayout moneyCalculatorIconFrame;

  @NonNull
  public final TextView moneyCalculatorTitle;

  @NonNull
  public final TextView moneyLoanTermTitle;

  @NonNull
  public final TextView moneyReturnSum;

  @NonNull
  public final TextView moneyReturnTitle;

  @NonNull
  public final TextView moneyScreenTitle;

  @NonNull
  public final Slider moneySlider;

  @NonNull
  public final TextView moneySum;

  @NonNull
  public final TextView moneySumMax;

  @NonNull
  public final TextView moneySumMin;

  @NonNull
  public final TextView moneySumTitle;

  @NonNull
  public final TextView moneyTerm;

  @NonNull
  public final ImageView moneyZeroPercent;

  /**
   * Only stores the references. The null checks already happened in bind, and the NonNull
   * annotations document that contract without enforcing it at runtime.
   */
  private FragmentMoneyForPaydayCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView content, @NonNull AppCompatButton goToStranaExpressBtn,
      @NonNull TextView gracePeriod, @NonNull TextView gracePeriodTitle,
      @NonNull TextView moneyAgreementLink, @NonNull LinearLayout moneyAppBar,
      @NonNull ImageButton moneyArrowBack, @NonNull ImageView moneyCalculatorIcon,
      @NonNull ImageView moneyCalculatorIconBackground,
      @NonNull FrameLayout moneyCalculatorIconFrame, @NonNull TextView moneyCalculatorTitle,
      @NonNull TextView moneyLoanTermTitle, @NonNull TextView moneyReturnSum,
      @NonNull TextView moneyReturnTitle, @NonNull TextView moneyScreenTitle,
      @NonNull Slider moneySlider, @NonNull TextView moneySum, @NonNull TextView moneySumMax,
      @NonNull TextView moneySumMin, @NonNull TextView moneySumTitle, @NonNull TextView moneyTerm,
      @NonNull ImageView moneyZeroPercent) {
    this.rootView = rootView;
    this.content = content;
    this.goToStranaExpressBtn = goToStranaExpressBtn;
    this.gracePeriod = gracePeriod;
    this.gracePeriodTitle = gracePeriodTitle;
    this.moneyAgreementLink = moneyAgreementLink;
    this.moneyAppBar = moneyAppBar;
    this.moneyArrowBack = moneyArrowBack;
    this.moneyCalculatorIcon = moneyCalculatorIcon;
    this.moneyCalculatorIconBackground = moneyCalculatorIconBackground;
    this.moneyCalculatorIconFrame = moneyCalculatorIconFrame;
    this.moneyCalculatorTitle = moneyCalculatorTitle;
    this.moneyLoanTermTitle = moneyLoanTermTitle;
    this.moneyReturnSum = moneyReturnSum;
    this.moneyReturnTitle = moneyReturnTitle;
    this.moneyScreenTitle = moneyScreenTitle;
    this.moneySlider = moneySlider;
    this.moneySum = moneySum;
    this.moneySumMax = moneySumMax;
    this.moneySumMin = moneySumMin;
    this.moneySumTitle = moneySumTitle;
    this.moneyTerm = moneyTerm;
    this.moneyZeroPercent = moneyZeroPercent;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent means the root's layout_ attributes are not turned into layout
   * params until something adds the view to a parent.
   */
  @NonNull
  public static FragmentMoneyForPaydayCalculatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoneyForPaydayCalculatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so the root's layout_ attributes become parent-typed layout params.
    // Attach is left false because inflate would otherwise return the parent, and bind needs the
    // new root.
    View root = inflater.inflate(R.layout.fragment_money_for_payday_calculator, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts a root obtained any way. The root must be a ConstraintLayout, or the final cast throws
   * ClassCastException even after every child was found.
   */
  @NonNull
  public static FragmentMoneyForPaydayCalculatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the failing resource. Leaving the block without a break is impossible, because its last
    // statement returns.
    missingId: {
      id = R.id.content;
      // The generic lookup takes its type from the variable. A view with this id but of another
      // class therefore fails here with ClassCastException instead of coming back null.
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.goToStranaExpressBtn;
      AppCompatButton goToStranaExpressBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToStranaExpressBtn == null) {
        break missingId;
      }

      id = R.id.gracePeriod;
      TextView gracePeriod = ViewBindings.findChildViewById(rootView, id);
      if (gracePeriod == null) {
        break missingId;
      }

      id = R.id.gracePeriodTitle;
      TextView gracePeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (gracePeriodTitle == null) {
        break missingId;
      }

      id = R.id.moneyAgreementLink;
      TextView moneyAgreementLink = ViewBindings.findChildViewById(rootView, id);
      if (moneyAgreementLink == null) {
        break missingId;
      }

      id = R.id.moneyAppBar;
      LinearLayout moneyAppBar = ViewBindings.findChildViewById(rootView, id);
      if (moneyAppBar == null) {
        break missingId;
      }

      id = R.id.moneyArrowBack;
      ImageButton moneyArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (moneyArrowBack == null) {
        break missingId;
      }

      id = R.id.moneyCalculatorIcon;
      ImageView moneyCalculatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (moneyCalculatorIcon == null) {
        break missingId;
      }

      id = R.id.moneyCalculatorIconBackground;
      ImageView moneyCalculatorIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (moneyCalculatorIconBackground == null) {
        break missingId;
      }

      id = R.id.moneyCalculatorIconFrame;
      FrameLayout moneyCalculatorIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (moneyCalculatorIconFrame == null) {
        break missingId;
      }

      id = R.id.moneyCalculatorTitle;
      TextView moneyCalculatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (moneyCalculatorTitle == null) {
        break missingId;
      }

      id = R.id.moneyLoanTermTitle;
      TextView moneyLoanTermTitle = ViewBindings.findChildViewById(rootView, id);
      if (moneyLoanTermTitle == null) {
        break missingId;
      }

      id = R.id.moneyReturnSum;
      TextView moneyReturnSum = ViewBindings.findChildViewById(rootView, id);
      if (moneyReturnSum == null) {
        break missingId;
      }

      id = R.id.moneyReturnTitle;
      TextView moneyReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (moneyReturnTitle == null) {
        break missingId;
      }

      id = R.id.moneyScreenTitle;
      TextView moneyScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (moneyScreenTitle == null) {
        break missingId;
      }

      id = R.id.moneySlider;
      Slider moneySlider = ViewBindings.findChildViewById(rootView, id);
      if (moneySlider == null) {
        break missingId;
      }

      id = R.id.moneySum;
      TextView moneySum = ViewBindings.findChildViewById(rootView, id);
      if (moneySum == null) {
        break missingId;
      }

      id = R.id.moneySumMax;
      TextView moneySumMax = ViewBindings.findChildViewById(rootView, id);
      if (moneySumMax == null) {
        break missingId;
      }

      id = R.id.moneySumMin;
      TextView moneySumMin = ViewBindings.findChildViewById(rootView, id);
      if (moneySumMin == null) {
        break missingId;
      }

      id = R.id.moneySumTitle;
      TextView moneySumTitle = ViewBindings.findChildViewById(rootView, id);
      if (moneySumTitle == null) {
        break missingId;
      }

      id = R.id.moneyTerm;
      TextView moneyTerm = ViewBindings.findChildViewById(rootView, id);
      if (moneyTerm == null) {
        break missingId;
      }

      id = R.id.moneyZeroPercent;
      ImageView moneyZeroPercent = ViewBindings.findChildViewById(rootView, id);
      if (moneyZeroPercent == null) {
        break missingId;
      }

      // The root cast happens only after all lookups, so a missing child is reported before a
      // wrong root type would be.
      return new FragmentMoneyForPaydayCalculatorBinding((ConstraintLayout) rootView, content,
          goToStranaExpressBtn, gracePeriod, gracePeriodTitle, moneyAgreementLink, moneyAppBar,
          moneyArrowBack, moneyCalculatorIcon, moneyCalculatorIconBackground, moneyCalculatorIconFrame,
          moneyCalculatorTitle, moneyLoanTermTitle, moneyReturnSum, moneyReturnTitle, moneyScreenTitle,
          moneySlider, moneySum, moneySumMax, moneySumMin, moneySumTitle, moneyTerm, moneyZeroPercent);
    }
    // getResourceName gives the full package:type/entry form; for example, a layout lacking the
    // slider yields a message ending in id/moneySlider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
