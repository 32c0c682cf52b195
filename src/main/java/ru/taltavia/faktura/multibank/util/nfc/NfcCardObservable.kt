/*
 * Turns an NFC discovery intent into an RxJava stream of NfcScannerState. On subscription, create
 * emits ReadCard, screens the tag's technology list, and passes suitable tags to readCardData,
 * which connects, parses the card through the EMV parser and emits the outcome. Only CardDataReady
 * completes the stream. TagIsNull, UnknownCard and LockedNfc are emitted without completing it,
 * and failures go to onError as NfcScannerException.
 */
package ru.taltavia.faktura.multibank.util.nfc

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.util.Log
import com.pro100svitlo.creditCardNfcReader.enums.EmvCardScheme
import com.pro100svitlo.creditCardNfcReader.parser.EmvParser
import com.pro100svitlo.creditCardNfcReader.utils.Provider
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import ru.taltavia.faktura.multibank.util.nfc.NfcScannerState.CardDataReady
import ru.taltavia.faktura.multibank.util.nfc.NfcScannerState.LockedNfc
import ru.taltavia.faktura.multibank.util.nfc.NfcScannerState.ReadCard
import ru.taltavia.faktura.multibank.util.nfc.NfcScannerState.TagIsNull
import ru.taltavia.faktura.multibank.util.nfc.NfcScannerState.UnknownCard
import java.io.IOException

object NfcCardObservable {
    private val NFC_ISO_DEP_TAG = IsoDep::class.java.name
    private val NFC_A_TAG = "android.nfc.tech.NfcA"
    private val NFC_B_TAG = "android.nfc.tech.NfcB"

    fun create(intent: Intent): Observable<NfcScannerState> {
        return Observable.create { e ->
            e.onNext(ReadCard)

            val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
            if (tag != null) {
                // Tag.toString lists the tag's technology class names, so the check needs IsoDep
                // plus NfcA or NfcB. A tag exposing, for example, only NfcA and MifareClassic is
                // rejected.
                tag.toString().let { parsedTag ->
                    if (parsedTag.contains(NFC_ISO_DEP_TAG)
                        && (parsedTag.contains(NFC_A_TAG) || parsedTag.contains(NFC_B_TAG))
                    ) {
                        readCardData(e, tag)
                    } else {
                        e.onError(NfcScannerException("Tag is null", null))
                    }
                }
            } else {
                e.onNext(TagIsNull)
            }
        }
    }

    private fun readCardData(e: ObservableEmitter<NfcScannerState>, tag: Tag) {
        val provider = Provider()
        IsoDep.get(tag)?.let { isoDep ->
            try {
                isoDep.connect()

                // If the subscription is disposed while the reader is still connected, the
                // connection is closed here.
                e.setCancellable {
                    if (isoDep.isConnected) {
                        close(isoDep)
                    }
                }

                provider.setmTagCom(isoDep)
                // readEmvCard talks to the card through the provider, which is why the IsoDep must
                // be attached first. A null card is reported as UnknownCard.
                val card = EmvParser(provider, true).readEmvCard()

                if (card != null) {
                    if (card.isNfcLocked) {
                        e.onNext(LockedNfc)
                    } else {
                        // A card with no number, or with scheme UNKNOWN, is reported as
                        // UnknownCard rather than as an error.
                        if (!card.cardNumber.isNullOrEmpty()) {
                            when (card.type) {
                                EmvCardScheme.UNKNOWN -> e.onNext(UnknownCard)
                                else -> {
                                    e.onNext(CardDataReady(card))
                                    e.onComplete()
                                }
                            }
                        } else {
                            e.onNext(UnknownCard)
                        }
                    }
                } else {
                    e.onNext(UnknownCard)
                }
            } catch (throwable: Throwable) {
                e.onError(NfcScannerException("NfcCard reader error", throwable))
            } finally {
                // Runs on every path, including errors, so the connection is released once parsing
                // ends.
                close(isoDep)
            }
        } ?: e.onError(NfcScannerException("IsoDep is null", null))
    }

    /**
     * Logs and ignores IOException, so a failed close does not escape finally or the cancel
     * callback.
     */
    private fun close(isoDep: IsoDep) {
        try {
            isoDep.close()
        } catch (e: IOException) {
            Log.d("NfcReader", e.message.toString())
        }
    }
}
