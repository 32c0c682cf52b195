/*
 * Drives the first screen of remote identification from the view model's state. It shows the
 * information text, a progress indicator and the start button, runs the SDK when a token state
 * arrives, and moves to the questionnaire on Verified. Starting the SDK reads every address and
 * token from the params map, initializes the SDK off the main thread, and opens the FZ-115
 * verification with this fragment as listener. Every outcome, including a failure while starting,
 * returns through onVerificationResult to the view model, so the screen changes only via the state
 * observer.
 */
package ru.taltavia.faktura.multibank.ui.fragment.ebs.starting_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import java.net.URI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.viewmodel.ext.android.viewModel
import ru.rt.ebs.cryptosdk.EbsCryptoSdk
import ru.rt.ebs.cryptosdk.core.common.entities.models.IProdEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationListener
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationRequestScheme
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationResult
import ru.rt.ebs.cryptosdk.entities.models.FZ115VerificationRequest
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.ebs.questionnaire_fragment.RbiQuestionnaireFragment
import ru.taltavia.faktura.multibank.ui.fragment.ebs.starting_fragment.RbiStartingFragmentViewModel.State

/**
 * The start of remote identification: what it is, then the bank's token, with which the SDK starts
 * its FZ-115 verification (Gosuslugi login and a video); a verified client goes on to the questionnaire.
 */
class RbiStartingFragment : BaseFragment(), IVerificationListener {

    private val viewModel: RbiStartingFragmentViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rbi_starting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = view.findViewById<TextView>(R.id.rbiStartingText)
        val progress = view.findViewById<View>(R.id.rbiStartingProgress)
        val button = view.findViewById<Button>(R.id.rbiStartingButton)
        button.setOnClickListener { viewModel.start() }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            progress.isVisible = state is State.Progress || state is State.Token
            button.isEnabled = !progress.isVisible
            when (state) {
                is State.Information -> text.setText(R.string.rbi_starting_text)
                is State.Token -> startVerification(state.token)
                is State.Error -> text.text = state.message ?: getString(R.string.rbi_error)
                State.Cancelled -> text.setText(R.string.rbi_cancelled)
                State.Verified -> replaceLastFragment(RbiQuestionnaireFragment())
                else -> Unit
            }
        }
        // Loads the information only for a fresh view model; a re-created view reuses whatever
        // state the view model already holds.
        if (viewModel.state.value == null) viewModel.loadInformation()
    }

    /** Starts the SDK (licence, device registration: blocking, off the main thread), then its verification. */
    private fun startVerification(token: RbiGetInitTokenAndParamsResponse) {
        // Taken before the coroutine starts, so the SDK calls get the activity that was attached
        // when the token state arrived.
        val activity = requireActivity()
        val params = token.params.orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A missing or malformed adapterApiUri throws here and is reported through the
                // catch below as a verification error. A missing licenseSerial, sid or
                // consumerApiToken is not rejected but passed on empty.
                val adapterApiUri = URI(params["adapterApiUri"])
                val config = object : IProdEbsCryptoSdkConfig {
                    // The SDK accepts only its production servers.
                    override val kpmApiUri = URI(getString(R.string.ebssdk_prod_kpm_api_uri))
                    override val instructionsApiUri = URI(getString(R.string.ebssdk_prod_instructions_api_uri))
                    // Only the adapter's host is allowed as a redirect target.
                    override val allowedRedirectHosts = setOf(adapterApiUri.host)
                }
                withContext(Dispatchers.IO) {
                    EbsCryptoSdk.init(activity.applicationContext, config, Token(token.initToken), Token(params["licenseSerial"].orEmpty()))
                }
                val scheme = VerificationRequestScheme.FZ115(
                    Token(params["sid"].orEmpty()), Token(params["consumerApiToken"].orEmpty()),
                    adapterApiUri, URI(params["consumerApiUri"])
                )
                // Called on the main thread after init has returned, with this fragment receiving
                // the result.
                EbsCryptoSdk.initVerificationFZ115(activity, FZ115VerificationRequest(scheme), this@RbiStartingFragment)
                viewModel.verificationOpened()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Exceptions other than cancellation are turned into an SDK error result, so start
                // failures follow the same path as verification errors.
                onVerificationResult(VerificationResult.Error(e))
            }
        }
    }

    override fun onVerificationResult(result: VerificationResult) = viewModel.verificationFinished(result)
}
