/*
 * Gives typed access to the thirteen child views of the inflated profile layout through final
 * public fields, among them an avatar image, two lists and a current-bank row. Both inflate
 * overloads inflate the layout and hand the root to bind, and bind can also take a root inflated
 * elsewhere. bind looks each id up in a fixed order. It either returns a binding whose references
 * are all non-null or throws a NullPointerException that names the first id it could not resolve.
 * A binding keeps no state beyond the views, so it stays tied to the root it was built from.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.chat.ui.riv.RoundedImageView;
import ru.taltavia.faktura.multibank.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The lookup is cast to this chat-module image type, so the layout's avatar element must be of
   * that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final CardView cardAvatarProfile;

  /**
   * Another ConstraintLayout, but a child found by id below the root, so it is a different object
   * from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView fragmentProfileBankList;

  @NonNull
  public final RelativeLayout fragmentProfileCurrentBank;

  @NonNull
  public final TextView fragmentProfileCurrentBankName;

  @NonNull
  public final ImageButton profileBackButton;

  @NonNull
  public final ImageButton profileNotificationsButton;

  @NonNull
  public final RecyclerView recyclerProfile;

  @NonNull
  public final TextView textProfile;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind after all thirteen lookups succeed. The arguments
   * are stored without further checks.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RoundedImageView avatar,
      @NonNull CardView cardAvatarProfile, @NonNull ConstraintLayout content,
      @NonNull RecyclerView fragmentProfileBankList,
      @NonNull RelativeLayout fragmentProfileCurrentBank,
      @NonNull TextView fragmentProfileCurrentBankName,
      @NonNull ImageButton profileBackButton, @NonNull ImageButton profileNotificationsButton,
      @NonNull RecyclerView recyclerProfile, @NonNull TextView textProfile,
      @NonNull TextView textUserName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatar = avatar;
    this.cardAvatarProfile = cardAvatarProfile;
    this.content = content;
    this.fragmentProfileBankList = fragmentProfileBankList;
    this.fragmentProfileCurrentBank = fragmentProfileCurrentBank;
    this.fragmentProfileCurrentBankName = fragmentProfileCurrentBankName;
    this.profileBackButton = profileBackButton;
    this.profileNotificationsButton = profileNotificationsButton;
    this.recyclerProfile = recyclerProfile;
    this.textProfile = textProfile;
    this.textUserName = textUserName;
    this.toolbar = toolbar;
  }

  /**
   * Returns the view bind was given, typed as ConstraintLayout for callers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attach is kept false. Inflating with attach
    // true would return the parent, not the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // addView is called on parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in string order of the id names, from appBar to toolbar. The first one that
    // returns null jumps past the return, so if both avatar and toolbar are absent, only avatar is
    // reported.
    missingId: {
      id = R.id.appBar;
      // The returned view is cast to the declared type, so a view with the right id but the wrong
      // class fails here with ClassCastException, not with the missing-view message.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cardAvatarProfile;
      CardView cardAvatarProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatarProfile == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fragmentProfileBankList;
      RecyclerView fragmentProfileBankList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileBankList == null) {
        break missingId;
      }

      // The current-bank container and its name text are looked up separately, so both ids must
      // exist even though they may sit in one subtree.
      id = R.id.fragmentProfileCurrentBank;
      RelativeLayout fragmentProfileCurrentBank = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileCurrentBank == null) {
        break missingId;
      }

      id = R.id.fragmentProfileCurrentBankName;
      TextView fragmentProfileCurrentBankName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileCurrentBankName == null) {
        break missingId;
      }

      id = R.id.profileBackButton;
      ImageButton profileBackButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBackButton == null) {
        break missingId;
      }

      id = R.id.profileNotificationsButton;
      ImageButton profileNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (profileNotificationsButton == null) {
        break missingId;
      }

      id = R.id.recyclerProfile;
      RecyclerView recyclerProfile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProfile == null) {
        break missingId;
      }

      id = R.id.textProfile;
      TextView textProfile = ViewBindings.findChildViewById(rootView, id);
      if (textProfile == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reachable after every lookup succeeded. The root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, appBar, avatar, cardAvatarProfile,
          content, fragmentProfileBankList, fragmentProfileCurrentBank, fragmentProfileCurrentBankName,
          profileBackButton, profileNotificationsButton, recyclerProfile, textProfile, textUserName,
          toolbar);
    }
    // After a break, id is still the failed lookup's id. getResourceName turns it into the
    // readable package:type/name resource form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
