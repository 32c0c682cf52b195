/*
 * Ties the progress layout's views to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up the one required child and wraps it together with its root. The constructor
 * is private, so a binding exists only after that lookup has succeeded.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.progress_view_state. */
public final class ProgressViewStateBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ProgressBar progress;
  private ProgressViewStateBinding(FrameLayout rootView, ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }
  @Override @NonNull public FrameLayout getRoot() { return rootView; }
  @NonNull public static ProgressViewStateBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ProgressViewStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params for it.
    // Attaching is done by hand on the next line, so the root is bound the same way whether or not
    // it is attached.
    View root = inflater.inflate(R.layout.progress_view_state, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ProgressViewStateBinding bind(@NonNull View rootView) {
    ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
    if (progress == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress));
    return new ProgressViewStateBinding((FrameLayout) rootView, progress);
  }
}
