package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.Card

interface ICardInteractor {
    fun update(card: Card)
    fun get(): Observable<Card>

    /** Forgets the last user's value on logout: new subscribers get nothing until the next update. */
    fun clear()
}
