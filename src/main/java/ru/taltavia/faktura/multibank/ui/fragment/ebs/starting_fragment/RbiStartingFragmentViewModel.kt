/*
 * Drives the remote identification start screen through a single LiveData of State. Every action
 * except verificationOpened goes through request. request sets Progress on the calling thread,
 * runs its block on the IO dispatcher and posts the block's State, or an Error carrying the
 * exception's message if the block throws. loadInformation and start turn an ApiResponse into
 * Information or Token. verificationOpened and verificationFinished follow the SDK verification
 * that the token starts.
 */
package ru.taltavia.faktura.multibank.ui.fragment.ebs.starting_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationResult
import ru.taltavia.faktura.multibank.model.RbiInformationResponse
import ru.taltavia.faktura.multibank.network.ApiResponse

/** The start screen of remote identification: what it is, then the token the SDK is started with. */
class RbiStartingFragmentViewModel(private val interactor: RbiInteractor) : ViewModel() {

    private val _state = MutableLiveData<State>()
    /**
     * Read-only view for the screen; only this class writes the state.
     */
    val state: LiveData<State> get() = _state

    /**
     * Any response other than Success becomes Error. Its message is null unless the response is an
     * ApiResponse.Error whose exception has a message.
     */
    fun loadInformation() = request { interactor.getRbiInformation().let { r ->
        if (r is ApiResponse.Success) State.Information(r.data) else State.Error((r as? ApiResponse.Error)?.exception?.message)
    } }

    fun start() = request {
        // The action is logged before the token call. If logging throws, the request ends in Error
        // and no token is requested.
        interactor.logAction("start")
        interactor.getInitTokenAndParams().let { r ->
            if (r is ApiResponse.Success) State.Token(r.data) else State.Error((r as? ApiResponse.Error)?.exception?.message)
        }
    }

    /** The SDK's verification is open: the token is used, so a recreated screen waits for its result. */
    fun verificationOpened() {
        // Set directly instead of through request, because nothing is loaded here.
        _state.value = State.Progress
    }

    /** Logs how the SDK's verification ended; success leads on to the questionnaire. */
    fun verificationFinished(result: VerificationResult) = request {
        // Any result other than Success or Error maps to Cancelled.
        when (result) {
            is VerificationResult.Success -> State.Verified.also { interactor.logAction("success") }
            is VerificationResult.Error -> State.Error(result.error.message).also { interactor.logAction("error") }
            else -> State.Cancelled.also { interactor.logAction("cancel") }
        }
    }

    private fun request(call: suspend () -> State) {
        // This uses setValue, so request must be called on the main thread. The background result
        // arrives later through postValue.
        _state.value = State.Progress
        viewModelScope.launch(Dispatchers.IO) {
            _state.postValue(try {
                call()
            } catch (e: Exception) {
                // Catches exceptions only, not other Throwables. A null exception message gives an
                // Error with a null message.
                State.Error(e.message)
            })
        }
    }

    /**
     * Sealed, so a when over State in the screen can cover every case without an else branch.
     */
    sealed class State {
        object Progress : State()
        class Information(val information: RbiInformationResponse) : State()
        class Token(val token: RbiGetInitTokenAndParamsResponse) : State()
        class Error(val message: String?) : State()
        object Verified : State()
        object Cancelled : State()
    }
}
