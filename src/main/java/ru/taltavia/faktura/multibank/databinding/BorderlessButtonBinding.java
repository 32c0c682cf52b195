/*
 * Binds the borderless_button layout, whose root is an AppCompatButton that is also exposed as
 * skipSignatureButton. inflate creates the view and passes it to bind, which checks that it is
 * non-null and casts it.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class BorderlessButtonBinding implements ViewBinding {
  private final AppCompatButton rootView;

  public final AppCompatButton skipSignatureButton;

  private BorderlessButtonBinding(AppCompatButton rootView, AppCompatButton skipSignatureButton) {
    this.rootView = rootView;
    this.skipSignatureButton = skipSignatureButton;
  }

  @Override
  public AppCompatButton getRoot() {
    return rootView;
  }

  public static BorderlessButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BorderlessButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.borderless_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BorderlessButtonBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the skip-signature button, so this field and getRoot refer to the same
    // object. A root of any other type fails this cast with ClassCastException.
    AppCompatButton skipSignatureButton = (AppCompatButton) rootView;

    return new BorderlessButtonBinding((AppCompatButton) rootView, skipSignatureButton);
  }
}
