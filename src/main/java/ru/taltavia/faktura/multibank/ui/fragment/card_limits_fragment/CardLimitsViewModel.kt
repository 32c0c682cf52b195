/*
 * Relays the shared interactor's list of (updated limits, category code) pairs to the card limits
 * screen. It also empties that list on demand or when this view model is cleared.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.model.CardSecurity

class CardLimitsViewModel @Inject constructor(
    private val updatedTemporaryLimitsInteractor: UpdatedTemporaryLimitsInteractor,
) : ViewModel() {

    val updatedTemporaryLimits: LiveData<List<Pair<ArrayList<CardSecurity.Limit>, String>>?>
        get() = updatedTemporaryLimitsInteractor.get()

    fun clearUpdatedTemporaryLimits() = updatedTemporaryLimitsInteractor.clear()

    /**
     * The singleton interactor outlives this view model, so without this call the pairs would
     * persist for later observers.
     */
    override fun onCleared() {
        super.onCleared()
        // при уничтожении ViewModel обновленные временные лимиты очищаются
        updatedTemporaryLimitsInteractor.clear()
    }

}
