/*
 * Holds the unread-notifications flag in LiveData; update posts it from any thread, get exposes it
 * read-only, and until the first post the value is null.
 */
package ru.taltavia.faktura.multibank.storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class HaveUnreadNotificationsInteractor : IHaveUnreadNotificationsInteractor {

    private val _haveUnread = MutableLiveData<Boolean>()

    private val haveUnread: LiveData<Boolean>
        get() = _haveUnread

    override fun update(haveUnread: Boolean) {
        _haveUnread.postValue(haveUnread)
    }

    override fun get(): LiveData<Boolean> = haveUnread
}
