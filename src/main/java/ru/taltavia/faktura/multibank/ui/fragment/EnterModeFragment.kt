package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Calendar
import org.koin.android.viewmodel.ext.android.viewModel
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentRegistrationModePagerBinding
import ru.taltavia.faktura.multibank.ui.adapter.ViewPagerRegistrationModeAdapter
import ru.taltavia.faktura.multibank.ui.lottie_master.LottieMaster
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.createSchemeMark
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.setVisibility

/**
 * Entry of a logged-out user: the login page in a pager (registration modes join it when the bank
 * offers them); while a login runs, its animation covers the pages.
 */
class EnterModeFragment : BaseFragment() {

    private val viewModel: EnterModeFragmentViewModel by viewModel()

    private lateinit var binding: FragmentRegistrationModePagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRegistrationModePagerBinding.inflate(inflater, container, false)
        val titles = listOf(getStringFromRemote(R.string.enter))
        binding.registrationModeViewPager.adapter =
            ViewPagerRegistrationModeAdapter(listOf(LOGIN_MODE), titles, null, 0, childFragmentManager)
        binding.registrationModeTabLayout.setupWithViewPager(binding.registrationModeViewPager)
        binding.backButton.setOnClickListener { onBackPressed() }
        createSchemeMark(binding.root)
        viewModel.loginAnimationLiveData.observe(viewLifecycleOwner) { inProgress ->
            binding.lottieFrameEnterMode.setVisibility(inProgress)
            binding.content.setVisibility(!inProgress)
            if (inProgress) showLoginAnimation() else binding.loginLottieView.cancelAnimation()
        }
        return binding.root
    }

    /** The animation and greeting of the time of day, once LottieMaster has loaded them. */
    private fun showLoginAnimation() {
        val (composition, greeting) = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            in 5..11 -> LottieMaster.loginMorningLottieComposition to R.string.greeting_morning
            in 12..16 -> LottieMaster.loginDayLottieComposition to R.string.greeting_day
            in 17..22 -> LottieMaster.loginEveningLottieComposition to R.string.greeting_evening
            else -> LottieMaster.loginNightLottieComposition to R.string.greeting_night
        }
        composition?.let { binding.loginLottieView.setComposition(it) }
        binding.lottieGreetingTextView.text = getStringFromRemote(greeting)
        binding.loginLottieView.playAnimation()
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_enter_mode", null)
    }

    companion object {
        private const val LOGIN_MODE = 0
    }
}
