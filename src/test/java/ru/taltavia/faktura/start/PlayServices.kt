package ru.taltavia.faktura.start

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/*
 * Stand-in: a device with Google Play services and the Firebase push service (a Google server),
 * which Robolectric's device has not: Robolectric shadows, applied with
 * @Config(shadows = [PlayServices::class, FirebasePush::class],
 * instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.messaging"]).
 */

/** Google Play services are available on this device. */
@Implements(GoogleApiAvailability::class)
class PlayServices {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/** Firebase Cloud Messaging's token calls, answered with the push token this device holds. */
@Implements(FirebaseMessaging::class)
class FirebasePush {
    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(token)

    @Implementation
    fun deleteToken(): Task<Void> = Tasks.forResult<Void>(null)

    companion object {
        /** The push library's token: -Dfaktura.push.token, else one the device makes. */
        val token: String = System.getProperty("faktura.push.token") ?: UUID.randomUUID().toString()

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseMessaging = Shadow.newInstanceOf(FirebaseMessaging::class.java)
    }
}
