/*
 * Binds the block_bonus_transparent layout: a CardView root holding a SumTextView for the bonus
 * amount and an ImageView for the bonus image. inflate builds the view tree and hands it to bind.
 * bind looks up each child by id and either returns a binding holding both or throws naming the
 * first one absent.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

public final class BlockBonusTransparentBinding implements ViewBinding {
  private final CardView rootView;

  public final SumTextView bonusAmount;

  public final ImageView bonusImage;

  private BlockBonusTransparentBinding(CardView rootView, SumTextView bonusAmount,
      ImageView bonusImage) {
    this.rootView = rootView;
    this.bonusAmount = bonusAmount;
    this.bonusImage = bonusImage;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static BlockBonusTransparentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockBonusTransparentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_bonus_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockBonusTransparentBinding bind(View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id on the first
    // view that was not found. For example, if bonus_amount exists but bonus_image does not, the
    // error names bonus_image.
    missingId: {
      id = R.id.bonus_amount;
      SumTextView bonusAmount = ViewBindings.findChildViewById(rootView, id);
      if (bonusAmount == null) {
        break missingId;
      }

      id = R.id.bonus_image;
      ImageView bonusImage = ViewBindings.findChildViewById(rootView, id);
      if (bonusImage == null) {
        break missingId;
      }

      return new BlockBonusTransparentBinding((CardView) rootView, bonusAmount, bonusImage);
    }
    // getResourceName gives the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
