/*
 * Holds the back button, title, list, progress bar and error text of
 * R.layout.fragment_sms_informing, with a LinearLayout as the root. Both inflate overloads produce
 * a view tree and pass it to bind. bind looks up all five children by id and only then calls the
 * private constructor, so every public field of a returned binding is non-null. A missing child or
 * a wrong root type makes bind throw instead of returning a partial binding.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.fragment_sms_informing. */
public final class FragmentSmsInformingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageButton smsInformingBackButton;
  @NonNull public final TextView smsInformingTitle;
  @NonNull public final RecyclerView smsInformingList;
  @NonNull public final ProgressBar smsInformingProgress;
  @NonNull public final TextView smsInformingError;
  private FragmentSmsInformingBinding(LinearLayout rootView, ImageButton smsInformingBackButton, TextView smsInformingTitle, RecyclerView smsInformingList, ProgressBar smsInformingProgress, TextView smsInformingError) {
    this.rootView = rootView;
    this.smsInformingBackButton = smsInformingBackButton;
    this.smsInformingTitle = smsInformingTitle;
    this.smsInformingList = smsInformingList;
    this.smsInformingProgress = smsInformingProgress;
    this.smsInformingError = smsInformingError;
  }
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  /**
   * This convenience form passes a null parent and false, so the result is detached and gets no
   * layout params from a parent.
   */
  @NonNull public static FragmentSmsInformingBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static FragmentSmsInformingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the layout's own root rather than the parent,
    // which is what bind casts. The parent still sizes the view, and attaching is done separately
    // on the next line.
    View root = inflater.inflate(R.layout.fragment_sms_informing, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static FragmentSmsInformingBinding bind(@NonNull View rootView) {
    // Children are searched in field order, and the first miss throws NullPointerException naming
    // that id's resource. For example, if smsInformingList is missing, the progress bar and error
    // text are never looked up.
    ImageButton smsInformingBackButton = ViewBindings.findChildViewById(rootView, R.id.smsInformingBackButton);
    if (smsInformingBackButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.smsInformingBackButton));
    TextView smsInformingTitle = ViewBindings.findChildViewById(rootView, R.id.smsInformingTitle);
    if (smsInformingTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.smsInformingTitle));
    RecyclerView smsInformingList = ViewBindings.findChildViewById(rootView, R.id.smsInformingList);
    if (smsInformingList == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.smsInformingList));
    ProgressBar smsInformingProgress = ViewBindings.findChildViewById(rootView, R.id.smsInformingProgress);
    if (smsInformingProgress == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.smsInformingProgress));
    TextView smsInformingError = ViewBindings.findChildViewById(rootView, R.id.smsInformingError);
    if (smsInformingError == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.smsInformingError));
    // bind requires a LinearLayout root; any other root type throws ClassCastException at this
    // cast.
    return new FragmentSmsInformingBinding((LinearLayout) rootView, smsInformingBackButton, smsInformingTitle, smsInformingList, smsInformingProgress, smsInformingError);
  }
}
