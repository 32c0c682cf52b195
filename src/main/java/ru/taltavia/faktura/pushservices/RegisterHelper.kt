/*
 * Wraps Firebase Messaging token handling and Google Play services availability checks for push
 * registration. register and deleteToken block the calling thread with Tasks.await until the
 * Firebase task completes, so they must run off the main thread. The availability checks ask
 * GoogleApiAvailability for the device status, and checkPlayServices can also build an error
 * dialog.
 */
package ru.taltavia.faktura.pushservices

import android.app.Activity
import android.app.Dialog
import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

class RegisterHelper {
    /**
     * Returns the current registration token, and Tasks.await rethrows a failed task as an
     * ExecutionException.
     */
    fun register(): String? =
        Tasks.await(
            FirebaseMessaging.getInstance().token
        )

    fun deleteToken() {
        Tasks.await(
            FirebaseMessaging.getInstance().deleteToken()
        )
    }

    fun checkSystemForPush(context: Context) {
    }

    fun checkPushServicesAvailable(context: Context): Boolean {
        return GoogleApiAvailability
            .getInstance()
            .run {
                val googlePlayServiceAvailability = isGooglePlayServicesAvailable(context)
                (googlePlayServiceAvailability == ConnectionResult.SUCCESS)
            }
    }

    fun checkPlayServices(activity: Activity, playServicesResolutionRequest: Int): CheckResultWithDialog {
        with(GoogleApiAvailability.getInstance()) {
            val connectionStatusCode = isGooglePlayServicesAvailable(activity)

            if (connectionStatusCode != ConnectionResult.SUCCESS) {
                var errorDialog: Dialog? = null

                if (isUserResolvableError(connectionStatusCode))
                    errorDialog = getErrorDialog(
                        activity,
                        connectionStatusCode,
                        playServicesResolutionRequest
                    )
                // A dialog is attached only for user-resolvable errors; any other failure returns
                // a null dialog.
                return CheckResultWithDialog(false, errorDialog, null, false)
            }
        }

        return CheckResultWithDialog(true, null, null, false)
    }
}
