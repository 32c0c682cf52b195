package ru.taltavia.faktura.network.exception;

/** The server answered, but the answer could not be read. */
public class DataException extends Exception {
    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
