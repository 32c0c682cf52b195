package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.network.unread_info.UnreadInfoRepository

/** The notification screen's graph-built view model; the unread counters come from the repository. */
class NotificationsFragmentViewModel @Inject constructor(
    val unreadInfoRepository: UnreadInfoRepository
) : ViewModel() {

    /** The unread mark anew, once the notifications shown have been read; in [scope], as the screen is leaving. */
    fun updateUnread(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) { unreadInfoRepository.update() }
    }
}
