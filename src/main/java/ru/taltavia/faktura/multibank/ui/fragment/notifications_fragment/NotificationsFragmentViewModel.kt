package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.network.unread_info.UnreadInfoRepository

/** The notification screen's graph-built view model; the unread counters come from the repository. */
class NotificationsFragmentViewModel @Inject constructor(
    val unreadInfoRepository: UnreadInfoRepository
) : ViewModel()
