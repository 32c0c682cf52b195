/*
 * Binds the dialog_onboarding layout, a ConstraintLayout root holding two AppCompatButtons, a
 * description TextView, an image, and an image CardView with a logo ImageView, plus a
 * HideEmptyTextView title. inflate builds the tree, attaches it to the parent only on request, and
 * passes it to bind, which resolves all seven views by id before building the binding. If any view
 * is absent, bind throws NullPointerException naming the first missing id, so a binding never
 * holds a null field.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class DialogOnboardingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Found by id forbidPermission and exposed as-is. The binding does no click wiring, so callers
   * attach listeners to these buttons themselves.
   */
  public final AppCompatButton forbidPermission;

  public final AppCompatButton onBoardingDialogButton;

  public final TextView onBoardingDialogDescription;

  public final ImageView onBoardingDialogImage;

  public final CardView onBoardingDialogImageCard;

  public final ImageView onBoardingDialogImageCardLogo;

  public final HideEmptyTextView onBoardingDialogTitle;

  private DialogOnboardingBinding(ConstraintLayout rootView, AppCompatButton forbidPermission,
      AppCompatButton onBoardingDialogButton, TextView onBoardingDialogDescription,
      ImageView onBoardingDialogImage, CardView onBoardingDialogImageCard,
      ImageView onBoardingDialogImageCardLogo, HideEmptyTextView onBoardingDialogTitle) {
    this.rootView = rootView;
    this.forbidPermission = forbidPermission;
    this.onBoardingDialogButton = onBoardingDialogButton;
    this.onBoardingDialogDescription = onBoardingDialogDescription;
    this.onBoardingDialogImage = onBoardingDialogImage;
    this.onBoardingDialogImageCard = onBoardingDialogImageCard;
    this.onBoardingDialogImageCardLogo = onBoardingDialogImageCardLogo;
    this.onBoardingDialogTitle = onBoardingDialogTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the root without parent layout params until
   * it is placed somewhere.
   */
  public static DialogOnboardingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's ConstraintLayout rather than
    // the parent. Attachment, if requested, is a separate addView, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogOnboardingBinding bind(View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Seven lookups run in field order, each setting id first, and a null result breaks out with
    // id on that view. So if onBoardingDialogImageCard is absent, the message names it and the
    // logo and title are never searched.
    missingId: {
      id = R.id.forbidPermission;
      AppCompatButton forbidPermission = ViewBindings.findChildViewById(rootView, id);
      if (forbidPermission == null) {
        break missingId;
      }

      id = R.id.onBoardingDialogButton;
      AppCompatButton onBoardingDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingDialogButton == null) {
        break missingId;
      }

      id = R.id.onBoardingDialogDescription;
      TextView onBoardingDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingDialogDescription == null) {
        break missingId;
      }

      id = R.id.onBoardingDialogImage;
      ImageView onBoardingDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingDialogImage == null) {
        break missingId;
      }

      id = R.id.onBoardingDialogImageCard;
      CardView onBoardingDialogImageCard = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingDialogImageCard == null) {
        break missingId;
      }

      id = R.id.onBoardingDialogImageCardLogo;
      ImageView onBoardingDialogImageCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingDialogImageCardLogo == null) {
        break missingId;
      }

      id = R.id.onBoardingDialogTitle;
      HideEmptyTextView onBoardingDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingDialogTitle == null) {
        break missingId;
      }

      return new DialogOnboardingBinding((ConstraintLayout) rootView, forbidPermission,
          onBoardingDialogButton, onBoardingDialogDescription, onBoardingDialogImage,
          onBoardingDialogImageCard, onBoardingDialogImageCardLogo, onBoardingDialogTitle);
    }
    // getResourceName turns the int id into the package:id/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
