package ru.taltavia.faktura.multibank.storage

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CustomFlagSecureInteractor @Inject constructor() {
    /**
     * This is a plain field, not a stream, so readers must poll it. It stays false until update is
     * called.
     */
    var isCustom: Boolean = false
        private set
    fun update(isCustom: Boolean) {
        this.isCustom = isCustom
    }
}
