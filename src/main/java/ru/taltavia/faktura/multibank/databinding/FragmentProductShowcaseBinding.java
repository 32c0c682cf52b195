/*
 * Gives typed access to the views of the inflated product showcase layout through final public
 * fields, so callers do not look ids up themselves. Both inflate overloads inflate the layout and
 * pass its root to bind, and bind can also be called directly on a root inflated elsewhere. bind
 * resolves twelve child ids in a fixed order. It then either builds a binding whose references are
 * all non-null or throws for the first id it cannot find, so no instance ever holds a partial set
 * of views.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.RobotoTextView;

public final class FragmentProductShowcaseBinding implements ViewBinding {
  /**
   * Root of the layout, typed as ConstraintLayout because bind casts the view it is given to that
   * class; reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView applicationList;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ImageView imageAddCard;

  @NonNull
  public final ImageButton productShowCaseBackButton;

  @NonNull
  public final TextView productShowCaseTitle;

  /**
   * The library lookup infers this type from the declaration, so the layout element with this id
   * must be a RobotoTextView or a subclass of it.
   */
  @NonNull
  public final RobotoTextView productShowcaseAllCards;

  @NonNull
  public final RecyclerView recyclerCardIssue;

  @NonNull
  public final RobotoTextView robotoTextView;

  @NonNull
  public final TextView textAddCard;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup; the
   * constructor stores the references without checking them again.
   */
  private FragmentProductShowcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView applicationList,
      @NonNull ScrollView content, @NonNull ImageView imageAddCard,
      @NonNull ImageButton productShowCaseBackButton, @NonNull TextView productShowCaseTitle,
      @NonNull RobotoTextView productShowcaseAllCards, @NonNull RecyclerView recyclerCardIssue,
      @NonNull RobotoTextView robotoTextView, @NonNull TextView textAddCard,
      @NonNull TextView textView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.applicationList = applicationList;
    this.content = content;
    this.imageAddCard = imageAddCard;
    this.productShowCaseBackButton = productShowCaseBackButton;
    this.productShowCaseTitle = productShowCaseTitle;
    this.productShowcaseAllCards = productShowcaseAllCards;
    this.recyclerCardIssue = recyclerCardIssue;
    this.robotoTextView = robotoTextView;
    this.textAddCard = textAddCard;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same object bind received as rootView; the binding keeps no state besides the view
   * references.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater creates no parent layout params for the root, so they are set
   * only once someone adds the root to a container.
   */
  @NonNull
  public static FragmentProductShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. Attaching itself is
    // done below, because inflating with attach set would return the parent instead of the layout
    // root, and bind must receive the root.
    View root = inflater.inflate(R.layout.fragment_product_showcase, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductShowcaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Ids are checked in string order of their names, and the first null result breaks out of the
    // block, so later ids are never looked up and one call reports only one missing view.
    missingId: {
      id = R.id.appBar;
      // The generic lookup is cast to the variable's type, so a view that has this id but a
      // different class throws ClassCastException here instead of giving null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.applicationList;
      RecyclerView applicationList = ViewBindings.findChildViewById(rootView, id);
      if (applicationList == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageAddCard;
      ImageView imageAddCard = ViewBindings.findChildViewById(rootView, id);
      if (imageAddCard == null) {
        break missingId;
      }

      id = R.id.productShowCaseBackButton;
      ImageButton productShowCaseBackButton = ViewBindings.findChildViewById(rootView, id);
      if (productShowCaseBackButton == null) {
        break missingId;
      }

      id = R.id.productShowCaseTitle;
      TextView productShowCaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (productShowCaseTitle == null) {
        break missingId;
      }

      id = R.id.productShowcaseAllCards;
      RobotoTextView productShowcaseAllCards = ViewBindings.findChildViewById(rootView, id);
      if (productShowcaseAllCards == null) {
        break missingId;
      }

      id = R.id.recyclerCardIssue;
      RecyclerView recyclerCardIssue = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCardIssue == null) {
        break missingId;
      }

      id = R.id.robotoTextView;
      RobotoTextView robotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (robotoTextView == null) {
        break missingId;
      }

      id = R.id.textAddCard;
      TextView textAddCard = ViewBindings.findChildViewById(rootView, id);
      if (textAddCard == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. If the root itself is not a
      // ConstraintLayout, this cast throws ClassCastException, not the missing-view error.
      return new FragmentProductShowcaseBinding((ConstraintLayout) rootView, appBar,
          applicationList, content, imageAddCard, productShowCaseBackButton, productShowCaseTitle,
          productShowcaseAllCards, recyclerCardIssue, robotoTextView, textAddCard, textView,
          toolbar);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    // getResourceName turns it into the resource's readable package:type/name form, so a missing
    // toolbar is reported by its name, not by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
