/*
 * Binds the views of the fragment_free_doc_graphic layout to typed final fields, so callers reach
 * them without their own lookups. Both inflate methods build the view tree and hand its root to
 * bind. bind finds each required child by id in a fixed order and passes them all to the private
 * constructor. If a child is absent, bind stops at the first miss and throws a
 * NullPointerException naming that id, so a partly filled binding is never returned.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class FragmentFreeDocGraphicBinding implements ViewBinding {
  /**
   * Root of the inflated tree as returned by getRoot; bind stores the same object in content as
   * well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageButton arrowBack;

  @NonNull
  public final LinearLayout attachContainer;

  @NonNull
  public final AppCompatButton btn;

  /**
   * Filled by casting the root rather than by an id lookup, so it is the same ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatButton fragmentFreeDocDetailGraphicDontShowButton;

  @NonNull
  public final LinearLayout freeDocButnsBlock;

  @NonNull
  public final ImageView graphicPPGradient;

  @NonNull
  public final ImageView image;

  @NonNull
  public final HideEmptyTextView limitDays;

  @NonNull
  public final ImageButton menuContainer;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded, and no field is
   * null.
   */
  private FragmentFreeDocGraphicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageButton arrowBack,
      @NonNull LinearLayout attachContainer, @NonNull AppCompatButton btn,
      @NonNull ConstraintLayout content,
      @NonNull AppCompatButton fragmentFreeDocDetailGraphicDontShowButton,
      @NonNull LinearLayout freeDocButnsBlock, @NonNull ImageView graphicPPGradient,
      @NonNull ImageView image, @NonNull HideEmptyTextView limitDays,
      @NonNull ImageButton menuContainer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.arrowBack = arrowBack;
    this.attachContainer = attachContainer;
    this.btn = btn;
    this.content = content;
    this.fragmentFreeDocDetailGraphicDontShowButton = fragmentFreeDocDetailGraphicDontShowButton;
    this.freeDocButnsBlock = freeDocButnsBlock;
    this.graphicPPGradient = graphicPPGradient;
    this.image = image;
    this.limitDays = limitDays;
    this.menuContainer = menuContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeDocGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeDocGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, while this method does the attaching itself. When attachToParent is true, parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_free_doc_graphic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, including one inflated elsewhere. The root must
   * be a ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentFreeDocGraphicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. The
    // block is left normally only through the return, so the code after it runs only on a miss.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.arrow_back;
      ImageButton arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.attach_container;
      LinearLayout attachContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachContainer == null) {
        break missingId;
      }

      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // This cast comes after the first four lookups, so a root of the wrong type fails here only
      // when those four views exist.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.fragmentFreeDocDetailGraphicDontShowButton;
      AppCompatButton fragmentFreeDocDetailGraphicDontShowButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFreeDocDetailGraphicDontShowButton == null) {
        break missingId;
      }

      id = R.id.freeDocButnsBlock;
      LinearLayout freeDocButnsBlock = ViewBindings.findChildViewById(rootView, id);
      if (freeDocButnsBlock == null) {
        break missingId;
      }

      id = R.id.graphicPPGradient;
      ImageView graphicPPGradient = ViewBindings.findChildViewById(rootView, id);
      if (graphicPPGradient == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.limit_days;
      HideEmptyTextView limitDays = ViewBindings.findChildViewById(rootView, id);
      if (limitDays == null) {
        break missingId;
      }

      id = R.id.menu_container;
      ImageButton menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentFreeDocGraphicBinding((ConstraintLayout) rootView, appbar, arrowBack,
          attachContainer, btn, content, fragmentFreeDocDetailGraphicDontShowButton,
          freeDocButnsBlock, graphicPPGradient, image, limitDays, menuContainer, webView);
    }
    // For example, if arrow_back is missing, id here is R.id.arrow_back. getResourceName then
    // returns its full name in package:id/arrow_back form, which becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
