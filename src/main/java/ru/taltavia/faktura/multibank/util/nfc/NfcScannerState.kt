/*
 * States emitted by NfcCardObservable: ReadCard comes first, then TagIsNull, UnknownCard,
 * LockedNfc, or CardDataReady carrying the parsed EmvCard.
 */
package ru.taltavia.faktura.multibank.util.nfc

import com.pro100svitlo.creditCardNfcReader.model.EmvCard

sealed class NfcScannerState {
    object ReadCard : NfcScannerState()
    class CardDataReady constructor(val card: EmvCard) : NfcScannerState()
    object TagIsNull : NfcScannerState()
    object UnknownCard : NfcScannerState()
    object LockedNfc : NfcScannerState()
}
