/*
 * Stand-in for the Kotlin extensions of androidx.lifecycle:lifecycle-reactivestreams-ktx
 * (LiveData.toPublisher, Publisher.toLiveData), which are not served in a version that fits the
 * lifecycle 2.8 used here; they call LiveDataReactiveStreams (stand-in beside this file).
 */
package androidx.lifecycle

import org.reactivestreams.Publisher

fun <T> LiveData<T>.toPublisher(lifecycle: LifecycleOwner): Publisher<T> =
    LiveDataReactiveStreams.toPublisher(this, lifecycle)

fun <T> Publisher<T>.toLiveData(): LiveData<T> = LiveDataReactiveStreams.fromPublisher(this)
