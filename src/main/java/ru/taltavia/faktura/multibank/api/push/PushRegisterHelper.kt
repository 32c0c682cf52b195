/*
 * Wraps one shared RegisterHelper to check push availability, register and delete the push token,
 * and keep the registration ID. Availability checks gate local notifications, and
 * checkPlayServices turns a failed check into a dialog or an analytics event. A failed register or
 * deleteToken records the error, logs device details, saves DISABLE_PUSHES as true and throws
 * ConnectionException. pushEnabled reads that flag, so after such a failure it returns false. The
 * registration ID is kept in the keys preferences, apart from the general preferences that hold
 * the flag.
 */
package ru.taltavia.faktura.multibank.api.push

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.exception.ConnectionException
import ru.taltavia.faktura.pushservices.CheckResultWithDialog
import ru.taltavia.faktura.pushservices.RegisterHelper
import ru.taltavia.faktura.utils.FakturaLog

object PushRegisterHelper {
    const val DISABLE_PUSHES = "disable_pushes"
    const val TEST_PUSH_ENABLED_KEY = "test_pek"
    private const val TAG = "PushRegisterHelper"
    private const val REGULAR_REG_ID = "regular_reg_id"

    private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

    private val registerHelper = RegisterHelper()

    /**
     * Sends only when a context is given and the selected bank exists and allows notification
     * registration. Availability is checked on the app context, while the text and notification
     * use the passed context.
     */
    @JvmStatic
    fun sendLocalNotification(context: Context?) {
        val selectedBank = BanksHelper.getSelectedBank()
        if (context != null && selectedBank != null && selectedBank.mayRegisterForNotifications()) {
            val appContext = FakturaApp.getContext()
            if(checkPushServicesAvailable(appContext)){
                PushListenerService.sendLocalNotification(
                    context,
                    context.getString(R.string.local_notification_text),
                    null
                )
            }
        }
    }

    /**
     * Same as above, but without the selected bank check and with text taken from the given string
     * resource.
     */
    @JvmStatic
    fun sendLocalNotification(context: Context?, stringRes: Int) {
        if (context != null) {
            val appContext = FakturaApp.getContext()
            if(checkPushServicesAvailable(appContext)){
                PushListenerService.sendLocalNotification(
                    context,
                    context.getString(stringRes),
                    null
                )
            }
        }
    }

    /**
     * Returns true only when the helper's check passes; a null activity returns false without any
     * check. On failure, at most one dialog is shown before returning false.
     */
    @JvmStatic
    fun checkPlayServices(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }
        var result = true
        val dialogFields: CheckResultWithDialog =
            registerHelper.checkPlayServices(activity, PLAY_SERVICES_RESOLUTION_REQUEST)
        if (!dialogFields.result) {
            // This branch builds a dialog from the helper's title and message; it needs the
            // activity to be a FragmentActivity, since it is cast.
            if (dialogFields.isRuStore) {
                val dialog: CheckResultWithDialog.DialogFields? = dialogFields.dialogFields
                if (dialog != null) {
                    (SimpleDialogFragment.createBuilder(activity as FragmentActivity)
                        .setTitle(dialog.title)
                        .setMessage(dialog.message)
                        .setPositiveButtonText(R.string.ok)
                        .setNegativeButtonText(R.string.empty_string)
                        .setTargetFragment(null, -1) as SimpleDialogFragment.Builder).show()
                }
            } else if (dialogFields.dialog != null) {
                val dialog: Dialog? = dialogFields.dialog
                dialog?.show()
            } else {
                FakturaLog.e(TAG, "This device is not supported.")
                Analytics.logEvent("gps_not_supported")
            }
            result = false
        }
        return result
    }

    @JvmStatic
    fun checkSystemForPush() {
        val context = FakturaApp.getContext()
        registerHelper.checkSystemForPush(context)
    }

    /**
     * Returns false when the isAppGallery flag is set, when DISABLE_PUSHES was saved as true, or
     * when push services are unavailable.
     */
    @JvmStatic
    fun pushEnabled(context: Context): Boolean{
        val pushesDisabled = FakturaApp.getPrefs().getBoolean(DISABLE_PUSHES, false)
        return !FakturaApp.isAppGallery && !pushesDisabled && checkPushServicesAvailable(context)
    }

    @JvmStatic
    fun checkPushServicesAvailable(context: Context): Boolean {
        return registerHelper.checkPushServicesAvailable(context)
    }

    @JvmStatic
    @Throws(ConnectionException::class)
    fun register(): String {
        val result: String?
        try {
            result = registerHelper.register();
        } catch (e: Exception) {
            FakturaApp.crashlytics.recordException(e)
            FakturaLog.e(TAG, "Error :" + e.message)
            FakturaApp.crashlytics.recordException(e)
            logPushesDisabled()
            FakturaApp.getPrefs().edit().putBoolean(DISABLE_PUSHES, true).apply()
            throw ConnectionException(R.string.get_registration_id_error, e)
        }
        if (result == null) {
            FakturaApp.crashlytics
                .recordException(RuntimeException("Error DROID-10274 : result == null ..."))
            logPushesDisabled()
            FakturaApp.getPrefs().edit().putBoolean(DISABLE_PUSHES, true).apply()
            throw ConnectionException(R.string.get_registration_id_error, null)
        }
        FakturaLog.d(TAG, "Device registered, registration ID=$result")
        return result
    }

    @JvmStatic
    @Throws(ConnectionException::class)
    fun deleteToken() {
        try {
            registerHelper.deleteToken()
        } catch (e: Exception) {
            FakturaApp.crashlytics.recordException(e)
            FakturaLog.e(TAG, "Error :" + e.message)
            FakturaApp.crashlytics.recordException(e)
            logPushesDisabled()
            FakturaApp.getPrefs().edit().putBoolean(DISABLE_PUSHES, true).apply()
            throw ConnectionException(R.string.get_registration_id_error, e)
        }
    }

    /**
     * A null regId is passed to putString as is, which clears the stored value.
     */
    @JvmStatic
    fun storeRegistrationId(regId: String?) {
        FakturaApp.getKeysPrefs()
            .edit().putString(REGULAR_REG_ID, regId)
            .apply()
    }

    @JvmStatic
    fun clearRegistrationId() {
        FakturaApp.getKeysPrefs()
            .edit().remove(REGULAR_REG_ID)
            .apply()
    }

    /**
     * Returns null when no ID has been stored or after clearRegistrationId.
     */
    @JvmStatic
    fun getRegistrationId(): String? {
        return FakturaApp.getKeysPrefs().getString(REGULAR_REG_ID, null)

    }

    /**
     * Sends the manufacturer, Build.BOARD under "model", Build.MODEL under "deviceName", and
     * current push availability.
     */
    private fun logPushesDisabled() {
        val b = Bundle()
        b.putString("vendor", Build.MANUFACTURER)
        b.putString("model", Build.BOARD)
        b.putString("deviceName", Build.MODEL)
        b.putBoolean("pushEnable", checkPushServicesAvailable(FakturaApp.getContext()))
        Analytics.logEvent("confirm_dialog_pushes_disabled", b)
    }
}
