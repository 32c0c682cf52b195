package ru.taltavia.faktura.multibank.ui.activity

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.os.Build

/**
 * Foreground dispatch of payment-card tags to [activity]: while it is on, a card held to the
 * phone comes to the activity's onNewIntent instead of another app.
 */
class CardNfcUtilsKt(private val activity: Activity) {

    private val nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(activity)

    private val pendingIntent: PendingIntent = PendingIntent.getActivity(
        activity,
        0,
        Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
    )

    private val filters = arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED))

    private val techLists = arrayOf(
        arrayOf(IsoDep::class.java.name, NfcA::class.java.name),
        arrayOf(IsoDep::class.java.name, NfcB::class.java.name)
    )

    fun enableDispatch() {
        nfcAdapter?.enableForegroundDispatch(activity, pendingIntent, filters, techLists)
    }

    fun disableDispatch() {
        nfcAdapter?.disableForegroundDispatch(activity)
    }
}
