/*
 * Base for the SDK's activities. onCreate injects dependencies, then collects the view model's
 * state and effects while the activity is started, passing them to onViewStateChanged and
 * onViewEffect.
 */
package ru.rt.ebs.cryptosdk.presentation.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.rt.ebs.cryptosdk.entities.models.DesignOptions
import ru.rt.ebs.cryptosdk.entities.models.ShowCancelVerificationDialogEffect
import ru.rt.ebs.cryptosdk.entities.models.UiEffect
import ru.rt.ebs.cryptosdk.entities.models.UiState
import ru.rt.ebs.cryptosdk.navigation.models.INavigatorHolder

/**
 * Базовый класс для Activity SDK. SdkInjector sets the three lateinit properties in [inject],
 * which runs before the view model is first used.
 */
abstract class BaseActivity : AppCompatActivity(), IBaseActivity {

    lateinit var designOptions: DesignOptions
    lateinit var navigatorHolder: INavigatorHolder
    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract val viewModelClass: Class<*>

    /**
     * Built on first access rather than at construction, so it is created after inject has
     * supplied the factory.
     */
    val viewModel: BaseViewModel by lazy(ActivityViewModelInitializer(this))

    /**
     * Injects this activity's dependencies (SdkInjector).
     */
    protected abstract fun inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the lateinit fields are set before the framework's
        // creation work; reading one earlier throws.
        inject()
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Cancels both collectors when the activity stops and restarts them on start, so
            // nothing renders while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(block = ActivityUiStateObserver(this@BaseActivity))
                launch(block = ActivityEffectObserver(this@BaseActivity))
            }
        }
    }

    open fun onViewStateChanged(state: UiState) {}

    open fun onViewEffect(effect: UiEffect) {
        // Only the cancel dialog is handled here; subclasses override this for their own effects.
        if (effect is ShowCancelVerificationDialogEffect) showCancelVerificationDialog()
    }
}
