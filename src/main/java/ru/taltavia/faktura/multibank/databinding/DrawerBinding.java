/*
 * Binds the drawer layout's eleven child views to typed fields: eight SwitchCompat toggles, an
 * action container with its icon, and a RecyclerView. Unlike a standalone layout, inflate puts the
 * layout's views into a caller-supplied parent and then binds against that parent, so the parent
 * itself becomes the binding's root. bind resolves the ids in a fixed order and throws an
 * exception naming the first one it cannot find. Only a fully resolved set produces a binding.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;

public final class DrawerBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the parent passed in, not a view
   * created from the layout, and bind does no cast, so any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat autonomousModeToggle;

  /**
   * Typed as ConstraintLayout; a view with this id of another class makes bind fail with
   * ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final ConstraintLayout desiredActionButton;

  @NonNull
  public final ImageView desiredActionIcon;

  @NonNull
  public final SwitchCompat drawerEnableFcontrol;

  @NonNull
  public final SwitchCompat drawerEnableFrameCallPoint;

  @NonNull
  public final SwitchCompat drawerEnableResizesStories;

  @NonNull
  public final SwitchCompat drawerPickContactClearFocus;

  @NonNull
  public final SwitchCompat drawerSetSelectedProductForFreeDocToggle;

  @NonNull
  public final SwitchCompat interceptorToggle;

  /**
   * Only the list view is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView menuItems;

  @NonNull
  public final SwitchCompat newConfirm3DsClients;

  private DrawerBinding(@NonNull View rootView, @NonNull SwitchCompat autonomousModeToggle,
      @NonNull ConstraintLayout desiredActionButton, @NonNull ImageView desiredActionIcon,
      @NonNull SwitchCompat drawerEnableFcontrol,
      @NonNull SwitchCompat drawerEnableFrameCallPoint,
      @NonNull SwitchCompat drawerEnableResizesStories,
      @NonNull SwitchCompat drawerPickContactClearFocus,
      @NonNull SwitchCompat drawerSetSelectedProductForFreeDocToggle,
      @NonNull SwitchCompat interceptorToggle, @NonNull RecyclerView menuItems,
      @NonNull SwitchCompat newConfirm3DsClients) {
    this.rootView = rootView;
    this.autonomousModeToggle = autonomousModeToggle;
    this.desiredActionButton = desiredActionButton;
    this.desiredActionIcon = desiredActionIcon;
    this.drawerEnableFcontrol = drawerEnableFcontrol;
    this.drawerEnableFrameCallPoint = drawerEnableFrameCallPoint;
    this.drawerEnableResizesStories = drawerEnableResizesStories;
    this.drawerPickContactClearFocus = drawerPickContactClearFocus;
    this.drawerSetSelectedProductForFreeDocToggle = drawerSetSelectedProductForFreeDocToggle;
    this.interceptorToggle = interceptorToggle;
    this.menuItems = menuItems;
    this.newConfirm3DsClients = newConfirm3DsClients;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time before anything is inflated, because the layout
    // has to go into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent
    // immediately, so calling this twice on the same parent adds the views twice.
    inflater.inflate(R.layout.drawer, parent);
    // Binding against parent rather than the inflated result means the lookups cover everything
    // under parent, not only the views just added.
    return bind(parent);
  }

  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id holding the id that failed, so when several views are
    // missing only the first in this order is reported.
    missingId: {
      id = R.id.autonomousModeToggle;
      SwitchCompat autonomousModeToggle = ViewBindings.findChildViewById(rootView, id);
      if (autonomousModeToggle == null) {
        break missingId;
      }

      id = R.id.desiredActionButton;
      ConstraintLayout desiredActionButton = ViewBindings.findChildViewById(rootView, id);
      if (desiredActionButton == null) {
        break missingId;
      }

      id = R.id.desiredActionIcon;
      ImageView desiredActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (desiredActionIcon == null) {
        break missingId;
      }

      id = R.id.drawerEnableFcontrol;
      SwitchCompat drawerEnableFcontrol = ViewBindings.findChildViewById(rootView, id);
      if (drawerEnableFcontrol == null) {
        break missingId;
      }

      id = R.id.drawerEnableFrameCallPoint;
      SwitchCompat drawerEnableFrameCallPoint = ViewBindings.findChildViewById(rootView, id);
      if (drawerEnableFrameCallPoint == null) {
        break missingId;
      }

      id = R.id.drawerEnableResizesStories;
      SwitchCompat drawerEnableResizesStories = ViewBindings.findChildViewById(rootView, id);
      if (drawerEnableResizesStories == null) {
        break missingId;
      }

      id = R.id.drawerPickContactClearFocus;
      SwitchCompat drawerPickContactClearFocus = ViewBindings.findChildViewById(rootView, id);
      if (drawerPickContactClearFocus == null) {
        break missingId;
      }

      id = R.id.drawerSetSelectedProductForFreeDocToggle;
      SwitchCompat drawerSetSelectedProductForFreeDocToggle = ViewBindings.findChildViewById(rootView, id);
      if (drawerSetSelectedProductForFreeDocToggle == null) {
        break missingId;
      }

      id = R.id.interceptorToggle;
      SwitchCompat interceptorToggle = ViewBindings.findChildViewById(rootView, id);
      if (interceptorToggle == null) {
        break missingId;
      }

      id = R.id.menuItems;
      RecyclerView menuItems = ViewBindings.findChildViewById(rootView, id);
      if (menuItems == null) {
        break missingId;
      }

      id = R.id.newConfirm3DsClients;
      SwitchCompat newConfirm3DsClients = ViewBindings.findChildViewById(rootView, id);
      if (newConfirm3DsClients == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views; the constructor receives
      // them in field order.
      return new DrawerBinding(rootView, autonomousModeToggle, desiredActionButton,
          desiredActionIcon, drawerEnableFcontrol, drawerEnableFrameCallPoint,
          drawerEnableResizesStories, drawerPickContactClearFocus,
          drawerSetSelectedProductForFreeDocToggle, interceptorToggle, menuItems,
          newConfirm3DsClients);
    }
    // For example, if menuItems and newConfirm3DsClients are both absent, the block stops at
    // R.id.menuItems and the exception names only that id, in the form package:id/menuItems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
