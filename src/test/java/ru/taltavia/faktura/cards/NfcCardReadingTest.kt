/*
 * Tests reading a card by NFC under Robolectric. holdCard puts an NfcRecognizeButton on the home
 * screen, presses it and starts NFCActivity from the intent the button sent. It then gives that
 * activity a mock ISO-DEP tag. MirCard, registered as the IsoDep shadow, answers each command the
 * reader sends. The number read comes back through the button's listener into found. MirCard.lost
 * is shared static state: set before holdCard, it makes every exchange throw TagLostException.
 */
package ru.taltavia.faktura.cards

import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import ru.taltavia.faktura.multibank.ui.activity.NFCActivity
import ru.taltavia.faktura.multibank.ui.view.NfcRecognizeButton
import ru.taltavia.faktura.start.AppDriver

/** A MIR card held to the phone is read by NFCActivity and its number reaches the NFC button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp", shadows = [MirCard::class])
class NfcCardReadingTest {
    private val app = AppDriver()
    /**
     * Filled by the button's onCardFound; empty until a number arrives.
     */
    private var found = ""

    @After
    fun stop() {
        // lost lives in the companion object, so it is reset to keep later tests reading normally.
        MirCard.lost = false
        app.close()
    }

    /** No first-commit screen places NfcRecognizeButton: one is put on the home screen and clicked. */
    private fun holdCard() {
        app.start().login().waitForText("Все продукты")
        // Makes the device report NFC as present and the default adapter as enabled.
        shadowOf(app.activity.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app.activity)).setEnabled(true)
        val button = NfcRecognizeButton(app.activity)
        (app.activity.window.decorView as ViewGroup).addView(button)
        button.setCardListener(object : NfcRecognizeButton.CardNumberListener {
            override fun onAskToTurnOnNfc(defaultMessage: String) {}
            override fun onCardFound(number: String) { found = number }
        })
        button.performClick()
        // Builds NFCActivity from the intent that the button's click started.
        val nfc = Robolectric.buildActivity(NFCActivity::class.java, shadowOf(app.activity).nextStartedActivity).setup()
        // From here the driver works on the NFC activity instead of the home screen.
        app.activity = nfc.get()
        // A mock tag with one id byte that offers both ISO-DEP and NFC-A, each with an empty
        // extras bundle.
        val tag = Tag.createMockTag(byteArrayOf(1), intArrayOf(TagTechnology.ISO_DEP, TagTechnology.NFC_A), arrayOf(Bundle(), Bundle()), 0)
        // Delivers the tag as a discovered-tech intent, as if the card were held to the phone; the
        // reader's commands then reach MirCard.transceive.
        nfc.newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
    }

    @Test
    fun cardNumberRead() {
        holdCard()
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds until the listener receives a number.
        while (found.isEmpty() && System.currentTimeMillis() < end) app.idle()
        // The expected number is the 16 digits before "D" in the record's 57 value.
        assertEquals("2200123456789019", found)
        // After a successful read NFCActivity finishes itself.
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun cardTakenAwayShowsError() {
        MirCard.lost = true
        holdCard()
        // A tag lost on the first exchange ends in this error text.
        app.waitForText("Не удалось прочитать карту")
    }
}

/** A MIR card: answers the EMV reader's PPSE, SELECT AID, GPO and READ RECORD, or is taken away. */
@Implements(IsoDep::class)
class MirCard : ShadowIsoDep() {
    /**
     * Answers commands by matching their hex text. Each known command gets its TLV reply followed
     * by status 9000. An unknown command returns only 6A 82, without 9000.
     */
    @Implementation
    public override fun transceive(apdu: ByteArray): ByteArray {
        // Every exchange fails while lost is set.
        if (lost) throw TagLostException()
        // Turns the command into uppercase hex, two digits per byte, so it can be compared with
        // the prefixes below.
        val cmd = apdu.joinToString("") { "%02X".format(it) }
        val answer = when {
            // Every known answer is built by nesting tlv calls. For example, tlv("4F", AID) gives
            // "4F07A0000006581010", because the AID is 14 hex digits, which is 7 bytes.
            cmd.startsWith("00A404000E") -> tlv("6F", tlv("A5", tlv("BF0C", tlv("61", tlv("4F", AID)))))
            cmd.startsWith("00A4040007$AID") -> tlv("6F", tlv("84", AID))
            cmd.startsWith("80A8") -> tlv("77", tlv("82", "1980") + tlv("94", "08010100"))
            cmd == "00B2010C00" -> tlv("70", tlv("57", "2200123456789019D2812201"))
            else -> return byteArrayOf(0x6A, 0x82.toByte())
        } + "9000"
        // Turns each pair of hex digits back into one byte of the answer.
        return answer.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }

    /**
     * The length is written as one hex byte, so a value longer than 255 bytes would need more
     * digits than "%02X" gives.
     */
    private fun tlv(tag: String, value: String) = tag + "%02X".format(value.length / 2) + value

    companion object {
        const val AID = "A0000006581010"
        /**
         * Static so that tests can set it before the shadow instance exists.
         */
        var lost = false
    }
}
