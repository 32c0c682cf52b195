/*
 * Holds typed references to the video recording screen's views: a button, a gradient view, a
 * header, a camera preview, a timer indicator and a web view, all under a FrameLayout root. The
 * constructor is private, so an instance comes only from inflate or bind. inflate builds the view
 * tree and hands it to bind. bind looks up each child by id and either builds the holder or
 * throws, naming the first id it could not find. The fields are final, so each binding reflects
 * one view tree for its whole life.
 */
package ru.rt.ebs.cryptosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rt.ebs.cryptosdk.R;
import ru.rt.ebs.cryptosdk.presentation.customView.CameraPreview;
import ru.rt.ebs.cryptosdk.presentation.customView.CustomizableButton;
import ru.rt.ebs.cryptosdk.presentation.customView.HeaderView;
import ru.rt.ebs.cryptosdk.presentation.customView.TimerIndicatorView;

public final class EbsFragVideoRecordingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomizableButton ebsFragVideoRecordingBtn;

  @NonNull
  public final View ebsFragVideoRecordingGradientView;

  @NonNull
  public final HeaderView ebsFragVideoRecordingHeader;

  @NonNull
  public final CameraPreview ebsFragVideoRecordingTextureView;

  @NonNull
  public final TimerIndicatorView ebsFragVideoRecordingTimerIndicator;

  @NonNull
  public final WebView ebsFragVideoRecordingWebView;

  private EbsFragVideoRecordingBinding(@NonNull FrameLayout rootView,
      @NonNull CustomizableButton ebsFragVideoRecordingBtn,
      @NonNull View ebsFragVideoRecordingGradientView, @NonNull HeaderView ebsFragVideoRecordingHeader,
      @NonNull CameraPreview ebsFragVideoRecordingTextureView,
      @NonNull TimerIndicatorView ebsFragVideoRecordingTimerIndicator,
      @NonNull WebView ebsFragVideoRecordingWebView) {
    this.rootView = rootView;
    this.ebsFragVideoRecordingBtn = ebsFragVideoRecordingBtn;
    this.ebsFragVideoRecordingGradientView = ebsFragVideoRecordingGradientView;
    this.ebsFragVideoRecordingHeader = ebsFragVideoRecordingHeader;
    this.ebsFragVideoRecordingTextureView = ebsFragVideoRecordingTextureView;
    this.ebsFragVideoRecordingTimerIndicator = ebsFragVideoRecordingTimerIndicator;
    this.ebsFragVideoRecordingWebView = ebsFragVideoRecordingWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbsFragVideoRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbsFragVideoRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the layout root itself rather than the
    // parent. Attaching is done separately, which lets bind receive the layout root either way. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ebs_frag_video_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbsFragVideoRecordingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ebs_frag_video_recording_btn;
      CustomizableButton ebsFragVideoRecordingBtn = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragVideoRecordingBtn == null) {
        break missingId;
      }

      id = R.id.ebs_frag_video_recording_gradient_view;
      View ebsFragVideoRecordingGradientView = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragVideoRecordingGradientView == null) {
        break missingId;
      }

      id = R.id.ebs_frag_video_recording_header;
      HeaderView ebsFragVideoRecordingHeader = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragVideoRecordingHeader == null) {
        break missingId;
      }

      id = R.id.ebs_frag_video_recording_texture_view;
      CameraPreview ebsFragVideoRecordingTextureView = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragVideoRecordingTextureView == null) {
        break missingId;
      }

      id = R.id.ebs_frag_video_recording_timer_indicator;
      TimerIndicatorView ebsFragVideoRecordingTimerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragVideoRecordingTimerIndicator == null) {
        break missingId;
      }

      id = R.id.ebs_frag_video_recording_web_view;
      WebView ebsFragVideoRecordingWebView = ViewBindings.findChildViewById(rootView, id);
      if (ebsFragVideoRecordingWebView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new EbsFragVideoRecordingBinding((FrameLayout) rootView, ebsFragVideoRecordingBtn,
          ebsFragVideoRecordingGradientView, ebsFragVideoRecordingHeader,
          ebsFragVideoRecordingTextureView, ebsFragVideoRecordingTimerIndicator,
          ebsFragVideoRecordingWebView);
    }
    // getResourceName gives the full package:type/entry name. For example, if the button is found
    // but the gradient view is not, id still holds the gradient view's id, and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
