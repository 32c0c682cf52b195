package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The address a courier brings a card to, typed by the user part by part (see
 * {@link AddressControl.Element}).
 */
public class CourierAddressControl extends AddressControl {

    public CourierAddressControl(Context context) {
        super(context);
    }

    public CourierAddressControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
