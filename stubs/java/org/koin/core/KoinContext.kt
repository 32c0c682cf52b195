// Stand-in for Koin 1.x (not on Maven Central): the container. Definitions are keyed by the type
// they were declared with (plus optional name); single ones are built once, factory ones on every
// request.
package org.koin.core

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import kotlin.reflect.KClass

class KoinContext {
    val instanceRegistry = InstanceRegistry()

    companion object {
        /** The context started by KoinJavaStarter; null before the start. */
        @JvmStatic
        var current: KoinContext? = null
    }
}

class BeanDefinition<T>(
    val name: String,
    val type: KClass<*>,
    val isSingle: Boolean,
    val definition: (ParameterList) -> T
) {
    private var instance: Any? = null
    private var created = false

    @Synchronized
    fun get(parameters: ParameterList): Any? {
        if (!isSingle) return definition(parameters)
        if (!created) {
            instance = definition(parameters)
            created = true
        }
        return instance
    }
}

class InstanceRegistry {
    private val definitions = LinkedHashMap<Pair<String, KClass<*>>, BeanDefinition<*>>()

    fun declare(bean: BeanDefinition<*>) {
        definitions[bean.name to bean.type] = bean
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> resolve(request: InstanceRequest): T {
        val bean = definitions[request.name to request.clazz]
            ?: throw IllegalStateException("No definition for ${request.clazz.qualifiedName} named '${request.name}'")
        return (bean.get(request.parameters()) ?: throw IllegalStateException("Null instance for ${request.clazz.qualifiedName}")) as T
    }
}
