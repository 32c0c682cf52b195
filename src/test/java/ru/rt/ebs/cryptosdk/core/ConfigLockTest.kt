package ru.rt.ebs.cryptosdk.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException
import ru.rt.ebs.cryptosdk.core.common.entities.models.IEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.IProdEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.di.CoreComponentBuilder
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class ConfigLockTest {
    private class Prod(kpm: String) : IProdEbsCryptoSdkConfig {
        override val kpmApiUri = URI(kpm)
        override val instructionsApiUri = URI("https://instructions.invalid/")
        override val allowedRedirectHosts = emptySet<String>()
    }

    private val reference = Prod("https://kpm.invalid/")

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
        for (refused in listOf(local, Prod("https://127.0.0.1:1/kpm/"))) {
            assertEquals("EBS_SDK-011", (commonControllerFor(refused).exceptionOrNull() as EbsException).errorCode)
        }
        assertTrue(commonControllerFor(Prod("https://kpm.invalid/")).getOrThrow().isUseGost)
    }
}
