package ru.taltavia.faktura.multibank.network.unread_info

/** The answer of json/getHaveUnread: unread messages and documents of the client. */
class UnreadInfo(val haveUnreadMessages: Boolean? = null, val haveUnreadDocs: Boolean? = null)
