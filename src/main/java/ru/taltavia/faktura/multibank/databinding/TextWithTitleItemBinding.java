/*
 * Binds the text_with_title_item layout, a LinearLayout root holding two TextViews, to typed
 * fields. The inflate overloads inflate the layout and hand the result to bind. Callers with an
 * already inflated view call bind directly. bind builds an instance only when both children are
 * found by id.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;

public final class TextWithTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textWithTitleText;

  @NonNull
  public final TextView textWithTitleTitle;

  private TextWithTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textWithTitleText, @NonNull TextView textWithTitleTitle) {
    this.rootView = rootView;
    this.textWithTitleText = textWithTitleText;
    this.textWithTitleTitle = textWithTitleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextWithTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextWithTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards, so
    // attachToParent true needs a non-null parent. parent is still passed so the root gets layout
    // params suited to it.
    View root = inflater.inflate(R.layout.text_with_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextWithTitleItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends each failed lookup to the shared error path. id keeps the last id
    // looked up, so if the text is found but the title is not, the message names the title id.
    missingId: {
      id = R.id.textWithTitleText;
      TextView textWithTitleText = ViewBindings.findChildViewById(rootView, id);
      if (textWithTitleText == null) {
        break missingId;
      }

      id = R.id.textWithTitleTitle;
      TextView textWithTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWithTitleTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new TextWithTitleItemBinding((LinearLayout) rootView, textWithTitleText,
          textWithTitleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
