/*
 * Exposes the views of list_fragment_layout: a RecyclerView, a SwipeRefreshLayout, an empty-list
 * message container and its two text views, under a FrameLayout root. inflate creates the tree and
 * passes it to bind, and it is the only inflate overload, so callers supply a parent and a flag.
 * bind looks up the five children inside one labeled block; the first absent one breaks out to a
 * single error path that names it.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** View binding for R.layout.list_fragment_layout. */
public final class ListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshView;

  @NonNull
  public final LinearLayout emptyListMessage;

  @NonNull
  public final TextView informTitle;

  @NonNull
  public final TextView informText;

  private ListFragmentLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshView, @NonNull LinearLayout emptyListMessage, @NonNull TextView informTitle, @NonNull TextView informText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshView = swipeRefreshView;
    this.emptyListMessage = emptyListMessage;
    this.informTitle = informTitle;
    this.informText = informText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_fragment_layout, parent, false);
    // Attaching by hand after inflating with false keeps root as the layout's own view; a true
    // flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFragmentLayoutBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so after a break it still holds the ID that failed,
    // and the error message can name it.
    int id;
    // Any break leaves the block and skips the return, so the code after the block runs only when
    // a view is absent.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.swipeRefreshView;
      SwipeRefreshLayout swipeRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshView == null) {
        break missingId;
      }
      id = R.id.emptyListMessage;
      LinearLayout emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }
      id = R.id.informTitle;
      TextView informTitle = ViewBindings.findChildViewById(rootView, id);
      if (informTitle == null) {
        break missingId;
      }
      id = R.id.informText;
      TextView informText = ViewBindings.findChildViewById(rootView, id);
      if (informText == null) {
        break missingId;
      }
      // Reached only if all five lookups succeeded; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new ListFragmentLayoutBinding((FrameLayout) rootView, recyclerView, swipeRefreshView, emptyListMessage, informTitle, informText);
    }
    // Example: if informTitle is absent, id was set to R.id.informTitle just before the failed
    // lookup, so the message ends with that resource's full name and informText is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
