/*
 * Binds the fragment_increase_device_security layout: a LinearLayout root with a close ImageButton
 * and two AppCompatButtons. inflate inflates unattached and calls bind. bind walks the three ids
 * inside a labeled block and either builds the binding or reports the first id it could not find.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** View binding for R.layout.fragment_increase_device_security. */
public final class FragmentIncreaseDeviceSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton increaseSecurityCloseButton;

  /**
   * Both action buttons are AppCompatButton, and each lookup result is assigned to that type, so
   * the layout must declare matching classes.
   */
  @NonNull
  public final AppCompatButton toSettingsIncreaseSecurityButton;

  @NonNull
  public final AppCompatButton skipIncreaseSecurityButton;

  private FragmentIncreaseDeviceSecurityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton increaseSecurityCloseButton, @NonNull AppCompatButton toSettingsIncreaseSecurityButton, @NonNull AppCompatButton skipIncreaseSecurityButton) {
    this.rootView = rootView;
    this.increaseSecurityCloseButton = increaseSecurityCloseButton;
    this.toSettingsIncreaseSecurityButton = toSettingsIncreaseSecurityButton;
    this.skipIncreaseSecurityButton = skipIncreaseSecurityButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists here; for a detached view, pass a null parent and
   * false.
   */
  @NonNull
  public static FragmentIncreaseDeviceSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root rather than the parent is returned because attachToRoot is false.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_increase_device_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncreaseDeviceSecurityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of the block leaves it
    // pointing at the missing view. The checks run close, settings, skip.
    missingId: {
      id = R.id.increaseSecurityCloseButton;
      ImageButton increaseSecurityCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseSecurityCloseButton == null) {
        break missingId;
      }
      id = R.id.toSettingsIncreaseSecurityButton;
      AppCompatButton toSettingsIncreaseSecurityButton = ViewBindings.findChildViewById(rootView, id);
      if (toSettingsIncreaseSecurityButton == null) {
        break missingId;
      }
      id = R.id.skipIncreaseSecurityButton;
      AppCompatButton skipIncreaseSecurityButton = ViewBindings.findChildViewById(rootView, id);
      if (skipIncreaseSecurityButton == null) {
        break missingId;
      }
      // Reached only when all three lookups succeeded. The root must be a LinearLayout for the
      // cast.
      return new FragmentIncreaseDeviceSecurityBinding((LinearLayout) rootView, increaseSecurityCloseButton, toSettingsIncreaseSecurityButton, skipIncreaseSecurityButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
