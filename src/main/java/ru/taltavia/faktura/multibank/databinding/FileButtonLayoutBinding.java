/*
 * Binds file_button_layout's container, a plain View and an icon to typed fields. inflate puts the
 * layout into a required parent and binds against that parent, which becomes what getRoot returns.
 * bind looks up the three ids in order and throws an exception naming the first missing one.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;

public final class FileButtonLayoutBinding implements ViewBinding {
  /**
   * After inflate, this is the parent given to it rather than a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout fileButtonContainer;

  /**
   * Bound as a plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View fileButtonDisableVIew;

  @NonNull
  public final ImageView fileButtonIcon;

  private FileButtonLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout fileButtonContainer, @NonNull View fileButtonDisableVIew,
      @NonNull ImageView fileButtonIcon) {
    this.rootView = rootView;
    this.fileButtonContainer = fileButtonContainer;
    this.fileButtonDisableVIew = fileButtonDisableVIew;
    this.fileButtonIcon = fileButtonIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FileButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because the layout is inflated straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches immediately; a second call on the same parent adds a second copy, and bind then
    // resolves the first match found under parent.
    inflater.inflate(R.layout.file_button_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FileButtonLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fileButtonContainer;
      ConstraintLayout fileButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileButtonContainer == null) {
        break missingId;
      }

      id = R.id.fileButtonDisableVIew;
      View fileButtonDisableVIew = ViewBindings.findChildViewById(rootView, id);
      if (fileButtonDisableVIew == null) {
        break missingId;
      }

      id = R.id.fileButtonIcon;
      ImageView fileButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileButtonIcon == null) {
        break missingId;
      }

      return new FileButtonLayoutBinding(rootView, fileButtonContainer, fileButtonDisableVIew,
          fileButtonIcon);
    }
    // For example, if only fileButtonIcon is absent, the first two lookups succeed, id is left at
    // R.id.fileButtonIcon, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
