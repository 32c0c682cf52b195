// Stand-in for Koin 1.x (not on Maven Central): the receiver of `module { }` where definitions are
// declared into the context.
package org.koin.dsl.context

import org.koin.core.BeanDefinition
import org.koin.core.KoinContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition

class ModuleDefinition(val koinContext: KoinContext) {

    /**
     * Redeclaring a type and name replaces the old definition here; Koin 1.x throws unless
     * override is allowed.
     */
    inline fun <reified T : Any> single(name: String = "", noinline definition: (ParameterList) -> T) {
        koinContext.instanceRegistry.declare(BeanDefinition(name, T::class, true, definition))
    }

    inline fun <reified T : Any> factory(name: String = "", noinline definition: (ParameterList) -> T) {
        koinContext.instanceRegistry.declare(BeanDefinition(name, T::class, false, definition))
    }

    inline fun <reified T : Any> get(
        name: String = "",
        noinline parameters: ParameterDefinition = emptyParameterDefinition()
    ): T = koinContext.instanceRegistry.resolve(InstanceRequest(name, T::class, null, parameters))
}
