/*
 * Error type NfcCardObservable passes to onError, with an optional underlying cause.
 */
package ru.taltavia.faktura.multibank.util.nfc

class NfcScannerException(message: String, exception: Throwable?) : Throwable(message, exception)
