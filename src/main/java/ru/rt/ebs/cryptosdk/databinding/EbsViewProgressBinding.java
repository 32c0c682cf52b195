/*
 * Binds the progress layout's three image views for the centre, left and right points. inflate
 * adds the layout into the given parent and then binds against that parent, so the binding's root
 * is the caller's container and the point views are searched among its descendants.
 */
package ru.rt.ebs.cryptosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rt.ebs.cryptosdk.R;

public final class EbsViewProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView viewProgressIvPointCentre;

  @NonNull
  public final AppCompatImageView viewProgressIvPointLeft;

  @NonNull
  public final AppCompatImageView viewProgressIvPointRight;

  private EbsViewProgressBinding(@NonNull View rootView,
      @NonNull AppCompatImageView viewProgressIvPointCentre,
      @NonNull AppCompatImageView viewProgressIvPointLeft,
      @NonNull AppCompatImageView viewProgressIvPointRight) {
    this.rootView = rootView;
    this.viewProgressIvPointCentre = viewProgressIvPointCentre;
    this.viewProgressIvPointLeft = viewProgressIvPointLeft;
    this.viewProgressIvPointRight = viewProgressIvPointRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EbsViewProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" when called with null despite the annotation, before
    // any inflation work is done.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this inflate overload attaches the inflated views
    // to parent. That is why the return value can be ignored and parent is bound next.
    inflater.inflate(R.layout.ebs_view_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static EbsViewProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run centre, then left, then right. The first one that returns null leaves the
      // block with its id kept, so only the first missing point is reported even if several are
      // absent.
      id = R.id.view_progress_iv_point_centre;
      AppCompatImageView viewProgressIvPointCentre = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressIvPointCentre == null) {
        break missingId;
      }

      id = R.id.view_progress_iv_point_left;
      AppCompatImageView viewProgressIvPointLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressIvPointLeft == null) {
        break missingId;
      }

      id = R.id.view_progress_iv_point_right;
      AppCompatImageView viewProgressIvPointRight = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressIvPointRight == null) {
        break missingId;
      }

      return new EbsViewProgressBinding(rootView, viewProgressIvPointCentre,
          viewProgressIvPointLeft, viewProgressIvPointRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
