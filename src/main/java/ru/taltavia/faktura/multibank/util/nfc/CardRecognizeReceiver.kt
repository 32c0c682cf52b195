/*
 * Broadcast receiver that hands card details carried as intent extras to the callback given at
 * construction.
 */
package ru.taltavia.faktura.multibank.util.nfc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CardRecognizeReceiver constructor(private val onReceiveAction: (String, String, String) -> Unit) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        // Missing extras become empty strings, so the callback always gets number, expiry and
        // type, in that order, never null.
        val cardNumber = intent.getStringExtra("card_number").orEmpty()
        val cardExpiredAt = intent.getStringExtra("card_expired_at").orEmpty()
        val cardType = intent.getStringExtra("card_type").orEmpty()
        onReceiveAction.invoke(cardNumber, cardExpiredAt, cardType)
    }
}
