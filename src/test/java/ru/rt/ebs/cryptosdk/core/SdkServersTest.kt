/*
 * Builds the registration and instructions controllers directly from their modules, with clients
 * from SdkServerStandIns.clientFactory, and runs them against the local server. The registration
 * test stores a program id, updates successfully, and then expects a forged id to fail with
 * RegistrationEbsException and leave the id empty. The instructions test turns tampering on and
 * expects both the metadata update and the data fetch to fail. It then turns tampering off and
 * expects both to succeed.
 */
package ru.rt.ebs.cryptosdk.core

import android.content.Context
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rt.ebs.cryptosdk.core.SdkServerStandIns.REGISTRATION_TOKEN
import ru.rt.ebs.cryptosdk.core.common.entities.models.SdkDispatchers
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.instructions.di.InstructionsModule
import ru.rt.ebs.cryptosdk.core.instructions.entities.exceptions.InstructionsEbsException
import ru.rt.ebs.cryptosdk.core.instructions.entities.models.InstructionsConfig
import ru.rt.ebs.cryptosdk.core.metadata.di.MetadataModule
import ru.rt.ebs.cryptosdk.core.network.entities.models.InstructionsApiLabel
import ru.rt.ebs.cryptosdk.core.network.entities.models.RegistrationApiLabel
import ru.rt.ebs.cryptosdk.core.registration.di.RegistrationModule
import ru.rt.ebs.cryptosdk.core.registration.entities.exceptions.RegistrationEbsException
import ru.rt.ebs.cryptosdk.core.security.entities.cryptopro.CryptoProSecurityInitializationManager
import ru.rt.ebs.cryptosdk.core.storage.di.StorageModule
import ru.rt.ebs.cryptosdk.core.storage.keystore.MemoryKeyStorage

/**
 * Registration and instructions against the server stand-ins. They start behind the production
 * lock (non-GOST clients trusting the stand-in's certificate, see SdkServerStandIns).
 */
@RunWith(RobolectricTestRunner::class)
class SdkServersTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Building the factory reaches the lazy server start on first use.
     */
    private val factory = SdkServerStandIns.clientFactory()

    @Test
    fun registersDeviceAndDropsProgramIdTheServerNoLongerKnows() {
        val storage = MemoryKeyStorage()
        val registration = RegistrationModule().createRegistrationController(
            storage, factory.getClient(RegistrationApiLabel), MetadataModule().createMetadataController(context)
        )
        // register is called directly, while updateRegistration needs runBlocking because it is a
        // suspend function.
        registration.register(Token(REGISTRATION_TOKEN))
        assertTrue(storage.getString(PROGRAM_ID).isNotEmpty())
        runBlocking { registration.updateRegistration() }

        // save() commits the forged value, which the server has never issued.
        storage.putString(PROGRAM_ID, "forged").save()
        val failure = runCatching { runBlocking { registration.updateRegistration() } }.exceptionOrNull()
        assertTrue(failure is RegistrationEbsException)
        // After the refusal, the stored id is expected to be empty.
        assertEquals("", storage.getString(PROGRAM_ID))
    }

    @Test
    fun storesInstructionsOnlyWhenTheirGostChecksumMatches() {
        // Runs before the instructions controller is built.
        CryptoProSecurityInitializationManager().init(context)
        val instructions = InstructionsModule().createInstructionsController(
            factory.getClient(InstructionsApiLabel), SdkServerStandIns.gson, MemoryKeyStorage(),
            StorageModule().createFileManager(context), InstructionsConfig("instructions", "handler.html"), SdkDispatchers()
        )
        SdkServerStandIns.control("control/instructions?tamper=true")
        val failure = runCatching { runBlocking { instructions.updateInstructionsMetadata() } }.exceptionOrNull()
        assertTrue(failure is InstructionsEbsException)
        // After the refused metadata update, fetching the data is expected to fail as well.
        assertFalse(runCatching { runBlocking { instructions.fetchInstructionsData() } }.isSuccess)

        SdkServerStandIns.control("control/instructions?tamper=false")
        runBlocking { instructions.updateInstructionsMetadata() }
        // After an untampered update, the fetched data is expected to contain "Android.sendData".
        assertTrue(runBlocking { instructions.fetchInstructionsData() }.contains("Android.sendData"))
    }

    private companion object {
        /**
         * The storage key under which registration keeps the program id.
         */
        const val PROGRAM_ID = "ebs.cryptosdk.core.registration.programID"
    }
}
