/*
 * UnreadInfoRepository.update writes the unread flag here; get exposes it as LiveData.
 */
package ru.taltavia.faktura.multibank.storage

import androidx.lifecycle.LiveData

interface IHaveUnreadNotificationsInteractor {
    fun update(haveUnread: Boolean)
    fun get(): LiveData<Boolean>
}
