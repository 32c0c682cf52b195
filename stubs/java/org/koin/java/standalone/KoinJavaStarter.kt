// Stand-in for Koin 1.x koin-java (not on Maven Central): starts the container from Java.
package org.koin.java.standalone

import org.koin.core.KoinContext
import org.koin.dsl.module.Module

object KoinJavaStarter {
    /** Declares the [modules] into a new context, which becomes the one every lookup uses. */
    @JvmStatic
    fun startKoin(modules: List<Module>): KoinContext {
        val context = KoinContext()
        modules.forEach { it(context) }
        KoinContext.current = context
        return context
    }
}
