/*
 * Keeps typed references to the LinearLayout root of R.layout.fragment_main_page and its two
 * children, mainPageBanners and mainPageFinances. Both inflate overloads end in bind, which can
 * also be called directly on a view that is already inflated. bind looks up every child before
 * calling the private constructor, so a returned binding never holds a null view.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.fragment_main_page. */
public final class FragmentMainPageBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameLayout mainPageBanners;
  @NonNull public final RecyclerView mainPageFinances;
  private FragmentMainPageBinding(LinearLayout rootView, FrameLayout mainPageBanners, RecyclerView mainPageFinances) {
    this.rootView = rootView;
    this.mainPageBanners = mainPageBanners;
    this.mainPageFinances = mainPageFinances;
  }
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  @NonNull public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than the parent,
    // which lets bind cast it. The parent still supplies layout params, and attaching is done by
    // hand on the next line.
    View root = inflater.inflate(R.layout.fragment_main_page, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static FragmentMainPageBinding bind(@NonNull View rootView) {
    FrameLayout mainPageBanners = ViewBindings.findChildViewById(rootView, R.id.mainPageBanners);
    if (mainPageBanners == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mainPageBanners));
    RecyclerView mainPageFinances = ViewBindings.findChildViewById(rootView, R.id.mainPageFinances);
    if (mainPageFinances == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mainPageFinances));
    return new FragmentMainPageBinding((LinearLayout) rootView, mainPageBanners, mainPageFinances);
  }
}
