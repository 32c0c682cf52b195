package ru.taltavia.faktura.multibank.model;

import android.os.Parcelable;

/** An account or a card a payment can be made from. */
public interface PayProduct extends Parcelable {
    String getProductId();
}
