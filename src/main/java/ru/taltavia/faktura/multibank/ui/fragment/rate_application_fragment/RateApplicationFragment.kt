/*
 * Shows a full-screen rate prompt with an animation and like and dislike buttons. Like opens the
 * app's store page, and dislike opens a dialog whose positive button composes a feedback email.
 * Both paths save an already-rated flag in the app preferences and log analytics events. The store
 * and email activities share one request code, and any result that comes back closes the screen
 * through onBackPressed.
 */
package ru.taltavia.faktura.multibank.ui.fragment.rate_application_fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentRateApplicationBinding
import ru.taltavia.faktura.multibank.ui.FullScreen
import ru.taltavia.faktura.multibank.ui.dialog.ISimpleDialogListener
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.lottie_master.LottieMaster
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.StringUtils
import ru.taltavia.faktura.multibank.util.getDeviceName
import ru.taltavia.faktura.multibank.util.analytics.Analytics

class RateApplicationFragment : BaseFragment(), FullScreen, ISimpleDialogListener {

    private var binding: FragmentRateApplicationBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only once and kept in the field, so a later onCreateView returns
        // the same root view instead of inflating a new one.
        if (binding == null) {
            binding = FragmentRateApplicationBinding.inflate(inflater, container, false)
        }

        val rootView = binding!!.root

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()

        // Uses the preloaded composition when LottieMaster has one and otherwise loads the raw
        // resource; the analytics event records which of the two paths ran.
        val composition = LottieMaster.rateLottieComposition
        if (composition != null) {
            Analytics.logEventWithInfo("animation_composition_initialized", "rate")
            binding!!.rateApplicationFragmentImage.setComposition(composition)
        } else {
            Analytics.logEventWithInfo("animation_composition_not_initialized", "rate")
            binding!!.rateApplicationFragmentImage.setAnimation(R.raw.rate_animation)
        }

        binding!!.rateApplicationFragmentImage.playAnimation()
        binding!!.rateApplicationFragmentImage.enableMergePathsForKitKatAndAbove(true)
    }

    override fun isFullScreen() = true

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_only_with_close_button, menu)
    }

    /**
     * The close item leaves the screen and consumes the event; every other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.close_btn -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Dialog callbacks arrive here because the dislike dialog targets this fragment with
     * GIVE_FEEDBACK; any other request code returns false.
     */
    override fun onPositiveButtonClicked(requestCode: Int, data: Bundle?): Boolean = when (requestCode) {
        GIVE_FEEDBACK -> {
            sendEmail()
            rateApplication()
            Analytics.logEventPushWithParameter("rateApplication", "item_id", StringUtils.getEnglishLocaleString(R.string.rate_application_dislike) + " and click send")
            true
        }
        else -> false
    }

    private fun sendEmail() {
        val sendEmailIntent = Intent(Intent.ACTION_SENDTO).apply {
            val emailSubject = resources.getString(
                    R.string.rate_application_subject_give_feedback,
                    resources.getString(R.string.ab_title),
                    FakturaApp.getVersionName(),
                    getDeviceName(),
                    Build.VERSION.SDK_INT.toString())
            // The subject joins the app title, version name, device name and SDK level, and
            // Uri.encode percent-encodes it so spaces and punctuation stay inside the mailto
            // query.
            data = Uri.parse("mailto:" + EMAIL + "?subject=" + Uri.encode(emailSubject))
        }

        val text = resources.getString(R.string.rate_application_sign_give_feedback, getDeviceName(), Build.VERSION.SDK_INT.toString())
        sendEmailIntent.putExtra(Intent.EXTRA_TEXT, text)

        // If no activity accepts ACTION_SENDTO directly, the same intent is wrapped in a chooser
        // and launched with the same request code.
        try {
            startActivityForResult(sendEmailIntent, RESULT_AFTER_RATE)
        } catch (e: ActivityNotFoundException) {
            val chooser = Intent.createChooser(sendEmailIntent, getString(R.string.rate_application_send_email))
            startActivityForResult(chooser, RESULT_AFTER_RATE)
        }
    }

    /**
     * Cancelling only logs the event: nothing is marked as rated and false is returned.
     */
    override fun onCancelButtonClicked(requestCode: Int, data: Bundle?): Boolean {
        Analytics.logEventPushWithParameter("rateApplication", "item_id", StringUtils.getEnglishLocaleString(R.string.rate_application_dislike) + " and click cancel")
        return false
    }

    /**
     * Reacts to every request and result code, so returning from either the store or the email app
     * closes this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onBackPressed()
    }

    private fun initUi() {
        binding!!.rateApplicationFragmentLikeButton.setOnClickListener {
            this@RateApplicationFragment.context?.let {
                val uri = Uri.parse((if (FakturaApp.isSdm()) RUSTORE_MARKET_PREFIX else MARKET_PREFIX) + it.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                startActivityForResult(goToMarket, RESULT_AFTER_RATE)
                Analytics.logEventPushWithParameter("rateApplication", "item_id", StringUtils.getEnglishLocaleString(R.string.rate_application_like))
            }
            // Sits outside the context check, so the app is marked as rated even when no context
            // was available to open the store.
            rateApplication()
        }

        // The dialog is targeted at this fragment with GIVE_FEEDBACK, so its buttons call back
        // into onPositiveButtonClicked and onCancelButtonClicked.
        binding!!.rateApplicationFragmentDislikeButton.setOnClickListener {
            SimpleDialogFragment.createBuilder(this@RateApplicationFragment)
                    .setTitle(R.string.rate_application_your_opinion)
                    .setPositiveButtonText(R.string.rate_application_dislike_give_feedback)
                    .setTargetFragment(this@RateApplicationFragment, GIVE_FEEDBACK)
                    .setMessage(R.string.rate_application_dislike_description)
                    .show()
            Analytics.logEventPushWithParameter("rateApplication", "item_id", StringUtils.getEnglishLocaleString(R.string.rate_application_dislike))
        }
    }

    private fun rateApplication() {
        val prefs = FakturaApp.getPrefs()
        // Saves the flag with apply(), so the write happens asynchronously; it is called after
        // like and after positive feedback, never after cancel.
        prefs.edit().putBoolean("confirmed_payment_fragment_already_rated", true).apply()
    }

    companion object {
        /**
         * Read once from the application context's resources when the companion object is first
         * initialized.
         */
        val EMAIL: String = FakturaApp.getContext().resources.getString(R.string.email_for_feedback)
        const val MARKET_PREFIX = "market://details?id="
        const val RUSTORE_MARKET_PREFIX = "https://apps.rustore.ru/app/"

        /**
         * GIVE_FEEDBACK tags the dialog callbacks, and RESULT_AFTER_RATE is shared by the store
         * and email launches.
         */
        const val GIVE_FEEDBACK = 17011
        const val RESULT_AFTER_RATE = 368
    }
}
