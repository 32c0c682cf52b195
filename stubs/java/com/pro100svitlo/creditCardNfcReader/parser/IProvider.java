/*
 * Stand-in for the EMV NFC card reader library com.pro100svitlo:creditCardNfcReader (not on Maven
 * Central): the channel the parser sends its APDU commands through.
 */
package com.pro100svitlo.creditCardNfcReader.parser;

import java.io.IOException;

public interface IProvider {
    /** Sends one command APDU and returns the card's response (data and the two status bytes). */
    byte[] transceive(byte[] command) throws IOException;
}
