package ru.taltavia.faktura.multibank.ui.text_buffer_analytic

interface ITextBufferAnalyticViewModel {
    /**
     * True the first time [text] is seen in the clipboard since the app started; the analytics
     * event is then sent once per copied value, not on every return to the screen.
     */
    fun isNewBufferValue(text: String): Boolean
}
