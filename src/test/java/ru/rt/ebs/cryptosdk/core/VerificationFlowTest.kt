/*
 * Drives whole verification flows end to end under Robolectric. runFlow registers with the
 * registration token and starts a FaceOnly or FZ115 session whose result callback fills a blocking
 * queue. It then builds a VerificationFlowController over a state factory that reads every
 * dependency from the inner Bridge. Bridge is also the router, so each screen a state opens is
 * recorded in Bridge.screens and answered later with an Event emitted on the single screens
 * executor. The tests compare the result and the exact sequence of screen names, and a run ends
 * only after closeVerification releases the latch.
 */
package ru.rt.ebs.cryptosdk.core

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException
import ru.rt.ebs.cryptosdk.core.common.entities.models.SdkDispatchers
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.di.IVerificationFlowBridge
import ru.rt.ebs.cryptosdk.core.initialization.controllers.InitializationController
import ru.rt.ebs.cryptosdk.core.instructions.di.InstructionsModule
import ru.rt.ebs.cryptosdk.core.instructions.entities.models.InstructionsConfig
import ru.rt.ebs.cryptosdk.core.metadata.di.MetadataModule
import ru.rt.ebs.cryptosdk.core.network.entities.models.AdapterApiLabel
import ru.rt.ebs.cryptosdk.core.network.entities.models.ConsumerApiLabel
import ru.rt.ebs.cryptosdk.core.network.entities.models.EbsApiLabel
import ru.rt.ebs.cryptosdk.core.network.entities.models.InstructionsApiLabel
import ru.rt.ebs.cryptosdk.core.network.entities.models.RegistrationApiLabel
import ru.rt.ebs.cryptosdk.core.registration.di.RegistrationModule
import ru.rt.ebs.cryptosdk.core.security.controllers.ISecurityController
import ru.rt.ebs.cryptosdk.core.security.entities.cryptopro.CryptoProSecurityInitializationManager
import ru.rt.ebs.cryptosdk.core.storage.di.StorageModule
import ru.rt.ebs.cryptosdk.core.storage.keystore.KeyStorageManager
import ru.rt.ebs.cryptosdk.core.storage.keystore.MemoryKeyStorage
import ru.rt.ebs.cryptosdk.core.verification.adapter.di.AdapterModule
import ru.rt.ebs.cryptosdk.core.verification.consumer.di.ConsumerModule
import ru.rt.ebs.cryptosdk.core.verification.ebs.di.EbsModule
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models.EsiaAuthenticationUrl
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.NegotiateHandler
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.PhotoHandler
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.VerificationFlowController
import ru.rt.ebs.cryptosdk.core.verificationFlow.di.VerificationSessionModule
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.factory.VerificationFlowFactory
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.factory.VerificationStateFactory
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationRequestScheme
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationResult
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The verification flows through their states against the server stand-ins, the router standing
 * in for the screens (the ESIA page is answered by posting its login form). It starts behind two checks that cannot pass here: the production lock (the
 * clients trust the stand-in's certificate) and the CryptoPro/app integrity check of the Start
 * state (a security controller that verifies nothing stands in for it).
 */
@RunWith(RobolectricTestRunner::class)
class VerificationFlowTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One client factory per test instance: runFlow adds the adapter and consumer APIs to it, and
     * Bridge takes every client it builds from it.
     */
    private val factory = SdkServerStandIns.clientFactory()
    private val dispatchers = SdkDispatchers()
    /**
     * A single thread, so flow creation and screen answers run one after another. An answer queued
     * while createFlow is still running waits until that task returns.
     */
    private val screens = Executors.newSingleThreadExecutor()

    /** Runs a flow ([fz115] or face only, with [photo] as the shot); returns the result and the screens shown. */
    private fun runFlow(photo: ByteArray, fz115: Boolean = false): Pair<VerificationResult?, Bridge> {
        // Initialises the CryptoPro runtime against the Robolectric application before any
        // controller below is built.
        CryptoProSecurityInitializationManager().init(context)
        // The nanoTime suffix gives each run its own session id, for example "face-" followed by
        // the current nanosecond count, so repeated runs in one JVM do not reuse an id.
        val sid = (if (fz115) "fz115-" else "face-") + System.nanoTime()
        factory.addApi(AdapterApiLabel, URI(SdkServerStandIns.base + "adapter/"))
        factory.addApi(ConsumerApiLabel, URI(SdkServerStandIns.base + "consumer/"))
        val bridge = Bridge(photo)
        // Registration completes before the session is started, storing its keys in the Bridge's
        // in-memory key storage.
        bridge.registration.register(Token(SdkServerStandIns.REGISTRATION_TOKEN))

        // Results may arrive on another thread; the blocking queue hands the first one to this
        // test thread.
        val results = LinkedBlockingQueue<VerificationResult>()
        val adapter = URI(SdkServerStandIns.base + "adapter/")
        val consumer = URI(SdkServerStandIns.base + "consumer/")
        val token = Token(SdkServerStandIns.CONSUMER_TOKEN)
        // Both schemes take the same session token, consumer token and base URIs; the callback
        // receives the final VerificationResult.
        bridge.verificationSessionController.initVerification(
            if (fz115) VerificationRequestScheme.FZ115(Token(sid), token, adapter, consumer)
            else VerificationRequestScheme.FaceOnly(Token(sid), token, adapter, consumer)
        ) { results.add(it) }
        val flowController = VerificationFlowController(VerificationFlowFactory(VerificationStateFactory(bridge)))
        // Bridge reads currentFlow from this controller when it answers a screen, so the
        // controller is handed over before any flow exists.
        bridge.screensOf(flowController)
        // Created on the screens' thread: the first screen is shown while the flow is being built, and its
        // answer must find the flow in the controller (the real screens open only after it is set).
        screens.submit { if (fz115) flowController.createFlowFZ115() else flowController.createFlowFaceOnly() }.get()
        // Waits at most 120 seconds. On timeout the result is null, and the tests' type checks
        // then fail.
        val result = results.poll(120, TimeUnit.SECONDS)
        // The router must also receive closeVerification within 30 seconds of the result.
        assertTrue(bridge.closed.await(30, TimeUnit.SECONDS))
        return result to bridge
    }

    @Test
    fun photoVerificationEndsWithConsumerCookie() {
        // These five bytes are written as the bio sample, and the test expects the EBS step to
        // accept them and end in Success.
        val (result, bridge) = runFlow(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3))
        assertTrue("result: $result", result is VerificationResult.Success)
        assertTrue((result as VerificationResult.Success).cookieVrf.value.isNotEmpty())
        // Four processing screens come before the photo screen. After it come two processing
        // screens, then success, then one final processing screen before the close.
        assertEquals(listOf("processing", "processing", "processing", "processing", "photo", "processing",
            "processing", "success", "processing"), bridge.screens)
    }

    @Test
    fun photoRefusedByEbsShowsFailedScreenThenEndsInError() {
        // Text bytes as the sample make the EBS step refuse it: the flow shows the failed screen
        // and ends in an Error carrying this code.
        val (result, bridge) = runFlow("not a photo".toByteArray())
        assertEquals("EBS-010108", ((result as VerificationResult.Error).error as EbsException).errorCode)
        // The first four screens are the same as in the success case, so only the part from the
        // photo screen onward is compared.
        assertEquals(listOf("photo", "processing", "failed"), bridge.screens.drop(4))
    }

    @Test
    fun fz115VerificationPassesEsiaVideoAndExternalEsiaSteps() {
        // FZ115 shows the ESIA screen twice, once before and once after video recording, and each
        // time it is answered by submitting the login form.
        val (result, bridge) = runFlow(byteArrayOf(0, 0, 0, 24), fz115 = true)
        assertTrue("result: $result", result is VerificationResult.Success)
        assertEquals(listOf("processing", "processing", "processing", "processing", "esia", "processing",
            "processing", "processing", "video", "processing", "processing", "esia", "processing", "success",
            "processing"), bridge.screens)
    }

    /**
     * Serves both as the dependency bridge the state factory reads and as the router the states
     * call. The verification session controller is passed to both the adapter and the consumer
     * controllers.
     */
    private inner class Bridge(private val photo: ByteArray) : IVerificationFlowBridge, IVerificationRouter {
        /**
         * Screen names in the order the router was called; appended on whichever thread makes the
         * call.
         */
        val screens = mutableListOf<String>()
        val closed = CountDownLatch(1)
        /**
         * Set by screensOf before any flow runs; an answer that reads it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var flows: VerificationFlowController
        private val fileManager = StorageModule().createFileManager(context)
        private val registrationStorage = MemoryKeyStorage()
        override val metadataController = MetadataModule().createMetadataController(context)
        val registration = RegistrationModule().createRegistrationController(
            registrationStorage, factory.getClient(RegistrationApiLabel), metadataController
        )
        override val verificationSessionController = VerificationSessionModule().createVerificationSessionController(
            MemoryKeyStorage(), KeyStorageManager(context), SdkServerStandIns.commonController
        )
        /**
         * Every check returns at once without doing anything. getTLSFactory throws, so any path
         * that needs a TLS factory from this controller fails the run.
         */
        override val securityController = object : ISecurityController {
            override fun init(context: Context, licenseSerial: Token) = Unit
            override suspend fun verify() = Unit
            override suspend fun verifyImmediately() = Unit
            override fun getTLSFactory() = throw UnsupportedOperationException()
            override fun release() = Unit
        }
        override val initializationController = InitializationController(context, securityController, registration)
        override val instructionsController = InstructionsModule().createInstructionsController(
            factory.getClient(InstructionsApiLabel), SdkServerStandIns.gson, MemoryKeyStorage(), fileManager,
            InstructionsConfig("instructions", "handler.html"), dispatchers
        )
        /**
         * Lazy, so this controller and its client are built only when a state first asks for them.
         */
        override val adapterController by lazy {
            AdapterModule().createAdapterController(
                factory.getClient(AdapterApiLabel), MemoryKeyStorage(), verificationSessionController, dispatchers,
                SdkServerStandIns.config.allowedRedirectHosts
            )
        }
        override val ebsController by lazy {
            EbsModule().createEbsController(
                factory.getClient(EbsApiLabel), SdkServerStandIns.gson, fileManager, MemoryKeyStorage(),
                metadataController, instructionsController, adapterController, dispatchers
            )
        }
        override val consumerController by lazy {
            ConsumerModule().createConsumerController(
                factory.getClient(ConsumerApiLabel), verificationSessionController, dispatchers
            )
        }
        /**
         * States route through this same object, so every screen call ends up in show below.
         */
        override val router: IVerificationRouter get() = this
        override fun registerRouter(router: IVerificationRouter) = Unit
        override fun unregisterRouter() = Unit

        fun screensOf(controller: VerificationFlowController) {
            flows = controller
        }

        /** A screen answers later, as the real ones do: the processing and success screens go on at once. */
        private fun show(name: String, answer: suspend () -> Event) {
            // Recorded on the calling thread before the answer is queued, so the list order
            // matches the order of the router calls.
            screens += name
            // The answer runs later on the screens executor and blocks it until emit returns, so
            // only one answer is in progress at a time. emit goes to whatever flow is current at
            // that moment.
            this@VerificationFlowTest.screens.execute { runBlocking { flows.currentFlow.emit(answer()) } }
        }

        override fun gotoProcessing() = show("processing") { Event.Process() }
        override fun gotoSuccessVerification() = show("success") { Event.Process() }
        override fun gotoPhotoRecording() = show("photo") {
            // Takes the handler the flow stored for the photo step, checks that its instructions
            // page calls Android.sendData, then writes the test bytes to the file the flow will
            // read as the sample.
            val handler = flows.currentFlow.getValue(PhotoHandler::class.java).extractValue()
            assertTrue(handler.instructionsHandlerBody.contains("Android.sendData"))
            handler.bioSampleFile.writeBytes(photo)
            Event.Process()
        }
        override fun gotoEsiaAuthorization() = show("esia") {
            // Submits the login form at the flow's ESIA URL and passes what submitLogin returns as
            // the Process value.
            Event.Process(SdkServerStandIns.submitLogin(flows.currentFlow.getValue(EsiaAuthenticationUrl::class.java).extractValue().esiaUrl))
        }
        override fun gotoVideoRecording() = show("video") {
            val handler = flows.currentFlow.getValue(NegotiateHandler::class.java).extractValue()
            // The same bytes serve as the video sample, and the negotiate object goes back
            // unchanged.
            handler.creationData.writeBytes(photo)
            Event.Process(handler.negotiate)
        }
        override fun gotoFailedVerification() = show("failed") { Event.Process() }
        /**
         * Only counts the latch down; runFlow waits on it to know that the flow has closed.
         */
        override fun closeVerification() {
            closed.countDown()
        }
    }
}
