/*
 * Shows a certificate-synchronization screen, then registers the user certificate once the
 * device-security check passes. The status response is read from the fragment arguments in
 * onCreateView and sent to the view model to load the form; formParamsLiveData then fills the
 * screen through setForm. The action button starts the security check, whose result arrives on
 * promptManager.biometricResultLiveData; success calls registerUserCert, and
 * registerUserCertLiveData either opens the final screen or handles the error. Observers are
 * attached before the form request is sent. A confirmation code re-enters the flow through
 * onReconfirmClicked.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentSynchronizeFcontrolBinding
import ru.taltavia.faktura.multibank.global_features.BiometricPromptManager
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.ui.fragment.askConfirmCode
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolViewModel.Result.CustomError
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolViewModel.Result.FormParamsSuccess
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolViewModel.Result.Progress
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolViewModel.Result.UserCertSuccess
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.UserCertSynchronizationStatusResponse.SynchronizationStatus
import ru.taltavia.faktura.multibank.ui.view.ProgressDialogViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.image.ImageWorker
import ru.taltavia.faktura.network.request.Request

@AndroidEntryPoint
class SynchronizeFcontrolFragment : Hilt_SynchronizeFcontrolFragment() {

    /**
     * Scoped to this fragment, so its LiveData values outlive view recreation but not the fragment
     * itself.
     */
    private val viewModel: SynchronizeFcontrolViewModel by viewModels()

    /**
     * Kept across view recreation: the layout is inflated only on the first onCreateView, and
     * later calls reuse the same view tree.
     */
    private lateinit var binding: FragmentSynchronizeFcontrolBinding
    private var imageWorker: ImageWorker? = null
    /**
     * Holds the status parsed from the arguments; it is sent with the form request and chooses the
     * action button label in setForm.
     */
    private var synchronizationStatusResponse: UserCertSynchronizationStatusResponse? = null

    private var viewState: ProgressDialogViewState? = null

    /**
     * Lazy, so the activity is read only on first use, after the fragment is attached; the cast
     * throws if the host is not an AppCompatActivity.
     */
    private val promptManager by lazy { BiometricPromptManager(activity as AppCompatActivity) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Analytics.logEvent("create_key_couple_show_screen")
        if (!::binding.isInitialized) {
            binding = FragmentSynchronizeFcontrolBinding.inflate(inflater, container, false)
        }
        // Stays null when there are no arguments or the stored value is not a
        // UserCertSynchronizationStatusResponse.
        synchronizationStatusResponse = arguments?.let {
            // The typed getParcelable overload exists only since API 33
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(
                    SYNCHRONIZATION_STATUS_RESPONSE,
                    UserCertSynchronizationStatusResponse::class.java,
                )
            } else {
                // The untyped call plus a safe cast gives null, not an exception, for a Parcelable
                // of another type.
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(SYNCHRONIZATION_STATUS_RESPONSE) as? UserCertSynchronizationStatusResponse
            }
        }
        observe()

        // A null status is passed through unchanged.
        viewModel.getUserCertSynchronizationFormParams(synchronizationStatusResponse?.status)
        initUi()
        return binding.root
    }

    override fun getViewState(): ViewStateInterface? {
        return viewState
    }

    private fun observe() {
        // Only Progress shows the spinner, and both form success and error hide it;
        // UserCertSuccess is ignored here because it comes only from the registration stream.
        viewModel.formParamsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is FormParamsSuccess -> {
                    setForm(it.form)
                    binding.synchronizeFcontrolProgress.progress.visibility = View.GONE
                }

                is Progress -> {
                    binding.synchronizeFcontrolProgress.progress.visibility = View.VISIBLE
                }

                is CustomError -> {
                    binding.synchronizeFcontrolProgress.progress.visibility = View.GONE
                }

                is UserCertSuccess -> {}
            }
        }
        // Only AuthenticationSuccess goes on to registration. With no device security set, the
        // user is sent to IncreaseDeviceSecurityFragment, errors are only logged, and every other
        // result is ignored.
        promptManager.biometricResultLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                BiometricPromptManager.BiometricResult.AuthenticationNotSet -> {
                    Analytics.logEventWithInfo(
                        "create_key_couple_password_check_result",
                        "not_set",
                    )
                    innerClick(IncreaseDeviceSecurityFragment.newInstance())
                }

                BiometricPromptManager.BiometricResult.AuthenticationSuccess -> {
                    Analytics.logEventWithInfo(
                        "create_key_couple_password_check_result",
                        "success",
                    )
                    viewModel.registerUserCert()
                }

                is BiometricPromptManager.BiometricResult.AuthenticationError -> {
                    Analytics.logEventWithInfo(
                        "create_key_couple_password_check_result",
                        "failure",
                    )
                }

                else -> {}
            }
        }
        viewModel.registerUserCertLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is FormParamsSuccess -> {}
                is Progress -> {
                    binding.synchronizeFcontrolProgress.progress.visibility = View.VISIBLE
                }

                is UserCertSuccess -> {
                    binding.synchronizeFcontrolProgress.progress.visibility = View.GONE
                    replaceLastFragment(
                        FcontrolSynchronizationFinalFragment.newInstance(
                            it.registerUserCertResponse,
                        ),
                    )
                }

                is CustomError -> {
                    binding.synchronizeFcontrolProgress.progress.visibility = View.GONE
                    // Short-circuit: the generic error dialog appears only when askConfirmCode
                    // returns false. If a code is requested, the flow resumes in
                    // onReconfirmClicked.
                    askConfirmCode(it.customRequestException, null) || showCustomErrorDialog(it.customRequestException)
                }
            }
        }
    }

    /**
     * Returns at once; the outcome is delivered asynchronously to the biometricResultLiveData
     * observer set up in observe().
     */
    private fun checkDeviceSecurity() {
        promptManager.checkDeviceSecurity(requireContext())
    }

    private fun initUi() {
        binding.apply {
            // The close button behaves like the skip button: it logs "skip" and navigates back.
            synchronizeFcontrolCloseButton.setOnClickListener {
                Analytics.logEventWithInfo(
                    "create_key_couple_screen_click",
                    "skip",
                )
                onBackPressed()
            }
        }
    }

    private fun setForm(form: UserCertSynchronizationFormParamsResponse) {
        // The previous worker is passed in and replaced by the returned one, so repeated form
        // deliveries reuse or replace a single loader for this image view.
        imageWorker = ImageWorker.loadUniversalIcon(
            imageWorker,
            form.icon,
            binding.synchronizeFcontrolImage,
        )
        binding.apply {
            synchronizeFcontrolTitle.text = form.title
            synchronizeFcontrolBody.text =
                UiUtils.getHtmlFromString(
                    form.text,
                )

            // Only REISSUE_REQUIRED gets the "connect" label; any other status, including a null
            // response, gets "extend".
            if (synchronizationStatusResponse?.status == SynchronizationStatus.REISSUE_REQUIRED) {
                actionSynchronizeFcontrolButton.setText(R.string.connect.getStringFromRemote())
            } else {
                actionSynchronizeFcontrolButton.setText(R.string.extend.getStringFromRemote())
            }
            // The click only starts the security check; registration itself is triggered from the
            // biometric result observer.
            actionSynchronizeFcontrolButton.setOnClickListener {
                Analytics.logEventWithInfo(
                    "create_key_couple_screen_click",
                    "positive",
                )
                checkDeviceSecurity()
            }
            skipSynchronizeFcontrolButton.setOnClickListener {
                Analytics.logEventWithInfo(
                    "create_key_couple_screen_click",
                    "skip",
                )
                onBackPressed()
            }
        }
    }

    /**
     * Sets process-wide ApiProvider values before repeating registration with the code. A null
     * request or reqId is stored as the text "null" because toString is called on a nullable
     * value.
     */
    override fun onReconfirmClicked(code: String?, verifiedRequest: Request?) {
        ApiProvider.sure = true
        ApiProvider.reqId = (verifiedRequest?.reqId).toString()
        viewModel.registerUserCert(code)
    }

    companion object {

        /**
         * The single key shared by newInstance for writing and onCreateView for reading.
         */
        private const val SYNCHRONIZATION_STATUS_RESPONSE = "synchronization_status_response"

        @JvmStatic
        fun newInstance(synchronizationStatusResponse: UserCertSynchronizationStatusResponse): SynchronizeFcontrolFragment {
            val args = Bundle()
            // The response must be Parcelable to be put in the arguments, which lets it survive
            // fragment recreation.
            args.putParcelable(SYNCHRONIZATION_STATUS_RESPONSE, synchronizationStatusResponse)
            val fragment = SynchronizeFcontrolFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
