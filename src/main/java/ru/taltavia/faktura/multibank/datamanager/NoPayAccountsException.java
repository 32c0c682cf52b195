package ru.taltavia.faktura.multibank.datamanager;

/** No account or card may pay from the form's account field; the message tells the user why. */
public class NoPayAccountsException extends Exception {

    public NoPayAccountsException(String message) {
        super(message);
    }
}
