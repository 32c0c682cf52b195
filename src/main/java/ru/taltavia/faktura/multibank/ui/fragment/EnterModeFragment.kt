/*
 * Login entry screen: a tabbed pager that starts with only the login page and is rebuilt when
 * json/getRegistrationSettings returns registration modes, with one registration tab per mode
 * after the login tab. Login progress enters through setLoginAnimationState into the view model's
 * LiveData, and its observer swaps the pager content for a Lottie animation chosen by the hour of
 * day. A request that needs a confirmation code comes back through onReconfirmClicked and is sent
 * again with the code.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Calendar
import org.json.JSONObject
import org.koin.android.viewmodel.ext.android.viewModel
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.Request
import ru.taltavia.faktura.multibank.databinding.FragmentRegistrationModePagerBinding
import ru.taltavia.faktura.multibank.model.RegistrationSettings
import ru.taltavia.faktura.multibank.ui.adapter.ViewPagerRegistrationModeAdapter
import ru.taltavia.faktura.multibank.ui.lottie_master.LottieMaster
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.createSchemeMark
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.setVisibility
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.listener.RequestListener

/**
 * Entry of a logged-out user: the login page in a pager (the registration modes of the bank's
 * registration settings join it); while a login runs, its animation covers the pages.
 */
class EnterModeFragment : DataDroidFragment() {

    /**
     * Holds the login-in-progress flag as LiveData that the view observes.
     */
    private val viewModel: EnterModeFragmentViewModel by viewModel()

    private lateinit var binding: FragmentRegistrationModePagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is set only here, so showLoginAnimation and the request callback rely on
        // onCreateView having run; the callback checks view before touching it.
        binding = FragmentRegistrationModePagerBinding.inflate(inflater, container, false)
        val titles = listOf(getStringFromRemote(R.string.enter))
        // The login page alone is the starting state, and it stays if the settings request fails
        // or brings no modes.
        binding.registrationModeViewPager.adapter =
            ViewPagerRegistrationModeAdapter(listOf(LOGIN_MODE), titles, null, 0, childFragmentManager)
        // Tab titles come from the pager's adapter, so the tabs follow the adapter that replaces
        // this one when settings arrive.
        binding.registrationModeTabLayout.setupWithViewPager(binding.registrationModeViewPager)
        // Sent after the first adapter is in place, so a successful result replaces it rather than
        // being overwritten.
        loadRegistrationSettings()
        binding.backButton.setOnClickListener { onBackPressed() }
        createSchemeMark(binding.root)
        // Tied to viewLifecycleOwner: a recreated view receives the current flag again and a
        // destroyed one receives nothing.
        viewModel.loginAnimationLiveData.observe(viewLifecycleOwner) { inProgress ->
            binding.lottieFrameEnterMode.setVisibility(inProgress)
            binding.content.setVisibility(!inProgress)
            // A finished login stops the animation with cancelAnimation and brings the pages back.
            if (inProgress) showLoginAnimation() else binding.loginLottieView.cancelAnimation()
        }
        return binding.root
    }

    /** The login's progress drives the entry animation. */
    fun setLoginAnimationState(inProgress: Boolean) = viewModel.setLoginAnimationState(inProgress)

    /** The bank's registration settings: its registration modes join the login page (it stays first). */
    private fun loadRegistrationSettings() {
        val settingsRequest = object : Request("json/getRegistrationSettings") {
            // The parsed settings are stored under the request's url, the key the listener reads
            // them back with.
            override fun parseObject(`object`: JSONObject): Bundle =
                Bundle().apply { putParcelable(url, fromJson(`object`, RegistrationSettings::class.java)) }
        }
        settingsRequest.addListener(object : RequestListener {
            override fun onRequestFinished(request: ru.taltavia.faktura.network.request.Request, resultData: Bundle?) {
                @Suppress("DEPRECATION")
                val settings = resultData?.getParcelable<RegistrationSettings>(request.url)
                val modes = settings?.modes
                // A null view means the fragment's view is already gone, so the result is dropped;
                // missing or empty modes keep the login-only pager.
                if (view == null || modes.isNullOrEmpty()) return
                // Mode and title lists grow together: two modes give three tabs titled enter,
                // registration, registration.
                binding.registrationModeViewPager.adapter = ViewPagerRegistrationModeAdapter(
                    listOf(LOGIN_MODE) + modes,
                    listOf(getStringFromRemote(R.string.enter)) + modes.map { getStringFromRemote(R.string.registration) },
                    settings, 0, childFragmentManager
                )
            }

            // Without the settings the login page stays alone.
            override fun onRequestConnectionError(request: ru.taltavia.faktura.network.request.Request, message: String?) = Unit

            // Errors are ignored: nothing is shown and the pager stays as it is.
            override fun onRequestCustomError(request: ru.taltavia.faktura.network.request.Request, ex: CustomRequestException?) = Unit
        })
        sendRequest(settingsRequest, false)
    }

    /** The self-registration's code (its page asks it here): the request goes out again with it. */
    override fun onReconfirmClicked(code: String?, verifiedRequest: ru.taltavia.faktura.network.request.Request?) {
        // A call without a request does nothing.
        verifiedRequest ?: return
        verifiedRequest.setVerificationCode(code)
        sendRequest(verifiedRequest, false)
    }

    /** The animation and greeting of the time of day, once LottieMaster has loaded them. */
    private fun showLoginAnimation() {
        // Hour ranges: 5–11 morning, 12–16 day, 17–22 evening, 23 and 0–4 night; at 22:30 the hour
        // is 22, so the evening animation plays.
        val (composition, greeting) = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            in 5..11 -> LottieMaster.loginMorningLottieComposition to R.string.greeting_morning
            in 12..16 -> LottieMaster.loginDayLottieComposition to R.string.greeting_day
            in 17..22 -> LottieMaster.loginEveningLottieComposition to R.string.greeting_evening
            else -> LottieMaster.loginNightLottieComposition to R.string.greeting_night
        }
        // A composition not loaded yet leaves the view's current one; the greeting is still set
        // and play is still called.
        composition?.let { binding.loginLottieView.setComposition(it) }
        binding.lottieGreetingTextView.text = getStringFromRemote(greeting)
        binding.loginLottieView.playAnimation()
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_enter_mode", null)
    }

    companion object {
        /**
         * The login page's mode value, kept first in every mode list given to the adapter.
         */
        private const val LOGIN_MODE = 0
    }
}
