/*
 * Binds the header layout's single cancel text view. inflate adds the layout's contents straight
 * into the caller's parent, and bind then treats that parent as the root, so getRoot returns the
 * container passed in rather than a separate layout root.
 */
package ru.rt.ebs.cryptosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rt.ebs.cryptosdk.R;
import ru.rt.ebs.cryptosdk.presentation.customView.CustomizableTextView;

public final class EbsViewHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomizableTextView viewBtnCancel;

  private EbsViewHeaderBinding(@NonNull View rootView,
      @NonNull CustomizableTextView viewBtnCancel) {
    this.rootView = rootView;
    this.viewBtnCancel = viewBtnCancel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EbsViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // fast with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ebs_view_header, parent);
    return bind(parent);
  }

  @NonNull
  public static EbsViewHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.view_btn_cancel;
      CustomizableTextView viewBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnCancel == null) {
        break missingId;
      }

      return new EbsViewHeaderBinding(rootView, viewBtnCancel);
    }
    // Reached only when the cancel view is absent; the name comes from the id stored just before
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
