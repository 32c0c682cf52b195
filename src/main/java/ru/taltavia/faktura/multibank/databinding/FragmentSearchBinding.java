/*
 * Binds the LinearLayout root of R.layout.fragment_search to a background view, the result
 * RecyclerView and a nested SearchToolbarBinding for the included toolbar. inflate always inflates
 * without attaching, adds the view to parent only on request, then calls bind. bind finds each
 * child by id inside a labeled block: success returns from inside the block, and any miss breaks
 * out to one shared throw.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** View binding for R.layout.fragment_search (the search toolbar is an include). */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View searchBackground;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final SearchToolbarBinding toolbar;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull View searchBackground,
      @NonNull RecyclerView searchResultList, @NonNull SearchToolbarBinding toolbar) {
    this.rootView = rootView;
    this.searchBackground = searchBackground;
    this.searchResultList = searchResultList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so the single throw after the block names
    // whichever lookup failed. For example, if only the toolbar is absent, id is R.id.toolbar when
    // the break happens.
    int id;
    missingId: {
      id = R.id.searchBackground;
      View searchBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBackground == null) {
        break missingId;
      }
      id = R.id.searchResultList;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is passed to SearchToolbarBinding.bind, so the nested binding
      // covers that included layout's own views. Any exception it throws propagates out of this
      // bind unchanged.
      return new FragmentSearchBinding((LinearLayout) rootView, searchBackground, searchResultList,
          SearchToolbarBinding.bind(toolbar));
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, which means a required view was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
