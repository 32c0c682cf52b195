package ru.taltavia.faktura.multibank.model;

import android.os.Parcelable;

/** A client's product shown among the finances and opened in a detail screen: an account, a card... */
public interface Product extends Parcelable {

    long getId();

    String getProductId();

    String getName();

    String getNumber();

    /** Hidden by the client from the products list. */
    default boolean isHidden() {
        return false;
    }

    /** The product's currency at this index (a multi-currency product has several); null past the end. */
    default Currency getCurrency(int index) {
        return null;
    }
}
