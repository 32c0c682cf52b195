/*
 * Polls the package state until it is ready, has failed or has run out of time, and exposes the
 * outcome as one LiveData of TimerState for the timer screen.
 */
package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.storage.bbo.PermalinkInteractor
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.PaperlessPackageState

/**
 * Waits while the bank prepares the package: asks for its state every [POLL_MS] until the signing
 * link is there (stored for the web view screen) or [TIMEOUT_MS] has passed.
 */
class BBOTimerFragmentViewModel @Inject constructor(
    private val repository: BBOTimerFragmentRepository,
    private val permalinkInteractor: PermalinkInteractor
) : ViewModel() {

    private val _state = MutableLiveData<TimerState>()
    val state: LiveData<TimerState> get() = _state
    private var job: Job? = null

    /**
     * Restarting cancels any earlier poll first, so at most one loop posts states. Each pass posts
     * the remaining seconds, asks once, then sleeps POLL_MS. Starting from 120000 ms that gives
     * Waiting 120, 117, … 3, at most 40 requests, then TimeOut. Only the delays are counted, so
     * the time each request takes lengthens the real wait.
     */
    fun start(packageId: String) {
        job?.cancel()
        // Runs on the IO dispatcher, hence postValue rather than setValue throughout.
        job = viewModelScope.launch(Dispatchers.IO) {
            var left = TIMEOUT_MS
            while (left > 0) {
                _state.postValue(TimerState.Waiting(left / 1000))
                val response = repository.getPackageState(packageId)
                val data = (response as? ApiResponse.Success)?.data
                // Any error ends polling at once; there is no retry.
                if (response is ApiResponse.Error) {
                    _state.postValue(TimerState.Error(response.exception.message))
                    return@launch
                }
                // A ready state without a permalink is treated like not ready and polled again.
                // The link is stored before Ready is posted, so the web view screen can read it
                // from PermalinkInteractor.
                if (data?.state == PaperlessPackageState.READY && !data.permalink.isNullOrEmpty()) {
                    permalinkInteractor.update(data.permalink)
                    _state.postValue(TimerState.Ready)
                    return@launch
                }
                delay(POLL_MS)
                left -= POLL_MS
            }
            _state.postValue(TimerState.TimeOut)
        }
    }

    sealed class TimerState {
        class Waiting(val secondsLeft: Long) : TimerState()
        object Ready : TimerState()
        object TimeOut : TimerState()
        class Error(val message: String?) : TimerState()
    }

    companion object {
        const val POLL_MS = 3_000L
        const val TIMEOUT_MS = 120_000L
    }
}
