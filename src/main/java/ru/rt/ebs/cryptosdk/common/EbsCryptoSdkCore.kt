/*
 * Runs the SDK's life cycle over one ISdkComponent held in sdkComponent. init builds and starts a
 * core component, wraps it, and shares it with EbsVerificationActivity through a static field.
 * Each verification call then sets a result handler, starts a flow and opens that screen, and
 * release tears it all down. Any call that reads component before a finished init, or after
 * release, throws NotInitializedSdkEbsException. Results reach the host listener through
 * handleRequest, which moves them onto the main thread.
 */
package ru.rt.ebs.cryptosdk.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import ru.rt.ebs.cryptosdk.core.EbsCryptoCore
import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.NotInitializedSdkEbsException
import ru.rt.ebs.cryptosdk.core.common.entities.models.IEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.IProdEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.networkClient.entities.INetworkClient
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationListener
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationResult
import ru.rt.ebs.cryptosdk.di.ISdkComponent
import ru.rt.ebs.cryptosdk.di.SdkComponentBuilder
import ru.rt.ebs.cryptosdk.entities.models.FZ115VerificationRequest
import ru.rt.ebs.cryptosdk.entities.models.FaceOnlyVerificationRequest
import ru.rt.ebs.cryptosdk.entities.models.FaceWithPassiveLivenessVerificationRequest
import ru.rt.ebs.cryptosdk.presentation.verification.EbsVerificationActivity

/**
 * The SDK's entry: start (CryptoPro licence, device registration), the three verifications (each
 * opens the verification screen from [Context] and hands its result to an [IVerificationListener]),
 * the host's network client, release.
 */
abstract class EbsCryptoSdkCore : EbsCryptoCore() {
    /**
     * Null before init, after release, and after an init whose initialize threw; the component
     * getter turns the null into NotInitializedSdkEbsException.
     */
    private var sdkComponent: ISdkComponent? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private val component: ISdkComponent
        get() = sdkComponent ?: throw NotInitializedSdkEbsException()

    /** The production config the caller's config must match. */
    protected abstract fun referenceConfig(context: Context): IProdEbsCryptoSdkConfig

    /** Blocking (network): call off the main thread. */
    fun init(context: Context, config: IEbsCryptoSdkConfig, registrationToken: Token, licenseSerial: Token) {
        // A second init first releases the earlier component, so at most one core is live; if a
        // later step throws, the SDK is left uninitialized.
        release()
        val coreComponent = createCoreComponent(context.applicationContext, referenceConfig(context), config)
        coreComponent.initialize(registrationToken, licenseSerial)
        // Assigned only after initialize returns, so a failed start never leaves a half-ready
        // component reachable from the SDK or from the screen.
        sdkComponent = SdkComponentBuilder().build(coreComponent).also { EbsVerificationActivity.sdkComponent = it }
    }

    fun getNetworkClient(): INetworkClient = component.coreComponent.networkClient

    fun initVerificationFZ115(context: Context, request: FZ115VerificationRequest, listener: IVerificationListener) {
        // The handler is set before the flow is created and the screen opened, so a result
        // produced at any point of the flow has somewhere to go; each call replaces the previous
        // listener's handler.
        component.coreComponent.setVerificationResultHandler(VerificationResultHandler(this, listener))
        component.initVerificationFZ115(request)
        openVerificationScreen(context)
    }

    fun initVerificationFaceOnly(context: Context, request: FaceOnlyVerificationRequest, listener: IVerificationListener) {
        component.coreComponent.setVerificationResultHandler(VerificationResultHandler(this, listener))
        component.initVerificationFaceOnly(request)
        openVerificationScreen(context)
    }

    fun initVerificationFaceWithPassiveLiveness(context: Context, request: FaceWithPassiveLivenessVerificationRequest, listener: IVerificationListener) {
        component.coreComponent.setVerificationResultHandler(VerificationResultHandler(this, listener))
        component.initVerificationFaceWithPassiveLiveness(request)
        openVerificationScreen(context)
    }

    private fun openVerificationScreen(context: Context) {
        val intent = Intent(context, EbsVerificationActivity::class.java)
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Hands [result] to [listener] on the main thread. */
    fun handleRequest(listener: IVerificationListener, result: VerificationResult) {
        // Posted even when already on the main thread, so the listener always runs later, from the
        // main looper's queue.
        mainHandler.post { listener.onVerificationResult(result) }
    }

    fun release() {
        sdkComponent?.release()
        sdkComponent = null
        EbsVerificationActivity.sdkComponent = null
    }
}
