/*
 * Robolectric tests of the SDK's production lock. Building the core component with a config that
 * does not match the reference production config is expected to fail with error code
 * "EBS_SDK-011". A matching config should yield a common controller that uses GOST. A second test
 * expects CryptoPro security init to fail with LicenseSecurityEbsException when it is given only a
 * token.
 */
package ru.rt.ebs.cryptosdk.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.rt.ebs.cryptosdk.core.common.controllers.ProdCommonController
import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException
import ru.rt.ebs.cryptosdk.core.common.entities.models.SdkDispatchers
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.security.di.SecurityModule
import ru.rt.ebs.cryptosdk.core.security.entities.exceptions.LicenseSecurityEbsException
import ru.rt.ebs.cryptosdk.core.storage.resource.ResourceManager
import ru.rt.ebs.cryptosdk.core.common.entities.models.IEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.IProdEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.di.CoreComponentBuilder
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class ProductionChecksTest {
    /**
     * A production-typed config in which only the kpm URI varies between instances.
     */
    private class Prod(kpm: String) : IProdEbsCryptoSdkConfig {
        override val kpmApiUri = URI(kpm)
        override val instructionsApiUri = URI("https://instructions.invalid/")
        override val allowedRedirectHosts = emptySet<String>()
    }

    /**
     * Passed to every build as the reference that configs are compared against.
     */
    private val reference = Prod("https://kpm.invalid/")

    /**
     * runCatching keeps any exception from building the component or reaching the controller, so
     * the tests can inspect it.
     */
    private fun commonControllerFor(config: IEbsCryptoSdkConfig) = runCatching {
        CoreComponentBuilder().build(RuntimeEnvironment.getApplication(), reference, config)
            .commonComponent.commonController
    }

    @Test
    fun onlyTheReferenceProductionConfigPasses() {
        val local = object : IEbsCryptoSdkConfig {
            override val kpmApiUri = URI("https://127.0.0.1:1/kpm/")
            override val instructionsApiUri = URI("https://127.0.0.1:1/instr/")
            override val allowedRedirectHosts = setOf("127.0.0.1")
        }
        // Both cases are refused: a plain config, and a production-typed one with a different kpm
        // URI. Implementing IProdEbsCryptoSdkConfig alone is therefore not enough.
        for (refused in listOf(local, Prod("https://127.0.0.1:1/kpm/"))) {
            // If a build succeeds, exceptionOrNull gives null, and the cast then throws, which
            // fails the test.
            assertEquals("EBS_SDK-011", (commonControllerFor(refused).exceptionOrNull() as EbsException).errorCode)
        }
        // A new instance with the same URIs passes, so the check does not depend on receiving the
        // reference object itself.
        assertTrue(commonControllerFor(Prod("https://kpm.invalid/")).getOrThrow().isUseGost)
    }

    @Test
    fun cryptoProStartFailsWithoutValidLicence() {
        val context = RuntimeEnvironment.getApplication()
        val module = SecurityModule()
        val security = module.createSecurityController(
            ProdCommonController(), module.createSecurityWrapper(context, ResourceManager(context), ProdCommonController()),
            emptyMap(), "ebs_integrity_hashes", SdkDispatchers()
        )
        // Init runs inside runCatching, and only a LicenseSecurityEbsException counts as the
        // expected result.
        assertTrue(runCatching { security.init(context, Token("any-serial")) }.exceptionOrNull() is LicenseSecurityEbsException)
    }
}
