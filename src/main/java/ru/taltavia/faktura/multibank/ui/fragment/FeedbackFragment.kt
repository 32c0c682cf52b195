/*
 * Shows a feedback form, loads its data through the view model, validates what the user enters and
 * sends it. onCreateView builds the views, registers the result observer and then asks for the
 * form. A loaded form reaches initUi, which fills the email and attaches validators. Pressing send
 * runs validate, and only then passes the field values and the bank email to the view model. A
 * progress or custom-error result toggles the send button, and an error or success result replaces
 * this screen with another fragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentFeedbackBinding
import ru.taltavia.faktura.multibank.model.FeedbackForm
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.setVisibility
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * Экран "Обратная связь"
 */
@AndroidEntryPoint
class FeedbackFragment : Hilt_FeedbackFragment() {

    private val viewModel: FeedbackFragmentViewModel by viewModels()

    private var binding: FragmentFeedbackBinding? = null

    private var currentViewState: ViewStateInterface? = null

    override fun getViewState() = currentViewState

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is only created when none exists, so a second onCreateView call reuses the
        // views that were already inflated.
        if (binding == null) {
            binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        }

        // getViewState returns this object, and the observer uses it to show and hide progress.
        currentViewState = ViewState(binding!!.root, savedInstanceState, true)
        initObserver()
        viewModel.getFeedbackForm()

        binding?.sendBtn?.setOnClickListener {
            Analytics.logEvent("suggestions_and_feedback_send_click")
            if (validate()) {
                // The branch id is null when the spinner has no value. The bank email is null when
                // newInstance was called without one.
                viewModel.sendFeedback(
                    binding?.subject?.text.toString(),
                    binding?.message?.text.toString(),
                    binding?.emailClient?.text.toString(),
                    binding?.branchSpinner?.valueId?.toString(),
                    arguments?.getString(BANK_EMAIL_KEY)
                )
            }
        }

        binding!!.feedbackBackButton.setOnClickListener {
            onBackPressed()
        }

        return binding!!.root
    }

    private fun initObserver() = viewModel.observeViewModel(viewLifecycleOwner, { result ->
        when {
            // Progress and SendFeedbackSuccess are checked with ==, while the other results are
            // matched by type because they carry data.
            result == FeedbackFragmentViewModel.FeedbackResult.Progress -> {
                currentViewState?.progressShow()
                binding!!.sendBtn.isEnabled = false
            }

            result is FeedbackFragmentViewModel.FeedbackResult.CustomError -> {
                currentViewState?.progressHide()
                showCustomErrorDialog(result.customRequestException)
                binding!!.sendBtn.isEnabled = true
            }

            // This branch does not hide progress or re-enable the button, because the whole screen
            // is replaced.
            result is FeedbackFragmentViewModel.FeedbackResult.Error -> {
                replaceLastFragment(
                    ErrorFragment.newInstance(
                        getStringFromRemote(R.string.something_went_wrong),
                        getStringFromRemote(R.string.try_again_later),
                    )
                )
            }

            result is FeedbackFragmentViewModel.FeedbackResult.GetFormSuccess -> {
                currentViewState?.progressHide()
                initUi(result.form)
            }

            result == FeedbackFragmentViewModel.FeedbackResult.SendFeedbackSuccess -> {
                Analytics.logEvent("suggestions_and_feedback_final_Fragment")
                replaceLastFragment(
                    SuccessFragment.newInstance(
                        R.drawable.ic_feedback_send,
                        getStringFromRemote(R.string.feedback_success_message),
                        null
                    )
                )
            }
        }
    })

    private fun initUi(form: FeedbackForm) {
        binding!!.emailClient.setText(form.clientEmail)
        binding!!.emailClient.addValidator(Validator.REQUIRED_VALIDATOR)
        binding!!.emailClient.setSingleLine(true)

        binding!!.subject.addValidator(Validator.REQUIRED_VALIDATOR)
        binding!!.subject.addValidator(Validator.maxLength(100))
        binding!!.subject.setSingleLine(true)
        binding!!.message.addValidator(Validator.REQUIRED_VALIDATOR)

        // The spinner is hidden when branches is null or empty. In that case validate skips it, so
        // its required validator has no effect.
        binding!!.branchSpinner.setVisibility(!form.branches.isNullOrEmpty())
        binding!!.branchSpinner.validateLoadedData(form.branches)
        binding!!.branchSpinner.setEmptyDefValue()
        binding!!.branchSpinner.addValidator(Validator.REQUIRED_VALIDATOR)
    }

    private fun validate(): Boolean {
        // This is evaluated before the && chain below, so the spinner shows its error even when an
        // earlier field fails.
        val branchesValid = if (binding!!.branchSpinner.isVisible) binding!!.branchSpinner.validate() else true
        // Because && stops at the first false, an invalid email means subject and message are
        // never validated and show no error.
        return validateEmail() && binding!!.subject.validate() && binding!!.message.validate() && branchesValid
    }

    private fun validateEmail(): Boolean {
        if (!binding!!.emailClient.validate()) {
            return false
        }

        val pattern = Pattern.compile("^[\\w.+-]+@([\\w-]+\\.)+[\\w-]{2,}\$")
        return if (!pattern.matcher(binding!!.emailClient.text).matches()) {
            binding!!.emailClient.showError(getStringFromRemote(R.string.invalid_email))
            false
        } else {
            true
        }
    }

    companion object {

        private const val BANK_EMAIL_KEY = "bank_email_key"

        /**
         * The key is always stored, even with a null value. The send click reads it back from
         * arguments.
         */
        fun newInstance(bankEmail: String? = null) = FeedbackFragment().apply {
            arguments = Bundle().apply {
                putString(BANK_EMAIL_KEY, bankEmail)
            }
        }
    }
}
