package ru.taltavia.faktura.multibank.datamanager

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.api.push.PushRegisterHelper
import ru.taltavia.faktura.multibank.api.push.PushRegistration
import ru.taltavia.faktura.multibank.network.ApiDaggerModule
import ru.taltavia.faktura.multibank.network.unread_info.UnreadInfoRepository
import ru.taltavia.faktura.multibank.ui.activity.IMainActivityViewModel
import ru.taltavia.faktura.multibank.util.FakturaApp

/** What follows the login once the client's bank is selected, and what the logout undoes. */
object LoginHooks {

    @JvmStatic
    fun onBankSelected() {
        val bank = BanksHelper.getSelectedBank() ?: return
        // The chat tab follows the selected bank's chatEnabled (MainActivityViewModel.getChatVisibility).
        KoinJavaComponent.get(IMainActivityViewModel::class.java).updateSelectedBankName(bank.name.orEmpty())
        // The bell's unread mark (HaveUnreadNotificationsInteractor).
        val unread = ApiDaggerModule().run { UnreadInfoRepository(getApiGetHaveUnread(getUpdatedRetrofit(getRetrofit()))) }
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.IO) { unread.update() }
        // The device's push token, registered and sent for the user; the notification asking to turn them on.
        PushRegistration.register()
        PushRegisterHelper.sendLocalNotification(FakturaApp.getContext())
    }

    /** The logout forgets the push registration of the user. */
    @JvmStatic
    fun onLogout() = PushRegisterHelper.clearRegistrationId()
}
