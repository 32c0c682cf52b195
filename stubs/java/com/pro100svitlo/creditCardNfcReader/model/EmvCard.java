/*
 * Stand-in for the EMV NFC card reader library com.pro100svitlo:creditCardNfcReader (not on Maven
 * Central): what a read gives, the card number, its expiry date and scheme.
 */
package com.pro100svitlo.creditCardNfcReader.model;

import com.pro100svitlo.creditCardNfcReader.enums.EmvCardScheme;

import java.util.Date;

public class EmvCard {
    private String cardNumber;
    private Date expireDate;
    private EmvCardScheme type = EmvCardScheme.UNKNOWN;
    private boolean nfcLocked;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public EmvCardScheme getType() {
        return type;
    }

    public void setType(EmvCardScheme type) {
        this.type = type;
    }

    /** True when the card refuses contactless reading. */
    public boolean isNfcLocked() {
        return nfcLocked;
    }

    public void setNfcLocked(boolean nfcLocked) {
        this.nfcLocked = nfcLocked;
    }
}
