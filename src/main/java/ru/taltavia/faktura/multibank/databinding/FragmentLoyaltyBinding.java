/*
 * Binds the fragment_loyalty layout, whose LinearLayout root holds eleven required views: a back
 * button, three texts for program name, bonus balance and description, an offer panel with its own
 * text and close button, buttons for categories and bonuses, a progress bar and an error text.
 * inflate passes the unattached root to bind. bind finds each view by id in field order and throws
 * a NullPointerException naming the first absent one. Otherwise it hands all eleven to the private
 * constructor.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.fragment_loyalty. */
public final class FragmentLoyaltyBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageButton loyaltyBackButton;
  @NonNull public final TextView loyaltyProgramName;
  @NonNull public final TextView loyaltyBonusBalance;
  @NonNull public final TextView loyaltyDescription;
  /**
   * loyaltyOffer is a container, while loyaltyOfferText and loyaltyOfferClose are looked up
   * separately by id under the root. bind does not check that they sit inside the offer panel.
   */
  @NonNull public final LinearLayout loyaltyOffer;
  @NonNull public final TextView loyaltyOfferText;
  /**
   * The three Button fields are typed Button. The views under these ids must be Button or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull public final Button loyaltyOfferClose;
  @NonNull public final Button loyaltyCategoriesButton;
  @NonNull public final Button loyaltyBonusesButton;
  @NonNull public final ProgressBar loyaltyProgress;
  @NonNull public final TextView loyaltyError;
  /**
   * Eleven parameters, among them five TextViews and three Buttons. bind, the only caller shown,
   * must keep this order, because a swap compiles but wires the wrong view to a field.
   */
  private FragmentLoyaltyBinding(LinearLayout rootView, ImageButton loyaltyBackButton, TextView loyaltyProgramName, TextView loyaltyBonusBalance, TextView loyaltyDescription, LinearLayout loyaltyOffer, TextView loyaltyOfferText, Button loyaltyOfferClose, Button loyaltyCategoriesButton, Button loyaltyBonusesButton, ProgressBar loyaltyProgress, TextView loyaltyError) {
    this.rootView = rootView;
    this.loyaltyBackButton = loyaltyBackButton;
    this.loyaltyProgramName = loyaltyProgramName;
    this.loyaltyBonusBalance = loyaltyBonusBalance;
    this.loyaltyDescription = loyaltyDescription;
    this.loyaltyOffer = loyaltyOffer;
    this.loyaltyOfferText = loyaltyOfferText;
    this.loyaltyOfferClose = loyaltyOfferClose;
    this.loyaltyCategoriesButton = loyaltyCategoriesButton;
    this.loyaltyBonusesButton = loyaltyBonusesButton;
    this.loyaltyProgress = loyaltyProgress;
    this.loyaltyError = loyaltyError;
  }
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  /**
   * Detached view: no parent, not attached.
   */
  @NonNull public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind. When attachToParent is true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_loyalty, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static FragmentLoyaltyBinding bind(@NonNull View rootView) {
    // Each check follows its lookup directly. With several ids missing, the message names the
    // earliest one in this sequence.
    ImageButton loyaltyBackButton = ViewBindings.findChildViewById(rootView, R.id.loyaltyBackButton);
    if (loyaltyBackButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyBackButton));
    TextView loyaltyProgramName = ViewBindings.findChildViewById(rootView, R.id.loyaltyProgramName);
    if (loyaltyProgramName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyProgramName));
    TextView loyaltyBonusBalance = ViewBindings.findChildViewById(rootView, R.id.loyaltyBonusBalance);
    if (loyaltyBonusBalance == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyBonusBalance));
    TextView loyaltyDescription = ViewBindings.findChildViewById(rootView, R.id.loyaltyDescription);
    if (loyaltyDescription == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyDescription));
    LinearLayout loyaltyOffer = ViewBindings.findChildViewById(rootView, R.id.loyaltyOffer);
    if (loyaltyOffer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyOffer));
    TextView loyaltyOfferText = ViewBindings.findChildViewById(rootView, R.id.loyaltyOfferText);
    if (loyaltyOfferText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyOfferText));
    Button loyaltyOfferClose = ViewBindings.findChildViewById(rootView, R.id.loyaltyOfferClose);
    if (loyaltyOfferClose == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyOfferClose));
    Button loyaltyCategoriesButton = ViewBindings.findChildViewById(rootView, R.id.loyaltyCategoriesButton);
    if (loyaltyCategoriesButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyCategoriesButton));
    Button loyaltyBonusesButton = ViewBindings.findChildViewById(rootView, R.id.loyaltyBonusesButton);
    if (loyaltyBonusesButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyBonusesButton));
    // The progress bar and error text are required like the content views, so every binding has
    // both state views available.
    ProgressBar loyaltyProgress = ViewBindings.findChildViewById(rootView, R.id.loyaltyProgress);
    if (loyaltyProgress == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyProgress));
    TextView loyaltyError = ViewBindings.findChildViewById(rootView, R.id.loyaltyError);
    if (loyaltyError == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyaltyError));
    // Argument order mirrors the constructor's parameters exactly, field by field.
    return new FragmentLoyaltyBinding((LinearLayout) rootView, loyaltyBackButton, loyaltyProgramName, loyaltyBonusBalance, loyaltyDescription, loyaltyOffer, loyaltyOfferText, loyaltyOfferClose, loyaltyCategoriesButton, loyaltyBonusesButton, loyaltyProgress, loyaltyError);
  }
}
