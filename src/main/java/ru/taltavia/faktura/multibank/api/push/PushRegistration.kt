package ru.taltavia.faktura.multibank.api.push

import ru.taltavia.faktura.multibank.api.datadroid.request.ChangePushId
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.utils.FakturaLog

/**
 * The device's push token with the bank: after the login (and when the client switches pushes on)
 * it is registered and sent for the user (json/changePushId); switched off, it is deleted and the
 * bank told (changePushId without a token). Without the push services here the token is the one
 * the push library last handed to onNewToken ("push_token_key") or the one registered before.
 */
object PushRegistration {
    private const val TAG = "PushRegistration"
    private const val TOKEN_KEY = "push_token_key"

    /** Registers the token and sends it for the logged user, unless the client switched pushes off. */
    @JvmStatic
    fun register() = inBackground {
        val prefs = FakturaApp.getPrefs()
        if (prefs.getBoolean(PushRegisterHelper.DISABLE_PUSHES, false)) return@inBackground
        val token = if (PushRegisterHelper.checkPushServicesAvailable(FakturaApp.getContext())) PushRegisterHelper.register()
            else prefs.getString(TOKEN_KEY, null) ?: PushRegisterHelper.getRegistrationId()
        token ?: return@inBackground
        prefs.edit().putString(TOKEN_KEY, token).apply()
        PushRegisterHelper.storeRegistrationId(token)
        ru.taltavia.faktura.network.service.RequestService.syncCall(ChangePushId())
    }

    /** Deletes the token and tells the bank the device gets no pushes. */
    @JvmStatic
    fun unregister() = inBackground {
        if (PushRegisterHelper.checkPushServicesAvailable(FakturaApp.getContext())) PushRegisterHelper.deleteToken()
        FakturaApp.getPrefs().edit().remove(TOKEN_KEY).apply()
        ru.taltavia.faktura.network.service.RequestService.syncCall(ChangePushId())
    }

    private fun inBackground(job: () -> Unit) = Thread {
        try {
            job()
        } catch (e: Exception) {
            FakturaLog.e(TAG, "push registration failed", e)
        }
    }.start()
}
