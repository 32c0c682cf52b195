/*
 * Checks that a closeVerification sent through the router before any navigator is attached is kept
 * and not lost. The activity is built and given the SDK layout, and it is not finishing until
 * setNavigator attaches SdkNavigator. At that point it finishes with RESULT_OK.
 */
package ru.rt.ebs.cryptosdk.navigation

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.navigation.di.NavigationComponent
import ru.rt.ebs.cryptosdk.navigation.sdk.SdkNavigator

@RunWith(RobolectricTestRunner::class)
class RouterNavigationTest {

    @Test
    fun closeSentBeforeTheActivityAttachesFinishesItWithResultOk() {
        val navigation = NavigationComponent()
        navigation.router.closeVerification()

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.EbsTheme)
        val activity = controller.setup().get()
        activity.setContentView(R.layout.ebs_act_verification)
        assertFalse(activity.isFinishing)

        // Attaching the navigator is what applies the close sent earlier, as the assertions after
        // it show.
        navigation.navigatorHolder.setNavigator(SdkNavigator(activity, R.id.ebs_act_verification_fl_container))

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
