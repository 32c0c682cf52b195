/*
 * Binds the FrameLayout root of R.layout.item_account_and_cards to its single child, the
 * cardsInAccountFinance RecyclerView. Both inflate overloads inflate without attaching, add the
 * view to parent only on request, and pass the root to bind. bind returns a binding only when that
 * child is present.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.item_account_and_cards. */
public final class ItemAccountAndCardsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final RecyclerView cardsInAccountFinance;
  private ItemAccountAndCardsBinding(FrameLayout rootView, RecyclerView cardsInAccountFinance) {
    this.rootView = rootView;
    this.cardsInAccountFinance = cardsInAccountFinance;
  }
  @Override @NonNull public FrameLayout getRoot() { return rootView; }
  @NonNull public static ItemAccountAndCardsBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ItemAccountAndCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root rather than parent, which is what bind
    // casts. When attachToParent is true, parent must be non-null for the next line.
    View root = inflater.inflate(R.layout.item_account_and_cards, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ItemAccountAndCardsBinding bind(@NonNull View rootView) {
    RecyclerView cardsInAccountFinance = ViewBindings.findChildViewById(rootView, R.id.cardsInAccountFinance);
    // If the list is absent, this throws NullPointerException naming the id's resource.
    if (cardsInAccountFinance == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardsInAccountFinance));
    // A root that is not a FrameLayout throws ClassCastException here.
    return new ItemAccountAndCardsBinding((FrameLayout) rootView, cardsInAccountFinance);
  }
}
