package ru.taltavia.faktura.multibank.ui.text_buffer_analytic

import ru.taltavia.faktura.multibank.storage.ISavedCardPanForInsertInteractor
import ru.taltavia.faktura.multibank.storage.ISavedPhoneOrCardPanInteractor

/**
 * Remembers the last clipboard value reported. The interactors are the app-wide holders of a
 * phone or card number saved for pasting; they carry nothing this check reads.
 */
class TextBufferAnalyticViewModel(
    private val savedPhoneOrCardPanInteractor: ISavedPhoneOrCardPanInteractor,
    private val savedCardPanForInsertInteractor: ISavedCardPanForInsertInteractor,
    private val savedCardPanForInsertSecondInteractor: ISavedCardPanForInsertInteractor
) : ITextBufferAnalyticViewModel {

    private var lastValue: String? = null

    @Synchronized
    override fun isNewBufferValue(text: String): Boolean {
        if (text == lastValue) return false
        lastValue = text
        return true
    }
}
