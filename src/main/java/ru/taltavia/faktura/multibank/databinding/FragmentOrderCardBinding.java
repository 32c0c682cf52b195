package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.taltavia.faktura.multibank.R;

/** Views of R.layout.fragment_order_card. */
public final class FragmentOrderCardBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageButton orderCardBackButton;
  @NonNull public final ImageView imageAddCard;
  @NonNull public final TextView textAddCard;
  @NonNull public final RecyclerView recyclerOrderCard;
  private FragmentOrderCardBinding(LinearLayout rootView, ImageButton orderCardBackButton, ImageView imageAddCard, TextView textAddCard, RecyclerView recyclerOrderCard) {
    this.rootView = rootView;
    this.orderCardBackButton = orderCardBackButton;
    this.imageAddCard = imageAddCard;
    this.textAddCard = textAddCard;
    this.recyclerOrderCard = recyclerOrderCard;
  }
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  /**
   * This convenience form passes a null parent and false, so the view gets no layout params from a
   * parent and is attached nowhere.
   */
  @NonNull public static FragmentOrderCardBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static FragmentOrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated root itself rather than parent, so bind
    // receives the view it expects. Attaching, when requested, is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_order_card, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static FragmentOrderCardBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order, and the first absent id throws NullPointerException naming
    // its resource. For example, if imageAddCard is missing, textAddCard and recyclerOrderCard are
    // never searched.
    ImageButton orderCardBackButton = ViewBindings.findChildViewById(rootView, R.id.orderCardBackButton);
    if (orderCardBackButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.orderCardBackButton));
    ImageView imageAddCard = ViewBindings.findChildViewById(rootView, R.id.imageAddCard);
    if (imageAddCard == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageAddCard));
    TextView textAddCard = ViewBindings.findChildViewById(rootView, R.id.textAddCard);
    if (textAddCard == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textAddCard));
    RecyclerView recyclerOrderCard = ViewBindings.findChildViewById(rootView, R.id.recyclerOrderCard);
    if (recyclerOrderCard == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerOrderCard));
    // The cast assumes the layout root is a LinearLayout. Any other root type throws
    // ClassCastException, even after every child lookup succeeded.
    return new FragmentOrderCardBinding((LinearLayout) rootView, orderCardBackButton, imageAddCard, textAddCard, recyclerOrderCard);
  }
}
