// Stand-in for Koin 1.x (org.koin:koin-core 1.0.x, not on Maven Central): the parameters handed to
// a definition. Only the members this app calls.
package org.koin.core.parameter

typealias ParameterDefinition = () -> ParameterList

class ParameterList(vararg val values: Any?) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(i: Int): T = values[i] as T
}

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
