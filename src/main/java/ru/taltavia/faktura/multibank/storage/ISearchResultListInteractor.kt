/*
 * Holds a list of Overlap search results: update pushes a new list and get observes it.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.Overlap

interface ISearchResultListInteractor {
    fun update(searchResults: List<Overlap>)
    fun get(): Observable<List<Overlap>>
}
