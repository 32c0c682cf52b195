/*
 * Binds the views of the fragment_group_payment layout to typed final fields, with one field
 * holding a nested binding for an included empty-state layout. Both inflate methods build the view
 * tree and pass its root to bind. bind looks up seventeen children by id in a fixed order, turns
 * the empty-state view into an EmptyViewStateBinding, and passes everything to the private
 * constructor. A missing child stops bind at that point with a NullPointerException naming the
 * missing id. The root is used only for getRoot and is not exposed as a separate field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class FragmentGroupPaymentBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id among the root's descendants rather than taken from the root, so it is a different
   * view from getRoot.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Holds the binding built from the view with id emptyViewState, not the view itself. Callers
   * reach that layout's children through this object.
   */
  @NonNull
  public final EmptyViewStateBinding emptyViewState;

  @NonNull
  public final AppCompatButton groupPaymentButton;

  @NonNull
  public final AppCompatButton groupPaymentCreateGroupButton;

  @NonNull
  public final HideEmptyTextView groupPaymentDescription;

  @NonNull
  public final TextView groupPaymentFragmentAddress;

  @NonNull
  public final AppBarLayout groupPaymentFragmentAppBar;

  @NonNull
  public final ImageView groupPaymentFragmentAppBarDivider;

  @NonNull
  public final ImageView groupPaymentFragmentAppBarIcon;

  @NonNull
  public final TextView groupPaymentFragmentAppbarTitle;

  @NonNull
  public final ImageButton groupPaymentFragmentBackButton;

  @NonNull
  public final ImageView groupPaymentFragmentDecorator;

  @NonNull
  public final FrameLayout groupPaymentFragmentIconFrame;

  /**
   * Declared as ConstraintLayout, so lookup results are typed as that class.
   */
  @NonNull
  public final ConstraintLayout groupPaymentFragmentMotionLayout;

  @NonNull
  public final TextView groupPaymentFragmentSubTitle;

  @NonNull
  public final RecyclerView groupPaymentRecycler;

  @NonNull
  public final AppCompatButton groupPaymentSaveTemplate;

  /**
   * Private, so instances come only from bind, once all seventeen lookups have found their views.
   * Every field is therefore non-null.
   */
  private FragmentGroupPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull EmptyViewStateBinding emptyViewState,
      @NonNull AppCompatButton groupPaymentButton,
      @NonNull AppCompatButton groupPaymentCreateGroupButton,
      @NonNull HideEmptyTextView groupPaymentDescription,
      @NonNull TextView groupPaymentFragmentAddress,
      @NonNull AppBarLayout groupPaymentFragmentAppBar,
      @NonNull ImageView groupPaymentFragmentAppBarDivider,
      @NonNull ImageView groupPaymentFragmentAppBarIcon,
      @NonNull TextView groupPaymentFragmentAppbarTitle,
      @NonNull ImageButton groupPaymentFragmentBackButton,
      @NonNull ImageView groupPaymentFragmentDecorator,
      @NonNull FrameLayout groupPaymentFragmentIconFrame,
      @NonNull ConstraintLayout groupPaymentFragmentMotionLayout,
      @NonNull TextView groupPaymentFragmentSubTitle, @NonNull RecyclerView groupPaymentRecycler,
      @NonNull AppCompatButton groupPaymentSaveTemplate) {
    this.rootView = rootView;
    this.content = content;
    this.emptyViewState = emptyViewState;
    this.groupPaymentButton = groupPaymentButton;
    this.groupPaymentCreateGroupButton = groupPaymentCreateGroupButton;
    this.groupPaymentDescription = groupPaymentDescription;
    this.groupPaymentFragmentAddress = groupPaymentFragmentAddress;
    this.groupPaymentFragmentAppBar = groupPaymentFragmentAppBar;
    this.groupPaymentFragmentAppBarDivider = groupPaymentFragmentAppBarDivider;
    this.groupPaymentFragmentAppBarIcon = groupPaymentFragmentAppBarIcon;
    this.groupPaymentFragmentAppbarTitle = groupPaymentFragmentAppbarTitle;
    this.groupPaymentFragmentBackButton = groupPaymentFragmentBackButton;
    this.groupPaymentFragmentDecorator = groupPaymentFragmentDecorator;
    this.groupPaymentFragmentIconFrame = groupPaymentFragmentIconFrame;
    this.groupPaymentFragmentMotionLayout = groupPaymentFragmentMotionLayout;
    this.groupPaymentFragmentSubTitle = groupPaymentFragmentSubTitle;
    this.groupPaymentRecycler = groupPaymentRecycler;
    this.groupPaymentSaveTemplate = groupPaymentSaveTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored by bind, the view to attach or to return from a fragment's view
    // creation.
    return rootView;
  }

  @NonNull
  public static FragmentGroupPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach. The root then has no container layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches the view; the lines below
    // do that when asked. A non-null parent still shapes the root's layout params. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_group_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a view inflated elsewhere, as long as its descendants carry every id below. The root
   * must be a ConstraintLayout, or the final cast throws.
   */
  @NonNull
  public static FragmentGroupPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every lookup first stores its id, then breaks out on null. When control leaves this block
    // other than by return, id names the view that was not found.
    missingId: {
      // Looked up by id, so the layout must hold a descendant with id content. The root alone does
      // not satisfy this.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.emptyViewState;
      // Fetched as a plain View, because only its presence is checked before it is handed to the
      // nested bind below.
      View emptyViewState = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewState == null) {
        break missingId;
      }
      // Runs in the middle of the chain, before the later views are checked. If one of those later
      // views is missing, this nested binding is discarded and bind still ends in the exception
      // below.
      EmptyViewStateBinding binding_emptyViewState = EmptyViewStateBinding.bind(emptyViewState);

      id = R.id.groupPaymentButton;
      AppCompatButton groupPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentButton == null) {
        break missingId;
      }

      id = R.id.groupPaymentCreateGroupButton;
      AppCompatButton groupPaymentCreateGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentCreateGroupButton == null) {
        break missingId;
      }

      id = R.id.groupPaymentDescription;
      HideEmptyTextView groupPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentDescription == null) {
        break missingId;
      }

      id = R.id.groupPaymentFragmentAddress;
      TextView groupPaymentFragmentAddress = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentFragmentAddress == null) {
        break missingId;
      }

      id = R.id.groupPaymentFragmentAppBar;
      AppBarLayout groupPaymentFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentFragmentAppBar == null) {
        break missingId;
      }

      id = R.id.groupPaymentFragmentAppBarDivider;
      ImageView groupPaymentFragmentAppBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentFragmentAppBarDivider == null) {
        break missingId;
      }

      id = R.id.groupPaymentFragmentAppBarIcon;
      ImageView groupPaymentFragmentAppBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentFragmentAppBarIcon == null) {
        break missingId;
      }

      id = R.id.groupPaymentFragmentAppbarTitle;
      TextView groupPaymentFragmentAppbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentFragmentAppbarTitle == null) {
        break missingId;
      }

      id = R.id.groupPaymentFragmentBackButton;
      ImageButton groupPaymentFragmentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentFragmentBackButton == null) {
        break missingId;
      }

      id = R.id.groupPaymentFragmentDecorator;
      ImageView groupPaymentFragmentDecorator = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentFragmentDecorator == null) {
        break missingId;
      }

      id = R.id.groupPaymentFragmentIconFrame;
      FrameLayout groupPaymentFragmentIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentFragmentIconFrame == null) {
        break missingId;
      }

      id = R.id.groupPaymentFragmentMotionLayout;
      ConstraintLayout groupPaymentFragmentMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentFragmentMotionLayout == null) {
        break missingId;
      }

      id = R.id.groupPaymentFragmentSubTitle;
      TextView groupPaymentFragmentSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentFragmentSubTitle == null) {
        break missingId;
      }

      id = R.id.groupPaymentRecycler;
      RecyclerView groupPaymentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentRecycler == null) {
        break missingId;
      }

      id = R.id.groupPaymentSaveTemplate;
      AppCompatButton groupPaymentSaveTemplate = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentSaveTemplate == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A wrong root type therefore
      // shows as ClassCastException only when all seventeen views exist.
      return new FragmentGroupPaymentBinding((ConstraintLayout) rootView, content,
          binding_emptyViewState, groupPaymentButton, groupPaymentCreateGroupButton, groupPaymentDescription,
          groupPaymentFragmentAddress, groupPaymentFragmentAppBar,
          groupPaymentFragmentAppBarDivider, groupPaymentFragmentAppBarIcon,
          groupPaymentFragmentAppbarTitle, groupPaymentFragmentBackButton,
          groupPaymentFragmentDecorator, groupPaymentFragmentIconFrame,
          groupPaymentFragmentMotionLayout, groupPaymentFragmentSubTitle, groupPaymentRecycler,
          groupPaymentSaveTemplate);
    }
    // For example, if groupPaymentRecycler is missing, id holds R.id.groupPaymentRecycler at this
    // point. getResourceName yields package:id/groupPaymentRecycler for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
