/*
 * Shows a payment card's full number, expiry date, holder name and CVV on a two-sided card that
 * flips with animators, while the window carries FLAG_SECURE so its contents stay out of
 * screenshots and screen recordings. onCreateView wires the views and asks the view model for the
 * number and expiry date at once, but the CVV is requested only when the show-CVV button is first
 * tapped. Results come back through one observer that fills the matching side, or hands an error
 * to resolveException, which logs an analytics event and shows an error screen or dialog. The
 * secure flag is set on creation and cleared on back navigation and in onDestroy.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentFullCardDetailsBinding
import ru.taltavia.faktura.multibank.ext.setVisibility
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.ui.BackInterface
import ru.taltavia.faktura.multibank.ui.fragment.ErrorFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsFragmentViewModel.GetFullCardDetailsResult
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.exception.CreateEphemeralPublicKeyException
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.exception.GetSecretPayloadDataException
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.request.Request

@AndroidEntryPoint
class FullCardDetailsFragment : Hilt_FullCardDetailsFragment(), BackInterface {

    /**
     * Read lazily from the bundle built by newInstance. A missing id or code falls back to an
     * empty string, while a missing holder name stays null and leaves the holder row untouched.
     */
    private val cardHolderName by lazy { arguments?.getString(CARD_HOLDER_NAME) }
    private val auxInfoCode by lazy { arguments?.getString(AUX_INFO_CODE) ?: "" }
    private val accountId by lazy { arguments?.getString(ACCOUNT_ID) ?: "" }

    private lateinit var binding: FragmentFullCardDetailsBinding
    private lateinit var frontCardSide: FrameLayout
    private lateinit var backCardSide: FrameLayout

    private val viewModel: FullCardDetailsFragmentViewModel by viewModels()

    /**
     * Makes the CVV request run once per fragment instance. It turns true as soon as the request
     * is sent, not when the CVV arrives.
     */
    private var isCvvReceived = false

    /**
     * Both sets are inflated lazily, on the first flip, because requireContext needs an attached
     * fragment. The same two sets serve both flip directions by swapping their targets.
     */
    private val frontAnimator by lazy {
        AnimatorInflater.loadAnimator(
            requireContext(),
            R.animator.card_front_animator
        ) as AnimatorSet
    }

    private val backAnimator by lazy {
        AnimatorInflater.loadAnimator(
            requireContext(),
            R.animator.card_back_animator
        ) as AnimatorSet
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses an existing binding when onCreateView runs again on the same instance, so text
        // already filled in is kept.
        if (!::binding.isInitialized) {
            binding = FragmentFullCardDetailsBinding.inflate(inflater, container, false)
        }
        // Applied before any card data is shown, so the number and CVV never appear in a frame
        // without it.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Mirrors the secure state in the view model; customBackBehaviour sets it back to false.
        viewModel.updateCustomFlagSecure(true)

        initObservers()

        if (!cardHolderName.isNullOrEmpty()) {
            binding.cardHolderContainer.setVisibility(true)
            binding.cardHolderName.text = cardHolderName
        }

        binding.fullCardDetailsBackButton.setOnClickListener { onBackPressed() }
        // Shimmer placeholders run on both sides until the observer receives that side's data.
        binding.cardFrontSide.cardFullDetailsShimmer.startShimmerAnimation()
        binding.cardBackSide.cardFullDetailsShimmer.startShimmerAnimation()
        frontCardSide = binding.cardFrontSide.root
        backCardSide = binding.cardBackSide.root
        // Scaled by density so the flip's perspective looks alike across screens: at density 2.0
        // the distance is 16000.
        val distance = 8000 * requireContext().resources.displayMetrics.density
        frontCardSide.cameraDistance = distance
        backCardSide.cameraDistance = distance
        // Each flip button disables itself on tap and is re-enabled only when the flip back to its
        // own side ends. This keeps a second tap from starting overlapping animations.
        binding.cardFrontSide.showCvvButton.setOnClickListener {
            if (!isCvvReceived) {
                Analytics.logEvent("full_card_details_show_cvv_click")
                viewModel.getCvv(accountId, auxInfoCode)
                isCvvReceived = true
            }
            showBackSideCard()
            it.isEnabled = false
        }
        binding.cardBackSide.showPanButton.setOnClickListener {
            showFrontSideCard()
            it.isEnabled = false
        }

        initCopyClickListeners()
        // The number and expiry date are requested right away, unlike the CVV.
        viewModel.getPanExpDate(accountId, auxInfoCode)

        return binding.root
    }

    private fun initObservers() {
        // Bound to the view lifecycle, so results that arrive after the view is gone are not
        // delivered to a stale binding.
        viewModel.observeViewModel(viewLifecycleOwner) {
            when (it) {
                is GetFullCardDetailsResult.Error -> {
                    resolveException(it.exception)
                }
                is GetFullCardDetailsResult.GetCvvSuccess -> {
                    binding.cardBackSide.cardFullDetailsShimmer.stopShimmerAnimation()
                    binding.cardBackSide.cardFullDetailsShimmer.setVisibility(false)
                    binding.cardBackSide.cardCvvNumber.text = it.cvv
                }
                is GetFullCardDetailsResult.GetPanExpDateSuccess -> {
                    // The outcome is carried by the key itself with a null value, the same pattern
                    // resolveException uses for failures.
                    Analytics.logEvent(
                        "full_card_details_fragment",
                        Bundle().apply {
                            putString("success", null)
                        }
                    )
                    binding.cardFrontSide.cardFullDetailsShimmer.stopShimmerAnimation()
                    binding.cardFrontSide.cardFullDetailsShimmer.setVisibility(false)
                    binding.cardFrontSide.cardExpirationDate.text = it.panExpDate.expDate
                    binding.cardFrontSide.cardFullPanNumber.text = it.panExpDate.pan
                }
            }
        }
    }

    /**
     * Each handler copies whatever text its view shows at the moment of the tap.
     */
    private fun initCopyClickListeners() {
        binding.cardFrontSide.cardNumberContainer.setOnClickListener {
            Analytics.logEvent("copy_card_number_click")
            copyData("pan", binding.cardFrontSide.cardFullPanNumber.text.toString())
        }

        binding.cardFrontSide.cardExpirationContainer.setOnClickListener {
            Analytics.logEvent("copy_card_date_click")
            copyData("date", binding.cardFrontSide.cardExpirationDate.text.toString())
        }

        binding.cardBackSide.cardCvvContainer.setOnClickListener {
            Analytics.logEvent("copy_card_cvv_click")
            copyData("cvv", binding.cardBackSide.cardCvvNumber.text.toString())
        }

        binding.cardHolderContainer.setOnClickListener {
            Analytics.logEvent("copy_card_holder_name_click")
            copyData("holder", binding.cardHolderName.text.toString())
        }
    }

    private fun copyData(label: String, value: String) {
        // Copying happens only on API 29 (Q) and later; older versions get a dialog instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val clipboard =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText(label, value)
            // The confirmation toast appears only when the clipboard service was obtained.
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip)
                Toast.makeText(requireContext(), R.string.copied, Toast.LENGTH_SHORT).show()
            }
        } else {
            showCopyUnavailableDialog()
        }
    }

    private fun showCopyUnavailableDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.copy_function_unavailable)
            .setCancelable(true)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * frontAnimator drives the side now shown (back) and backAnimator the side being revealed
     * (front), the reverse of the targets in showBackSideCard.
     */
    private fun showFrontSideCard() {
        frontAnimator.setTarget(backCardSide)
        backAnimator.setTarget(frontCardSide)
        // Every flip adds fresh listeners, so the end handler clears all listeners on the set,
        // including the start listener added below. Otherwise they would pile up and fire again on
        // later flips.
        frontAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                binding.cardBackSide.root.setVisibility(false)
                p0.removeAllListeners()
                binding.cardFrontSide.showCvvButton.isEnabled = true
                binding.cardFrontSide.cardExpirationContainer.isEnabled = true
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        // Makes the incoming side visible before it rotates in, and blocks the expiry copy tap
        // while the card is turning.
        frontAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
                binding.cardFrontSide.cardExpirationContainer.isEnabled = false
                binding.cardFrontSide.root.setVisibility(true)
            }
        })
        frontAnimator.start()
        backAnimator.start()
    }

    /**
     * Mirror of showFrontSideCard: the front side rotates out, the back side rotates in, and the
     * show-PAN button is re-enabled when the flip ends.
     */
    private fun showBackSideCard() {
        frontAnimator.setTarget(frontCardSide)
        backAnimator.setTarget(backCardSide)
        frontAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                binding.cardFrontSide.root.setVisibility(false)
                p0.removeAllListeners()
                binding.cardBackSide.showPanButton.isEnabled = true
                binding.cardFrontSide.cardExpirationContainer.isEnabled = true
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        frontAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
                binding.cardFrontSide.cardExpirationContainer.isEnabled = false
                binding.cardBackSide.root.setVisibility(true)
            }
        })
        frontAnimator.start()
        backAnimator.start()
    }

    /**
     * Builds an analytics bundle whose key holds the failure text, then chooses the reaction by
     * exception type. Key-generation and decryption failures, plus anything unknown, replace the
     * screen with the generic error.
     */
    private fun resolveException(e: Exception) {
        val eventParams = Bundle()
        when (e) {
            is CustomRequestException -> {
                eventParams.putString("failure: ${e.message}", null)
                showCustomErrorDialog(e)
            }
            is CreateEphemeralPublicKeyException -> {
                eventParams.putString("failure: ошибка генерации публичного ключа", null)
                showDefaultErrorScreen()
            }
            is GetSecretPayloadDataException -> {
                eventParams.putString("failure: ошибка расшифровки", null)
                showDefaultErrorScreen()
            }
            else -> {
                eventParams.putString(
                    "failure: ${getStringFromRemote(R.string.something_went_wrong)}",
                    null
                )
                showDefaultErrorScreen()
            }
        }
        Analytics.logEvent("full_card_details_fragment", eventParams)
    }

    /**
     * Replaces this fragment with a generic error screen, so the card details are no longer
     * reachable from it.
     */
    private fun showDefaultErrorScreen() {
        replaceLastFragment(
            ErrorFragment.newInstance(
                getStringFromRemote(R.string.something_went_wrong),
                getStringFromRemote(R.string.try_again_later)
            )
        )
    }

    override fun showCustomErrorDialog(
        ex: CustomRequestException?,
        request: Request?,
        typeListener: Int
    ): Boolean {
        // Only errorCode -101 is handled here. Its message is split at the first dot into a title
        // and a description.
        return if (ex != null && ex.errorCode == -101) {
            var title = getStringFromRemote(R.string.something_went_wrong)
            var description = getStringFromRemote(R.string.empty_string)
            ex.message?.let {
                // With limit 2, "Title. More. Text" gives title "Title" and description " More.
                // Text", including the leading space. A message with no dot leaves the description
                // as the empty-string resource.
                val splitList = it.split(".", limit = 2)
                title = splitList[0]
                if (splitList.size == 2) {
                    description = splitList[1]
                }
            }

            replaceLastFragment(
                ErrorFragment.newInstance(title, description)
            )
            true
        } else {
            // Every other case, including a null exception, goes to the inherited handling.
            super.showCustomErrorDialog(ex, request, typeListener)
        }
    }

    /**
     * Stores the verified request's id in ApiProvider, then repeats the number and expiry request
     * with the confirmation code. The CVV is not re-requested here.
     */
    override fun onReconfirmClicked(code: String?, verifiedRequest: Request?) {
        ApiProvider.sure = true
        ApiProvider.reqId = verifiedRequest?.reqId.toString()
        viewModel.getPanExpDate(accountId, auxInfoCode, code)
    }

    override fun getViewState(): ViewStateInterface? {
        return null
    }

    /**
     * Clears the secure flag when the fragment is destroyed without going through
     * customBackBehaviour.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Clears both the window flag and the view-model state before leaving, then returns false.
     */
    override fun customBackBehaviour(): Boolean {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        viewModel.updateCustomFlagSecure(false)
        return false
    }

    companion object {
        private const val CARD_HOLDER_NAME = "card_holder_name"
        private const val AUX_INFO_CODE = "aux_info_code"
        private const val ACCOUNT_ID = "account_id"

        /**
         * The account id is stored as text, so 42L becomes "42", and is read back as a String by
         * accountId.
         */
        fun newInstance(
            cardHolderName: String,
            auxInfoCode: String,
            accountId: Long
        ): FullCardDetailsFragment {
            return FullCardDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(CARD_HOLDER_NAME, cardHolderName)
                    putString(AUX_INFO_CODE, auxInfoCode)
                    putString(ACCOUNT_ID, accountId.toString())
                }
            }
        }
    }
}
