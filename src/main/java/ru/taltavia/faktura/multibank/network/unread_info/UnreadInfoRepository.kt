package ru.taltavia.faktura.multibank.network.unread_info

import javax.inject.Inject
import ru.taltavia.faktura.multibank.network.ApiGetHaveUnread

/** Unread messages and documents; built by the graph over ApiGetHaveUnread. */
class UnreadInfoRepository @Inject constructor(
    private val api: ApiGetHaveUnread
)
