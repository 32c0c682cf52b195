package ru.rt.ebs.cryptosdk.presentation.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import ru.rt.ebs.cryptosdk.entities.models.ICryptoDesignCustomizable

/**
 * Fragment of an SDK screen: binds its layout, applies the host's design to the customizable
 * views and renders the view model's state and effects while the view is started.
 */
abstract class EbsSdkBaseFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {

    private var viewBinding: ViewBinding? = null

    abstract fun getBindingBinder(): (View) -> ViewBinding

    /**
     * Views that take the host's design (ICryptoDesignCustomizable); others are skipped.
     */
    open fun getCustomizableViews(): List<Any> = emptyList()

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> getViewBinding(): T = viewBinding as T

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = getBindingBinder().invoke(view)
        initView(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(block = FragmentUiStateObserver(this@EbsSdkBaseFragment))
                launch(block = FragmentEffectObserver(this@EbsSdkBaseFragment))
            }
        }
    }

    open fun initView(view: View, savedInstanceState: Bundle?) {
        designOptions?.design?.let { design ->
            getCustomizableViews().filterIsInstance<ICryptoDesignCustomizable>()
                .forEach { it.applyDesign(design) }
        }
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
