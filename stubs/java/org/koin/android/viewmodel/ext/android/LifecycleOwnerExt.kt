// Stand-in for Koin 1.x koin-android-viewmodel (not on Maven Central): `by viewModel()` keeps the
// Koin-built view model in the owner's ViewModelStore.
package org.koin.android.viewmodel.ext.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.java.standalone.KoinJavaComponent

inline fun <reified T : ViewModel> ViewModelStoreOwner.viewModel(): Lazy<T> = lazy {
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        override fun <V : ViewModel> create(modelClass: Class<V>): V = KoinJavaComponent.get(modelClass)
    })[T::class.java]
}
