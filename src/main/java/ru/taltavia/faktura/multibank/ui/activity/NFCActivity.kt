/*
 * Shows a card-search screen with three pulsing ovals, reads a bank card from an incoming NFC
 * intent and hands the result to the rest of the app by broadcast. onCreate builds the UI, gets
 * the NFC adapter (finishing if there is none) and starts the animation. onResume and onPause
 * enable and disable dispatch through cardNfcUtils. Each new intent starts a scan whose states,
 * error and completion come back on the main thread. The scan subscription and the animators are
 * released in onDestroy, and pending delayed animation starts are dropped in onStop.
 */
package ru.taltavia.faktura.multibank.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.ActivityNfcBinding
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.nfc.NfcCardObservable
import ru.taltavia.faktura.multibank.util.nfc.NfcScannerState

class NFCActivity : AppCompatActivity() {

    private var nfcAdapter: NfcAdapter? = null
    private var cardNfcUtils: CardNfcUtilsKt? = null
    private var nfcScannerDisposable: Disposable? = null
    /**
     * Used both as the length of one fade and as the delay between the start of each oval's fade.
     */
    private val ANIM_DURATION: Long = 500
    private val animHandler = Handler()
    private val animators = mutableListOf<ObjectAnimator>()
    private lateinit var binding: ActivityNfcBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only on Android 8.0 a separate theme is applied, and it is set before super.onCreate so
        // the window picks it up.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setTheme(R.style.ActivityNfcReader)
            Analytics.logEvent("NFC: ${this.javaClass.simpleName} was opened on Android 8.0")
        }
        super.onCreate(savedInstanceState)
        binding = ActivityNfcBinding.inflate(layoutInflater)
        Analytics.logEvent("NFC: ${this.javaClass.simpleName} was opened")
        // Requested before setContentView, since window features cannot be requested after content
        // is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        setFinishOnTouchOutside(true)
        initUI()
        initNfcAdapter()
        startAnim()
    }

    private fun initNfcAdapter() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        if (nfcAdapter == null) {
            Toast.makeText(this, R.string.nfc_not_available, Toast.LENGTH_SHORT).show()
            // onCreate keeps running after this returns, so startAnim still runs, and onDestroy
            // cancels its animators.
            finish()
        } else {
            cardNfcUtils = CardNfcUtilsKt(this)
        }
    }

    private fun initUI() {
        findViewById<TextView>(R.id.topTextNfcActivity).setText(R.string.nfc_finding_card)
        findViewById<TextView>(R.id.hintTextNfcActivity).setText(R.string.nfc_hint_text)
    }

    override fun onResume() {
        super.onResume()
        // cardNfcUtils exists only when an adapter was found, so this check and the safe call
        // guard the same case.
        if (nfcAdapter != null) cardNfcUtils?.enableDispatch()
    }

    override fun onPause() {
        super.onPause()
        if (nfcAdapter != null) cardNfcUtils?.disableDispatch()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Tags are ignored while NFC is switched off in system settings.
        if ((nfcAdapter != null) && nfcAdapter!!.isEnabled) readCardData(intent)
    }

    private fun readCardData(intent: Intent) {
        // Disposes any earlier scan so that only the newest tag's stream can update the screen or
        // finish it.
        nfcScannerDisposable?.dispose()
        // Reading runs on the IO scheduler, and the callbacks run on the main thread because they
        // change views and show toasts.
        nfcScannerDisposable = NfcCardObservable.create(intent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onNext: NfcScannerState -> onChangeScannerState(onNext) },
                        { throwable: Throwable -> onScanError(throwable) },
                        { onScanComplete() })
    }

    private fun onChangeScannerState(state: NfcScannerState?) {
        when (state) {
            is NfcScannerState.ReadCard -> { }
            is NfcScannerState.CardDataReady -> {
                val broadcastIntent = Intent(RECOGNIZE_CARD_ACTION)
                // Restricting the broadcast to this package keeps the card data from reaching
                // receivers in other apps.
                broadcastIntent.setPackage(packageName)
                broadcastIntent.putExtra(CARD_NUMBER, state.card.cardNumber)
                broadcastIntent.putExtra(CARD_EXPIRED_AT, state.card.expireDate)
                broadcastIntent.putExtra(CARD_TYPE, state.card.type.toString())
                sendBroadcast(broadcastIntent)
            }
            is NfcScannerState.UnknownCard -> Toast.makeText(this, R.string.nfc_unknown_card, Toast.LENGTH_SHORT).show()
            is NfcScannerState.LockedNfc -> { }
            is NfcScannerState.TagIsNull -> { }
            // The state parameter is nullable, so the when needs this branch to cover every case.
            null -> { }
        }

    }

    /**
     * The activity stays open showing the error circle, and the user closes it by touching
     * outside.
     */
    private fun onScanError(throwable: Throwable) {
        findViewById<TextView>(R.id.topTextNfcActivity).setText(R.string.nfc_error_reading_card)
        findViewById<TextView>(R.id.hintTextNfcActivity).setText(R.string.nfc_error_hint)
        findViewById<FrameLayout>(R.id.topSearchCircleActivityNfc).visibility = View.GONE
        findViewById<FrameLayout>(R.id.topErrorCircleActivityNfc).visibility = View.VISIBLE
        Analytics.logEvent("NFC: card reading error")
    }

    private fun onScanComplete() {
        // A stream that completes closes the screen, and an error does not.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops scan callbacks from reaching a destroyed activity.
        nfcScannerDisposable?.dispose()
        animators.forEach { it.cancel() }
        animators.clear()
    }

    override fun onStop() {
        super.onStop()
        // Removes only the delayed starts. Animators that have already started run until
        // onDestroy.
        animHandler.removeCallbacksAndMessages(null)
    }

    private fun startAnim() {
        fader(binding.firstOval)
        // The ovals start at 0, 500 and 1000 ms, so their pulses are out of phase.
        animHandler.postDelayed({ fader(binding.secondOval) }, ANIM_DURATION)
        animHandler.postDelayed({ fader(binding.theredOval) }, ANIM_DURATION * 2)
    }

    private fun fader(view: ImageView) {
        // Alpha goes from 1 to 0.2 in 500 ms and back again in REVERSE mode, so one full pulse
        // takes 1000 ms and repeats forever.
        val fade = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, .2f)
        fade.repeatCount = ValueAnimator.INFINITE
        fade.duration = ANIM_DURATION
        fade.repeatMode = ValueAnimator.REVERSE
        // Kept so that onDestroy can cancel these animators, because they repeat without end.
        animators.add(fade)
        fade.start()
    }


    companion object {
        /**
         * This action and the extra keys below form the contract for any receiver of the card
         * data.
         */
        const val RECOGNIZE_CARD_ACTION = "ru.taltavia.faktura.multibank.RECOGNIZE_CARD_ACTION"
        const val CARD_NUMBER = "card_number"
        const val CARD_EXPIRED_AT = "card_expired_at"
        const val CARD_TYPE = "card_type"
    }
}
