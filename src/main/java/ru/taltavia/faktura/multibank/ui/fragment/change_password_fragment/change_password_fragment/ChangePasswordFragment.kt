/*
 * Drives the password-change screen from a single LiveData of results. On first creation it asks
 * the view model to load the selected bank's policy; each edit of the new password and each submit
 * redraw the rule checklist through ValidatorDifferential, and the submit passes all three fields
 * to changePassword. The observer then sets the button, the two result panels and the form from
 * whichever ChangeResult arrives.
 */
package ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentChangePasswordBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.ValidatorDifferential
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements.PasswordRequirementsDialog

/** Old password, new password twice, checked against the bank's policy, then the result. */
@AndroidEntryPoint
class ChangePasswordFragment : Hilt_ChangePasswordFragment() {

    private val viewModel: ChangePasswordFragmentViewModel by viewModels()
    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentChangePasswordBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bankId = BanksHelper.getSelectedBankId().toString()
        // On recreation from saved state the policy fetch is skipped.
        if (savedInstanceState == null) viewModel.loadPolicy(bankId)
        binding.changePasswordBackButton.setOnClickListener { onBackPressed() }
        binding.changePasswordRecommendations.setOnClickListener { showDialog(PasswordRequirementsDialog()) }
        binding.newPassword.showPasswordBtn()
        binding.newPassword.setCallable { binding.changePasswordTipsList.update(ValidatorDifferential.differentValidate(newPassword())) }
        binding.changePasswordButton.setOnClickListener {
            binding.changePasswordTipsList.update(ValidatorDifferential.differentValidate(newPassword()))
            // Null field values become empty strings, so an empty old password reaches the view
            // model's OLD_EMPTY check.
            viewModel.changePassword(
                bankId, binding.oldPassword.value.orEmpty(), newPassword(), binding.reEnterNewPassword.value.orEmpty()
            )
        }
        // LiveData replays its last value to a recreated view. For Invalid(NOT_EQUAL): button
        // enabled, success panel gone, error panel shown with change_password_not_equal, form
        // still visible.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            binding.changePasswordButton.isEnabled = result !is ChangePasswordFragmentViewModel.ChangeResult.Progress
            binding.changePasswordPositiveResult.visibility =
                if (result is ChangePasswordFragmentViewModel.ChangeResult.Success) View.VISIBLE else View.GONE
            binding.changePasswordNegativeResult.visibility = when (result) {
                is ChangePasswordFragmentViewModel.ChangeResult.Error -> {
                    // A null message falls back to the network_error string.
                    binding.changePasswordNegativeResultText.text = result.message ?: getString(R.string.network_error)
                    View.VISIBLE
                }
                is ChangePasswordFragmentViewModel.ChangeResult.Invalid -> {
                    // getValue throws for a FormError absent from ERRORS; ERRORS maps all four
                    // values.
                    binding.changePasswordNegativeResultText.setText(ERRORS.getValue(result.error))
                    View.VISIBLE
                }
                else -> View.GONE
            }
            // On Success the form is hidden and only the success panel stays.
            binding.content.visibility =
                if (result is ChangePasswordFragmentViewModel.ChangeResult.Success) View.GONE else View.VISIBLE
        }
    }

    private fun newPassword() = binding.newPassword.value.orEmpty()

    companion object {
        // Message resource for each local form error.
        private val ERRORS = mapOf(
            ChangePasswordFragmentViewModel.FormError.OLD_EMPTY to R.string.change_password_old_empty,
            ChangePasswordFragmentViewModel.FormError.POLICY to R.string.change_password_policy,
            ChangePasswordFragmentViewModel.FormError.SAME_AS_OLD to R.string.change_password_same,
            ChangePasswordFragmentViewModel.FormError.NOT_EQUAL to R.string.change_password_not_equal
        )

        fun newInstance() = ChangePasswordFragment()
    }
}
