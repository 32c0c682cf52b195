/*
 * Shares a Me2Me member id string: update pushes it, get streams it.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface IMe2MeMemberIdIntractor {
    fun update(memberId: String)
    fun get(): Observable<String>
}
