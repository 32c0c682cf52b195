/*
 * Binds the fragment_feedback layout: a LinearLayout root with a back button, three TextboxControl
 * fields, a ComboboxControl and a send Button. inflate creates the view tree unattached and passes
 * its root to bind. bind fetches the six children by id one after another, fails on the first
 * missing one, and otherwise stores them in final fields for the caller to read.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import ru.taltavia.faktura.multibank.model.forms.ComboboxControl;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.fragment_feedback. */
public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageButton feedbackBackButton;
  /**
   * The three text fields and the spinner are the app's own form control classes, not framework
   * widgets. bind assigns each lookup result straight to these types, so the layout must declare
   * views of these classes or a ClassCastException follows.
   */
  @NonNull public final TextboxControl emailClient;
  @NonNull public final TextboxControl subject;
  @NonNull public final TextboxControl message;
  @NonNull public final ComboboxControl branchSpinner;
  @NonNull public final Button sendBtn;
  private FragmentFeedbackBinding(LinearLayout rootView, ImageButton feedbackBackButton, TextboxControl emailClient, TextboxControl subject, TextboxControl message, ComboboxControl branchSpinner, Button sendBtn) {
    this.rootView = rootView;
    this.feedbackBackButton = feedbackBackButton;
    this.emailClient = emailClient;
    this.subject = subject;
    this.message = message;
    this.branchSpinner = branchSpinner;
    this.sendBtn = sendBtn;
  }
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  /**
   * Creates a detached view: no parent and nothing added.
   */
  @NonNull public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    // Inflating with attachToRoot false and adding by hand afterwards keeps the returned root as
    // the layout's own view. The parent must be non-null on this path.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    ImageButton feedbackBackButton = ViewBindings.findChildViewById(rootView, R.id.feedbackBackButton);
    if (feedbackBackButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.feedbackBackButton));
    // Same lookup and check as above. The order of the checks decides which id the message names
    // when several are missing.
    TextboxControl emailClient = ViewBindings.findChildViewById(rootView, R.id.emailClient);
    if (emailClient == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.emailClient));
    TextboxControl subject = ViewBindings.findChildViewById(rootView, R.id.subject);
    if (subject == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subject));
    TextboxControl message = ViewBindings.findChildViewById(rootView, R.id.message);
    if (message == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.message));
    ComboboxControl branchSpinner = ViewBindings.findChildViewById(rootView, R.id.branchSpinner);
    if (branchSpinner == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.branchSpinner));
    Button sendBtn = ViewBindings.findChildViewById(rootView, R.id.sendBtn);
    if (sendBtn == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sendBtn));
    // Arguments follow the constructor's order. subject and message share a type, so swapping them
    // would still compile yet bind the wrong views.
    return new FragmentFeedbackBinding((LinearLayout) rootView, feedbackBackButton, emailClient, subject, message, branchSpinner, sendBtn);
  }
}
