// Stand-in for Koin 1.x koin-android (not on Maven Central): `by inject()` in activities and
// fragments.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.java.standalone.KoinJavaComponent

inline fun <reified T : Any> ComponentCallbacks.inject(name: String = ""): Lazy<T> =
    KoinJavaComponent.inject(T::class.java, name)
