/*
 * Provides an image button that starts NFC card recognition and reports results through a
 * listener. The NFC adapter is looked up once at construction. A click opens NFCActivity when the
 * adapter exists and is enabled; otherwise the click asks the listener to prompt the user to turn
 * NFC on. While the button is attached to a window, it registers a non-exported receiver for the
 * card recognition action on its hosting activity and forwards each found number to the listener.
 * It unregisters that receiver on detach. The button hides itself when there is no adapter or when
 * registration throws SecurityException.
 */
package ru.taltavia.faktura.multibank.ui.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.activity.NFCActivity
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.nfc.CardRecognizeReceiver

class NfcRecognizeButton : AppCompatImageButton {
    /**
     * Only the number from the receiver callback is forwarded and the other two arguments are
     * ignored; if no listener is set, nothing happens.
     */
    private val nfcReceiver = CardRecognizeReceiver { number, _, _ ->
        cardListener?.onCardFound(number)
    }
    /**
     * This is null on devices without NFC. It is assigned once in init, which lets the click
     * handler smart-cast it after the null check.
     */
    private val nfcAdapter: NfcAdapter?
    private var cardListener: CardNumberListener? = null
    /**
     * Callers set this; the button itself only dismisses it when detached from the window.
     */
    var recognizeDialog: AlertDialog? = null

    fun getCardListener(): CardNumberListener? {
        return cardListener
    }

    fun setCardListener(cardListener: CardNumberListener?) {
        this.cardListener = cardListener
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Инициализирован ли адаптер NFC
     */
    val isInitNfcAdapter: Boolean
        get() = nfcAdapter != null

    init {
        val manager = context.getSystemService(Context.NFC_SERVICE) as NfcManager
        nfcAdapter = manager.defaultAdapter
        setOnClickListener {
            if (nfcAdapter != null && nfcAdapter.isEnabled) {
                context.startActivity(Intent(context, NFCActivity::class.java))
            } else if (cardListener != null) {
                cardListener!!.onAskToTurnOnNfc(
                    resources
                        .getString(R.string.nfc_turn_on)
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The activity is taken from the context itself or from one ContextWrapper level. With any
        // other context, no receiver is registered.
        var activity: Activity? = null
        if (getContext() is Activity) {
            activity = getContext() as Activity
        } else if (getContext() is ContextWrapper) {
            val baseContext = (getContext() as ContextWrapper).baseContext
            if (baseContext is Activity) {
                activity = baseContext
            }
        }
        if (activity != null) {
            try {
                ContextCompat.registerReceiver(
                    activity,
                    nfcReceiver,
                    IntentFilter("ru.taltavia.faktura.multibank.RECOGNIZE_CARD_ACTION"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            } catch (e: SecurityException) {
                visibility = GONE
                Analytics.logEvent("registerReceiver_nfc_SecurityException")
            }
        }
        // This check runs after registration, so without an adapter the receiver is still
        // registered but the button is hidden.
        if (nfcAdapter == null) {
            visibility = GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recognizeDialog?.dismiss()
        // The activity is resolved the same way as in onAttachedToWindow, so unregistering targets
        // the activity the receiver was registered on.
        var activity: Activity? = null
        if (getContext() is Activity) {
            activity = getContext() as Activity
        } else if (getContext() is ContextWrapper) {
            val baseContext = (getContext() as ContextWrapper).baseContext
            if (baseContext is Activity) {
                activity = baseContext
            }
        }
        activity?.unregisterReceiver(nfcReceiver)
    }

    interface CardNumberListener {
        /**
         * Вызывается при нажатии на кнопку сканирования, когда NFC адаптер отключен
         *
         * @param defaultMessage сообщение по умолчанию
         */
        fun onAskToTurnOnNfc(defaultMessage: String)

        /**
         * Возвращается найденная карта
         *
         * @param number номер карты
         */
        fun onCardFound(number: String)
    }
}
