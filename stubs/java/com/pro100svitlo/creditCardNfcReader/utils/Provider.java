/*
 * Stand-in for the EMV NFC card reader library com.pro100svitlo:creditCardNfcReader (not on Maven
 * Central): the channel over a connected IsoDep tag (the card itself is a device).
 */
package com.pro100svitlo.creditCardNfcReader.utils;

import android.nfc.tech.IsoDep;

import com.pro100svitlo.creditCardNfcReader.parser.IProvider;

import java.io.IOException;

public class Provider implements IProvider {
    private IsoDep mTagCom;

    public void setmTagCom(IsoDep mTagCom) {
        this.mTagCom = mTagCom;
    }

    @Override
    public byte[] transceive(byte[] command) throws IOException {
        if (mTagCom == null) {
            throw new IOException("No tag connected");
        }
        return mTagCom.transceive(command);
    }
}
