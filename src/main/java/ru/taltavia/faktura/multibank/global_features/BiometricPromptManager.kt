/*
 * Runs a device-auth check and then a system biometric prompt, publishing the outcome as a
 * BiometricResult through LiveData. checkDeviceSecurity is the entry point: it either posts
 * AuthenticationNotSet or calls showBiometricPrompt. That method tries to wrap a key-store private
 * key in a signing CryptoObject and builds the prompt from the available auth type. The shared
 * callback turns the prompt's success or error into a posted result.
 */
package ru.taltavia.faktura.multibank.global_features

import android.content.Context
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.security.Signature

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.FControlAuthUtil
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.FControlKeyStoreUtil
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.analytics.Analytics

class BiometricPromptManager(
    private val activity: AppCompatActivity,
) {
    /**
     * Assigned only when a private key is found and never cleared, so a value from an earlier call
     * stays.
     */
    private var cryptoObject: BiometricPrompt.CryptoObject? = null
    /**
     * postValue lets the callback post from any thread; observers still receive on the main
     * thread.
     */
    private val _resultMutableLiveData = MutableLiveData<BiometricResult>()
    val biometricResultLiveData: LiveData<BiometricResult>
        get() = _resultMutableLiveData

    /**
     * Only error and success are forwarded; a non-matching attempt posts nothing, and the prompt
     * stays open.
     */
    private val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            _resultMutableLiveData.postValue(BiometricResult.AuthenticationError(errString.toString()))
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            _resultMutableLiveData.postValue(BiometricResult.AuthenticationSuccess)
        }
    }

    /**
     * -1 from the auth utilities means no type. For example, possible -1 skips the first check;
     * available -1 with no lock screen then posts AuthenticationNotSet. Any other combination
     * shows the prompt.
     */
    fun checkDeviceSecurity(context: Context) {
        val possibleAuthType: Int = FControlAuthUtil.getPossibleAuthType(context)
        val availableAuthType: Int = FControlAuthUtil.getAvailableAuthType(context)
        val isLockScreenEnabled = FControlAuthUtil.isLockScreenEnabled(context)
        // A device that supports a type but doesn't have it available is reported as not set.
        if (possibleAuthType != -1 && availableAuthType != possibleAuthType) {
            // девайс не поддерживает
            _resultMutableLiveData.postValue(BiometricResult.AuthenticationNotSet)
        } else if (availableAuthType == -1 && !isLockScreenEnabled) {
            // девайс не настроил android
            _resultMutableLiveData.postValue(BiometricResult.AuthenticationNotSet)
        } else {
            showBiometricPrompt()
        }
    }

    private fun showBiometricPrompt() {
        // A failure to build the signature, such as an invalidated key, is logged and swallowed;
        // the prompt is still shown, without crypto.
        try {
            val privateKey = FControlKeyStoreUtil.getPrivateKey()
            if (privateKey != null) {
                // The signature is initialised for signing, so a key that needs user auth can be
                // used once this prompt succeeds.
                val signature: Signature = Signature.getInstance("SHA256withRSA")
                signature.initSign(privateKey.privateKey)
                cryptoObject = BiometricPrompt.CryptoObject(signature)
            }
        } catch (e: Exception) {
            Log.d("medoed", "KeyPermanentlyInvalidatedException: $e")
            Analytics.logEvent("cannot generate cryptoObject for Fcontrol")
        }

        // Read again here rather than passed in, so it reflects the state at the moment the prompt
        // is built.
        val authType: Int = FControlAuthUtil.getAvailableAuthType(FakturaApp.getContext())
        val executor = ContextCompat.getMainExecutor(FakturaApp.getContext())
        val promptInfoBuilder = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getStringFromRemote(R.string.connect_a_digital_signature))
            .setAllowedAuthenticators(
                if (authType == -1) BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL else authType
            )
        // The library forbids a negative button when device credential is allowed, so it is set
        // only outside that -1 case.
        if (authType != -1) {
            promptInfoBuilder.setNegativeButtonText(getStringFromRemote(R.string.negative))
        }
        val promptInfo: BiometricPrompt.PromptInfo = promptInfoBuilder.build()
        // Created on each call and bound to the activity, with callbacks on the main executor.
        val biometricPrompt = BiometricPrompt(
            activity,
            executor,
            authenticationCallback
        )

        // Crypto-backed auth is used only when a CryptoObject exists and a specific auth type is
        // available; otherwise plain auth is run.
        if (cryptoObject != null && authType != -1) {
            cryptoObject?.also {
                biometricPrompt.authenticate(promptInfo, it)
            }
        } else {
            biometricPrompt.authenticate(promptInfo)
        }
    }


    /**
     * Of these, this class posts AuthenticationSuccess, AuthenticationError and
     * AuthenticationNotSet.
     */
    interface BiometricResult {

        /** Authentication was successful. Process the result. */
        object AuthenticationSuccess : BiometricResult

        /** The user’s finger was recognized, but did not match any of the fingerprints registered on the device. Capture the fingerprint again. */
        object AuthenticationFailed : BiometricResult

        /** An unrecoverable error occurred. An error message is provided. */
        class AuthenticationError(
            val error: String
        ) : BiometricResult

        /** User hadn't configured authentication on the device */
        object AuthenticationNotSet : BiometricResult
    }
}
