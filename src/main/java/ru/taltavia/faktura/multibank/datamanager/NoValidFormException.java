package ru.taltavia.faktura.multibank.datamanager;

/** The form a screen is built from did not come or cannot be shown; the message tells the user why. */
public class NoValidFormException extends Exception {

    public NoValidFormException(String message) {
        super(message);
    }
}
