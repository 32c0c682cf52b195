// Stand-in for Koin 1.x (not on Maven Central): `module { }` builds a module that declares its
// definitions into the context it is started with.
package org.koin.dsl.module

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition

typealias Module = (KoinContext) -> ModuleDefinition

fun module(definition: ModuleDefinition.() -> Unit): Module = { context ->
    ModuleDefinition(context).apply(definition)
}
