/*
 * Forwards edited temporary limits for one category to the shared interactor that the card limits
 * screen observes.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.model.CardSecurity
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.UpdatedTemporaryLimitsInteractor

class TemporaryLimitViewModel @Inject constructor(

    private val updatedTemporaryLimitsInteractor: UpdatedTemporaryLimitsInteractor

) : ViewModel() {

    /**
     * The interactor replaces any earlier pair for this category code with the new pair at the
     * end, and posts the list asynchronously.
     */
    fun updateTemporaryLimits(temporaryLimits: ArrayList<CardSecurity.Limit>, categoryCode: String) =
        updatedTemporaryLimitsInteractor.update(temporaryLimits, categoryCode)


}
