package ru.rt.ebs.cryptosdk.presentation

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.core.common.entities.models.Optional
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IFlowController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IFlow
import ru.rt.ebs.cryptosdk.entities.models.DefaultDesignOptions
import ru.rt.ebs.cryptosdk.presentation.base.BaseFragment
import java.time.Duration

/** The current flow as the screens see it: records what they emit, serves the given values. */
class RecordingFlow(private val values: Map<Class<*>, Any> = emptyMap()) : IFlow, IFlowController {
    val events = mutableListOf<Event>()
    override val currentFlow: IFlow get() = this
    override fun emit(flowItem: Event) {
        events += flowItem
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> getValue(clazz: Class<T>): Optional<T> = Optional(values[clazz] as T?)
}

/** Shows [fragment] in an activity with the SDK theme, its view model made by [viewModel]. */
fun showScreen(fragment: BaseFragment, viewModel: () -> ViewModel): AppCompatActivity {
    // Frames only on demand: the processing dots restart their animation at each end.
    ShadowChoreographer.setPaused(true)
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(R.style.EbsTheme)
    val activity = controller.setup().get()
    fragment.designOptions = DefaultDesignOptions
    fragment.viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel() as T
    }
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    idle()
    return activity
}

fun idle(millis: Long = 0) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
