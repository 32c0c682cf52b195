package ru.taltavia.faktura.multibank.storage

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CustomFlagSecureInteractor @Inject constructor() {
    /**
     * This is a plain field, not a stream, so readers must poll it. It stays false until update is
     * called.
     */
    @get:JvmName("isCustomValue")
    var isCustom: Boolean = false
        private set

    /** The same value, for the callers that read it as a function. */
    fun isCustom() = isCustom

    fun update(isCustom: Boolean) {
        this.isCustom = isCustom
    }
}
