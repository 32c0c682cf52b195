/*
 * Binds the item_sbp_subscription_ layout, whose root is a CardView, to typed fields for its two
 * images, a nested icon card, its background frame and four text views. inflate builds the layout
 * and passes the root to bind. bind casts the root first, then resolves the eight child views by
 * id in order and throws naming the first absent id. The root is held twice: as the private
 * rootView that getRoot returns and as the public field cardView, both the same object.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;

public final class ItemSbpSubscriptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, not a child; bind takes it from the root cast rather than from an id
   * lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final ImageView icon;

  /**
   * A second CardView nested inside the root, found by the id icon_card_view; it is distinct from
   * cardView.
   */
  @NonNull
  public final CardView iconCardView;

  @NonNull
  public final FrameLayout iconCardViewBackground;

  @NonNull
  public final TextView legalName;

  @NonNull
  public final TextView purpose;

  @NonNull
  public final TextView subscriptionServiceName;

  @NonNull
  public final TextView tradeName;

  private ItemSbpSubscriptionBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView icArrow, @NonNull ImageView icon, @NonNull CardView iconCardView,
      @NonNull FrameLayout iconCardViewBackground, @NonNull TextView legalName,
      @NonNull TextView purpose, @NonNull TextView subscriptionServiceName,
      @NonNull TextView tradeName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icArrow = icArrow;
    this.icon = icon;
    this.iconCardView = iconCardView;
    this.iconCardViewBackground = iconCardViewBackground;
    this.legalName = legalName;
    this.purpose = purpose;
    this.subscriptionServiceName = subscriptionServiceName;
    this.tradeName = tradeName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSbpSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it after an
   * unattached inflate.
   */
  @NonNull
  public static ItemSbpSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sbp_subscription_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSbpSubscriptionBinding bind(@NonNull View rootView) {
    // Casting before any lookup means a root that is not a CardView fails with ClassCastException
    // straight away, before any child is checked.
    CardView cardView = (CardView) rootView;

    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Checked in this order, so if icon and tradeName are both absent, only icon, the second
      // check, is reported.
      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_card_view;
      CardView iconCardView = ViewBindings.findChildViewById(rootView, id);
      if (iconCardView == null) {
        break missingId;
      }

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

      id = R.id.purpose;
      TextView purpose = ViewBindings.findChildViewById(rootView, id);
      if (purpose == null) {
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

      // The first two arguments are the same CardView, filling rootView and cardView.
      return new ItemSbpSubscriptionBinding((CardView) rootView, cardView, icArrow, icon,
          iconCardView, iconCardViewBackground, legalName, purpose, subscriptionServiceName,
          tradeName);
    }
    // id still holds the lookup that failed; getResourceName renders it as its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
