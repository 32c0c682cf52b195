/*
 * Hands out coroutine dispatchers for default, main, unconfined and IO work, plus a supervisor
 * job, from one injected object.
 */
package ru.rt.ebs.cryptosdk.core.common.entities.models

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher

interface ISdkDispatchers {
    fun default(): CoroutineDispatcher
    fun main(): CoroutineDispatcher
    fun unconfined(): CoroutineDispatcher
    fun io(): CoroutineDispatcher
    fun supervisorJob(): CompletableJob
}
