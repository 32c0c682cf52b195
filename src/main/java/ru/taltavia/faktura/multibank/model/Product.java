package ru.taltavia.faktura.multibank.model;

import android.os.Parcelable;

/** A client's product shown among the finances and opened in a detail screen: an account, a card... */
public interface Product extends Parcelable {

    long getId();

    String getProductId();

    String getName();

    String getNumber();
}
