// Stand-in for Koin 1.x koin-java (not on Maven Central): lookups by class from anywhere.
package org.koin.java.standalone

import org.koin.core.KoinContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition

object KoinJavaComponent {

    @JvmStatic
    @JvmOverloads
    fun <T : Any> get(
        clazz: Class<T>,
        name: String = "",
        parameters: ParameterDefinition = emptyParameterDefinition()
    ): T {
        val context = KoinContext.current ?: throw IllegalStateException("Koin is not started")
        return clazz.cast(context.instanceRegistry.resolve<Any>(InstanceRequest(name, clazz.kotlin, null, parameters)))!!
    }

    /** Resolved at first use. */
    @JvmStatic
    @JvmOverloads
    fun <T : Any> inject(
        clazz: Class<T>,
        name: String = "",
        parameters: ParameterDefinition = emptyParameterDefinition()
    ): Lazy<T> = lazy { get(clazz, name, parameters) }
}
