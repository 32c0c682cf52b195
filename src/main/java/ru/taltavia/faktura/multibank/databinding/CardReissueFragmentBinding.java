/*
 * Binds the card_reissue_fragment layout, a LinearLayout root under which nine views are found by
 * id: a back ImageButton, a title, a NestedScrollView, a content LinearLayout, a FormLayout, an
 * AccountsControl, two HideEmptyTextView blocks and an AppCompatButton. inflate creates the tree,
 * and bind resolves every view in the order the fields are declared. bind returns a binding
 * holding all of them or throws for the first one absent. Callers reach the views through the
 * public final fields and the root through getRoot.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.AccountsControl;
import ru.taltavia.faktura.multibank.model.forms.FormLayout;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class CardReissueFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found by id account_from_pay_form. Its type is the forms-model AccountsControl rather than a
   * platform widget, so bind fails with ClassCastException if the layout puts another view under
   * that id.
   */
  public final AccountsControl accountFromPayForm;

  public final ImageButton backButton;

  public final HideEmptyTextView bottomBlock;

  public final AppCompatButton btn;

  public final LinearLayout content;

  public final FormLayout formLayout;

  public final NestedScrollView scroll;

  public final TextView title;

  public final HideEmptyTextView topBlock;

  private CardReissueFragmentBinding(LinearLayout rootView, AccountsControl accountFromPayForm,
      ImageButton backButton, HideEmptyTextView bottomBlock, AppCompatButton btn,
      LinearLayout content, FormLayout formLayout, NestedScrollView scroll, TextView title,
      HideEmptyTextView topBlock) {
    this.rootView = rootView;
    this.accountFromPayForm = accountFromPayForm;
    this.backButton = backButton;
    this.bottomBlock = bottomBlock;
    this.btn = btn;
    this.content = content;
    this.formLayout = formLayout;
    this.scroll = scroll;
    this.title = title;
    this.topBlock = topBlock;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root view gets no layout params from a parent and is not
   * attached.
   */
  public static CardReissueFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardReissueFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches with addView only when asked, so bind always receives the
    // layout's own LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.card_reissue_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardReissueFragmentBinding bind(View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // id is reassigned before every lookup so that when one search returns null, the break leaves
    // id naming that view. With all nine found, the block returns and the throw below is never
    // reached.
    missingId: {
      id = R.id.account_from_pay_form;
      AccountsControl accountFromPayForm = ViewBindings.findChildViewById(rootView, id);
      if (accountFromPayForm == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_block;
      HideEmptyTextView bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.form_layout;
      FormLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_block;
      HideEmptyTextView topBlock = ViewBindings.findChildViewById(rootView, id);
      if (topBlock == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top-level view is another type fails
      // here after all children were found.
      return new CardReissueFragmentBinding((LinearLayout) rootView, accountFromPayForm, backButton,
          bottomBlock, btn, content, formLayout, scroll, title, topBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
