/*
 * Supplies the standard kotlinx.coroutines dispatchers through ISdkDispatchers, so code asks this
 * provider instead of Dispatchers directly.
 */
package ru.rt.ebs.cryptosdk.core.common.entities.models

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class SdkDispatchers : ISdkDispatchers {
    override fun default(): CoroutineDispatcher {
        return Dispatchers.Default
    }

    override fun main(): CoroutineDispatcher {
        return Dispatchers.Main
    }

    override fun unconfined(): CoroutineDispatcher {
        return Dispatchers.Unconfined
    }

    override fun io(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    /**
     * Creates a new SupervisorJob on each call, so a failing child does not cancel its siblings
     * and callers never share one job.
     */
    override fun supervisorJob(): CompletableJob {
        return SupervisorJob()
    }
}
