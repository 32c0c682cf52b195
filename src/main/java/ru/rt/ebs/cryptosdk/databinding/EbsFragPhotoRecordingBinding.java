/*
 * Gives typed access to the photo recording layout: a FrameLayout root over a CustomizableButton,
 * a header, an ImageView, a CameraX PreviewView and a WebView. inflate hands the new tree to bind.
 * bind resolves the five children by ID in order and throws a NullPointerException with the
 * resource name of the first missing one, and returns no binding in that case.
 */
package ru.rt.ebs.cryptosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rt.ebs.cryptosdk.R;
import ru.rt.ebs.cryptosdk.presentation.customView.CustomizableButton;
import ru.rt.ebs.cryptosdk.presentation.customView.HeaderView;

/**
 * Binds the ebs_frag_photo_recording layout; all views are required.
 */
public final class EbsFragPhotoRecordingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomizableButton ebsFragPhotoRecordingBtn;

  @NonNull
  public final HeaderView ebsFragPhotoRecordingHeader;

  @NonNull
  public final ImageView ebsFragPhotoRecordingIv;

  @NonNull
  public final PreviewView ebsFragPhotoRecordingPreview;

  @NonNull
  public final WebView ebsFragPhotoRecordingWebView;

  private EbsFragPhotoRecordingBinding(@NonNull FrameLayout rootView, @NonNull CustomizableButton ebsFragPhotoRecordingBtn, @NonNull HeaderView ebsFragPhotoRecordingHeader, @NonNull ImageView ebsFragPhotoRecordingIv, @NonNull PreviewView ebsFragPhotoRecordingPreview, @NonNull WebView ebsFragPhotoRecordingWebView) {
    this.rootView = rootView;
    this.ebsFragPhotoRecordingBtn = ebsFragPhotoRecordingBtn;
    this.ebsFragPhotoRecordingHeader = ebsFragPhotoRecordingHeader;
    this.ebsFragPhotoRecordingIv = ebsFragPhotoRecordingIv;
    this.ebsFragPhotoRecordingPreview = ebsFragPhotoRecordingPreview;
    this.ebsFragPhotoRecordingWebView = ebsFragPhotoRecordingWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbsFragPhotoRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbsFragPhotoRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; it is attached below if asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.ebs_frag_photo_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbsFragPhotoRecordingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go button, header, image, preview, web view; with preview and web view both missing,
    // the message names the preview ID.
    missingId: {
      id = R.id.ebs_frag_photo_recording_btn;
      // findChildViewById looks only below rootView, so these IDs must belong to children, not to
      // the root.
      CustomizableButton ebsFragPhotoRecordingBtn = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragPhotoRecordingBtn == null) {
        break missingId;
      }

      id = R.id.ebs_frag_photo_recording_header;
      HeaderView ebsFragPhotoRecordingHeader = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragPhotoRecordingHeader == null) {
        break missingId;
      }

      id = R.id.ebs_frag_photo_recording_iv;
      ImageView ebsFragPhotoRecordingIv = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragPhotoRecordingIv == null) {
        break missingId;
      }

      id = R.id.ebs_frag_photo_recording_preview;
      PreviewView ebsFragPhotoRecordingPreview = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragPhotoRecordingPreview == null) {
        break missingId;
      }

      id = R.id.ebs_frag_photo_recording_web_view;
      WebView ebsFragPhotoRecordingWebView = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragPhotoRecordingWebView == null) {
        break missingId;
      }

      // The root is taken by cast, so rootView must be the layout's FrameLayout root, or a
      // ClassCastException is thrown.
      return new EbsFragPhotoRecordingBinding((FrameLayout) rootView, ebsFragPhotoRecordingBtn, ebsFragPhotoRecordingHeader, ebsFragPhotoRecordingIv, ebsFragPhotoRecordingPreview, ebsFragPhotoRecordingWebView);
    }
    // id still holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
