/*
 * Binds the search_toolbar layout to typed fields for its search EditText and five ImageButtons.
 * inflate builds the toolbar from resources and passes the root to bind. bind finds each of the
 * six children by id in a fixed order and throws a NullPointerException naming the first one
 * absent. Only when all six are found does it cast the root to ConstraintLayout and build the
 * binding.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;

public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageButton micButton;

  @NonNull
  public final ImageButton notification;

  @NonNull
  public final ImageButton profileOrBackButton;

  /**
   * Typed EditText, so a plain TextView under the id search makes bind throw ClassCastException.
   */
  @NonNull
  public final EditText search;

  @NonNull
  public final ImageButton settingsButton;

  private SearchToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton clearButton, @NonNull ImageButton micButton,
      @NonNull ImageButton notification, @NonNull ImageButton profileOrBackButton,
      @NonNull EditText search, @NonNull ImageButton settingsButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.micButton = micButton;
    this.notification = notification;
    this.profileOrBackButton = profileOrBackButton;
    this.search = search;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the root is added to it by addView
   * after an unattached inflate.
   */
  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Ids mix snake case (clear_button, mic_button) and camelCase (profileOrBackButton,
      // settingsButton), while every field is camelCase. If clear_button and search are both
      // missing, only clear_button is reported.
      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.mic_button;
      ImageButton micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = R.id.notification;
      ImageButton notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.profileOrBackButton;
      ImageButton profileOrBackButton = ViewBindings.findChildViewById(rootView, id);
      if (profileOrBackButton == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a non-ConstraintLayout root fails with
      // ClassCastException only once every child was found.
      return new SearchToolbarBinding((ConstraintLayout) rootView, clearButton, micButton,
          notification, profileOrBackButton, search, settingsButton);
    }
    // id holds the failed lookup, rendered by getResourceName as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
