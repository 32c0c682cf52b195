package ru.taltavia.faktura.multibank.network.unread_info

import javax.inject.Inject
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.network.ApiGetHaveUnread
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.storage.IHaveUnreadNotificationsInteractor

/** Unread messages and documents; built by the graph over ApiGetHaveUnread. */
class UnreadInfoRepository @Inject constructor(
    private val api: ApiGetHaveUnread
) {
    /**
     * Asks the bank whether the client has unread messages or documents and hands the answer to
     * the unread mark (HaveUnreadNotificationsInteractor); an error leaves the mark as it is.
     */
    suspend fun update() {
        val params = ApiProvider.generateCommonInfo().apply { put("bankId", BanksHelper.getSelectedBankId().toString()) }
        val info = try {
            api.getHaveUnread(params).takeIf { it.resultCode == 0 }?.`object`
        } catch (e: Exception) {
            null
        } ?: return
        KoinJavaComponent.get(IHaveUnreadNotificationsInteractor::class.java)
            .update(info.haveUnreadMessages == true || info.haveUnreadDocs == true)
    }
}
