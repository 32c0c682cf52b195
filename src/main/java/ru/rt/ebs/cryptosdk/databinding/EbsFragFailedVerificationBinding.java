/*
 * Gives typed access to the failed-verification layout: a CustomizableLinearLayout root holding a
 * header, an image and a text. It also holds a CustomizableButton and a CustomizableTextView under
 * the confirm and cancel button IDs. bind looks the children up by ID and throws a
 * NullPointerException naming the first one missing. The root itself is exposed twice, as getRoot
 * and as ebsFragFailedVerificationLl.
 */
package ru.rt.ebs.cryptosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rt.ebs.cryptosdk.R;
import ru.rt.ebs.cryptosdk.presentation.customView.CustomizableButton;
import ru.rt.ebs.cryptosdk.presentation.customView.CustomizableImageView;
import ru.rt.ebs.cryptosdk.presentation.customView.CustomizableLinearLayout;
import ru.rt.ebs.cryptosdk.presentation.customView.CustomizableTextView;
import ru.rt.ebs.cryptosdk.presentation.customView.HeaderView;

/**
 * Binds the ebs_frag_failed_verification layout; all views are required.
 */
public final class EbsFragFailedVerificationBinding implements ViewBinding {
  @NonNull
  private final CustomizableLinearLayout rootView;

  @NonNull
  public final CustomizableTextView ebsFragFailedVerificationCancelBtn;

  @NonNull
  public final CustomizableButton ebsFragFailedVerificationConfirmBtn;

  @NonNull
  public final HeaderView ebsFragFailedVerificationHeader;

  @NonNull
  public final CustomizableImageView ebsFragFailedVerificationIv;

  @NonNull
  public final CustomizableLinearLayout ebsFragFailedVerificationLl;

  @NonNull
  public final CustomizableTextView ebsFragFailedVerificationTv;

  private EbsFragFailedVerificationBinding(@NonNull CustomizableLinearLayout rootView, @NonNull CustomizableTextView ebsFragFailedVerificationCancelBtn, @NonNull CustomizableButton ebsFragFailedVerificationConfirmBtn, @NonNull HeaderView ebsFragFailedVerificationHeader, @NonNull CustomizableImageView ebsFragFailedVerificationIv, @NonNull CustomizableLinearLayout ebsFragFailedVerificationLl, @NonNull CustomizableTextView ebsFragFailedVerificationTv) {
    this.rootView = rootView;
    this.ebsFragFailedVerificationCancelBtn = ebsFragFailedVerificationCancelBtn;
    this.ebsFragFailedVerificationConfirmBtn = ebsFragFailedVerificationConfirmBtn;
    this.ebsFragFailedVerificationHeader = ebsFragFailedVerificationHeader;
    this.ebsFragFailedVerificationIv = ebsFragFailedVerificationIv;
    this.ebsFragFailedVerificationLl = ebsFragFailedVerificationLl;
    this.ebsFragFailedVerificationTv = ebsFragFailedVerificationTv;
  }

  @Override
  @NonNull
  public CustomizableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbsFragFailedVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbsFragFailedVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing attaches during inflation; parent only supplies layout params. The view is added
    // below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ebs_frag_failed_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbsFragFailedVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, confirm, header, image, text; with header and text both
    // missing, the message names header, since the block breaks at the first gap.
    missingId: {
      id = R.id.ebs_frag_failed_verification_cancel_btn;
      CustomizableTextView ebsFragFailedVerificationCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragFailedVerificationCancelBtn == null) {
        break missingId;
      }

      id = R.id.ebs_frag_failed_verification_confirm_btn;
      CustomizableButton ebsFragFailedVerificationConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragFailedVerificationConfirmBtn == null) {
        break missingId;
      }

      id = R.id.ebs_frag_failed_verification_header;
      HeaderView ebsFragFailedVerificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragFailedVerificationHeader == null) {
        break missingId;
      }

      id = R.id.ebs_frag_failed_verification_iv;
      CustomizableImageView ebsFragFailedVerificationIv = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragFailedVerificationIv == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, never rootView itself, so the
      // Ll field is the root cast instead of a lookup that could fail. A root that is not a
      // CustomizableLinearLayout throws ClassCastException here.
      CustomizableLinearLayout ebsFragFailedVerificationLl = (CustomizableLinearLayout) rootView;

      id = R.id.ebs_frag_failed_verification_tv;
      CustomizableTextView ebsFragFailedVerificationTv = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragFailedVerificationTv == null) {
        break missingId;
      }

      // Casts rootView again for the root field, so both fields hold the same instance.
      return new EbsFragFailedVerificationBinding((CustomizableLinearLayout) rootView, ebsFragFailedVerificationCancelBtn, ebsFragFailedVerificationConfirmBtn, ebsFragFailedVerificationHeader, ebsFragFailedVerificationIv, ebsFragFailedVerificationLl, ebsFragFailedVerificationTv);
    }
    // id holds the last ID tried, the missing one, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
