package ru.rt.ebs.cryptosdk.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.rt.ebs.cryptosdk.core.logging.EbsLogger
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IFlowController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.EmptyFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IFlow
import ru.rt.ebs.cryptosdk.entities.models.CancelVerificationEvent
import ru.rt.ebs.cryptosdk.entities.models.ErrorVerificationEvent
import ru.rt.ebs.cryptosdk.entities.models.ShowCancelVerificationDialogEffect
import ru.rt.ebs.cryptosdk.entities.models.ShowCancelVerificationDialogEvent
import ru.rt.ebs.cryptosdk.entities.models.UiEffect
import ru.rt.ebs.cryptosdk.entities.models.UiEvent
import ru.rt.ebs.cryptosdk.entities.models.UiState

/**
 * Базовый класс для ViewModel приложения.
 * @property uiState Состояние UI. Меняется на любое действие пользовательского интерфейса.
 * @property event Событие на которое в нужно реагировать пользовательскому интерфейсу.
 * @property effect Эффект который нужно отрисовать.
 * @property flowController Контроллер шагов верифкации.
 * @property jobs Список выполняемых задача в рамках viewModel.
 *
 */
abstract class BaseViewModel(private val flowController: IFlowController) : ViewModel() {

    // region UiState

    abstract fun createInitialState(): UiState
    private val initialStateLazy = lazy { createInitialState() }
    private fun getInitialState(): UiState = initialStateLazy.value
    /**
     * This runs while the base class is being constructed, before subclass properties are set, so
     * createInitialState must not read them.
     */
    private val mutableUiState = MutableStateFlow(getInitialState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    // endregion

    // region Event

    internal val mutableEvent = MutableSharedFlow<UiEvent>()
    val event: SharedFlow<UiEvent> = mutableEvent.asSharedFlow()

    protected open fun handleEvent(event: UiEvent) {
        when (event) {
            is ErrorVerificationEvent -> getCurrentFlow().emit(Event.Error(event.error))
            is ShowCancelVerificationDialogEvent -> {
                setEffect(ShowCancelVerificationDialogEffect)
            }
            is CancelVerificationEvent -> {
                getCurrentFlow().emit(Event.Cancel())
            }
        }
    }

    // endregion

    // region Effect

    internal val effectChannel = Channel<UiEffect>()
    val effect: Flow<UiEffect> = effectChannel.receiveAsFlow()

    // endregion

    /**
     * Хэмп для хранения JOB'ов.
     */
    val jobs = hashMapOf<String, Job>()

    /**
     * Добавление JOB'а в список задач [jobs].
     * @param key Ключ ассоциации [Job] с элементом хэмпа, обычно является уникальным идентификатором Job'a.
     */
    protected fun Job.addJob(key: String): Unit {
        // Any job already stored under the key is cancelled first, so a key maps to at most one
        // job.
        cancelJob(key)
        jobs[key] = this
    }

    @JvmName("addJobByKey")
    protected fun addJob(job: Job, key: String) = job.addJob(key)

    /**
     * Обработчик ошибок, возникших при выполнении асинхронных Job элементов.
     */
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, ex ->
        when (ex) {
            is Exception -> {
                // Only Exception subclasses are logged and turned into an ErrorVerificationEvent.
                // Other Throwables are ignored.
                EbsLogger.error(ex)
                setEvent(ErrorVerificationEvent(ex))
            }
            else -> Unit
        }
    }

    /**
     * This must follow the mutableEvent declaration. The flow has no replay, so an event emitted
     * while nothing collects it is dropped.
     */
    init {
        // Передаёт каждое полученное событие в handleEvent.
        viewModelScope.launch { event.collect { uiEvent -> handleEvent(uiEvent) } }
    }

    protected fun getCoroutineExceptionHandler(): CoroutineExceptionHandler {
        return exceptionHandler
    }

    /**
     * Отмена [Job] по ключам [keys] и их удаление из хэмпа.
     */
    protected fun cancelJob(vararg keys: String) {
        keys.forEach { key ->
            jobs[key]?.let {
                it.cancel()
                jobs.remove(key)
            }
        }
    }

    /**
     * Получение текущего потока выполнения.
     */
    fun getCurrentFlow(): IFlow {
        val flow = flowController.currentFlow
        if (flow is EmptyFlow) {
            // EmptyFlow is still returned after the warning, so callers emit on it as usual.
            EbsLogger.warning("Flow is empty. ViwModel[${javaClass.name}]")
        }
        return flow
    }

    /**
     * Включение эффекта [effect]. Для изменение свойств UI изпользуется состояние [UiState]
     */
    fun setEffect(effect: UiEffect) {
        // A Channel() is a rendezvous channel, so send suspends until the UI collects. Launching
        // keeps the caller from blocking, and each effect goes to only one collector.
        viewModelScope.launch { effectChannel.send(effect) }
    }

    /**
     * Получение текущего состояния UI.
     */
    fun getCurrentState(): UiState = uiState.value

    /**
     * Применение изменения [reduce] текущего состояния [UiState] UI.
     */
    fun setState(reduce: UiState.() -> UiState) {
        // The reduce lambda receives the state read here, and its result fully replaces it.
        val newState = getCurrentState().reduce()
        mutableUiState.value = newState
    }

    /**
     * Задержка выполнения задачи.
     * @param delayTime Время задержки в милисекундах.
     * @param action Задача, которая должна быть выполнена.
     */
    protected fun withDelay(delayTime: Long, action: () -> Unit): Job {
        // With this handler, a failure in action is reported through ErrorVerificationEvent.
        return viewModelScope.launch(exceptionHandler) {
            delay(delayTime)
            action()
        }
    }

    /**
     * Включение события [event].
     */
    fun setEvent(event: UiEvent) {
        // emit suspends until subscribers take the event, so it runs in a coroutine instead of on
        // the caller.
        viewModelScope.launch { mutableEvent.emit(event) }
    }
}
