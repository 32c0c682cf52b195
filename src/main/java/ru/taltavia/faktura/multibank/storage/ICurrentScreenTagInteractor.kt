/*
 * Shares the current screen tag string: update sets it, get streams it.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface ICurrentScreenTagInteractor {
    fun get(): Observable<String>
    fun update(currentScreenTag: String)
}
