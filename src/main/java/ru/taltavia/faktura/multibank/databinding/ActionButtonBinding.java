/*
 * Wraps the action_button layout, whose top-level view is itself an AppCompatButton, so the
 * binding holds no child views. Both inflate overloads lead to bind, which casts the given view to
 * that button.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class ActionButtonBinding implements ViewBinding {
  private final AppCompatButton rootView;

  private ActionButtonBinding(AppCompatButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public AppCompatButton getRoot() {
    return rootView;
  }

  public static ActionButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActionButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that a non-null parent only supplies layout params. Attaching is a
    // separate addView, so passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionButtonBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActionButtonBinding((AppCompatButton) rootView);
  }
}
