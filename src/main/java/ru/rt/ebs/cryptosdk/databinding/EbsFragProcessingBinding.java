/*
 * Ties the views of the ebs_frag_processing layout to typed fields. inflate builds the layout and
 * passes its root to bind. bind looks up each required child by id and stops at the first one
 * missing, throwing a NullPointerException that names it. The root view serves both as the binding
 * root and as fragProgressLl.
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
import ru.rt.ebs.cryptosdk.presentation.customView.CustomizableLinearLayout;
import ru.rt.ebs.cryptosdk.presentation.customView.CustomizableTextView;
import ru.rt.ebs.cryptosdk.presentation.customView.HeaderView;
import ru.rt.ebs.cryptosdk.presentation.customView.PointProgress;

/**
 * Binds the ebs_frag_processing layout; all views are required.
 */
public final class EbsFragProcessingBinding implements ViewBinding {
  @NonNull
  private final CustomizableLinearLayout rootView;

  @NonNull
  public final HeaderView fragProgressHeader;

  @NonNull
  public final CustomizableLinearLayout fragProgressLl;

  @NonNull
  public final PointProgress fragProgressPoint;

  @NonNull
  public final CustomizableTextView fragProgressTvTitle;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private EbsFragProcessingBinding(@NonNull CustomizableLinearLayout rootView, @NonNull HeaderView fragProgressHeader, @NonNull CustomizableLinearLayout fragProgressLl, @NonNull PointProgress fragProgressPoint, @NonNull CustomizableTextView fragProgressTvTitle) {
    this.rootView = rootView;
    this.fragProgressHeader = fragProgressHeader;
    this.fragProgressLl = fragProgressLl;
    this.fragProgressPoint = fragProgressPoint;
    this.fragProgressTvTitle = fragProgressTvTitle;
  }

  @Override
  @NonNull
  public CustomizableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbsFragProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbsFragProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so the root returned is the layout's own
    // view and not the parent. When attachToParent is true, parent must be non-null or addView has
    // nothing to call on.
    View root = inflater.inflate(R.layout.ebs_frag_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbsFragProcessingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A labeled block: each failed lookup breaks out past the return and falls through to the
    // throw below.
    missingId: {
      id = R.id.frag_progress_header;
      HeaderView fragProgressHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragProgressHeader == null) {
        break missingId;
      }

      // Taken from the root by a cast with no lookup, so this step cannot hit the missing-view
      // branch.
      CustomizableLinearLayout fragProgressLl = (CustomizableLinearLayout) rootView;

      id = R.id.frag_progress_point;
      PointProgress fragProgressPoint = ViewBindings.findChildViewById(rootView, id);
      if (fragProgressPoint == null) {
        break missingId;
      }

      id = R.id.frag_progress_tv_title;
      CustomizableTextView fragProgressTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragProgressTvTitle == null) {
        break missingId;
      }

      return new EbsFragProcessingBinding((CustomizableLinearLayout) rootView, fragProgressHeader, fragProgressLl, fragProgressPoint, fragProgressTvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
