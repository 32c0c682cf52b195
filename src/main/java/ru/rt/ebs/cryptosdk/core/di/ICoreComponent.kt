/*
 * Contract the SDK facade uses on the core built by each init: start the device, name where
 * results go, launch one of three verification kinds with a screen router, and release either the
 * current verification or the whole core.
 */
package ru.rt.ebs.cryptosdk.core.di

import ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.networkClient.entities.INetworkClient
import ru.rt.ebs.cryptosdk.core.verification.esia.di.IEsiaComponent
import ru.rt.ebs.cryptosdk.core.verificationFlow.di.IVerificationFlowComponent
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationRequestScheme
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationResult

interface ICoreComponent : IComponent {
    val commonComponent: ICommonComponent
    val esiaComponent: IEsiaComponent
    val verificationFlowComponent: IVerificationFlowComponent
    /**
     * The host app's HTTP client, handed out by EbsCryptoSdkCore.getNetworkClient.
     */
    val networkClient: INetworkClient

    /** CryptoPro start (licence) and device registration with the KPM server. */
    fun initialize(registrationToken: Token, licenseSerial: Token)

    /** Where the result of each verification goes. */
    fun setVerificationResultHandler(handler: (VerificationResult) -> Unit)

    /**
     * In CoreComponent each of these three ends any running verification, so only the latest
     * request's session and router are live.
     */
    fun initVerificationFZ115(verificationRequest: VerificationRequestScheme.FZ115, router: IVerificationRouter)
    fun initVerificationFaceOnly(verificationRequest: VerificationRequestScheme.FaceOnly, router: IVerificationRouter)
    fun initVerificationFaceWithPassiveLiveness(
        verificationRequest: VerificationRequestScheme.FaceWithPassiveLiveness,
        router: IVerificationRouter
    )

    /** Ends the verification's components; the core stays ready for the next one. */
    fun releaseVerification()
}
