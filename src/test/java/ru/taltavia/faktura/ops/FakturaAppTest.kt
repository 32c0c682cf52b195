/*
 * Checks the state FakturaApp.onCreate leaves in the application Robolectric builds from the
 * manifest: the singleton, the application code "0" with its flags, the static URL prefix read
 * from resources, a Koin graph able to resolve IdentifierForLogs, the version "4.29.0" stored in
 * the shared preferences and the "push" notification channel. The test only reads this state and
 * starts no activity, since onCreate has already run before the body.
 */
package ru.taltavia.faktura.ops

import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.standalone.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.IdentifierForLogs

/** FakturaApp.onCreate as Android runs it (Robolectric creates the manifest's application). */
@RunWith(RobolectricTestRunner::class)
class FakturaAppTest {

    @Test
    fun onCreateReadsTheCodeStartsKoinAndSavesTheVersion() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, FakturaApp.getInstance())
        assertEquals("0", FakturaApp.getApplicationCode())
        assertTrue(FakturaApp.isDefault() && FakturaApp.hasFullscreenBg())
        assertEquals(app.getString(R.string.mobws_static_url_prefix), FakturaApp.urlPrefixForDownloadStatic)
        assertNotNull(KoinJavaComponent.get(IdentifierForLogs::class.java))
        assertEquals("4.29.0", FakturaApp.getPrefs().getString(FakturaApp.CURRENT_VERSION_PREFS_KEY, null))
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("push"))
    }
}
