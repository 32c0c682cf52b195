/*
 * Drives the location permission request shown on the main page after a fresh login. Stored login
 * flags decide whether to show an onboarding dialog, and its button launches the system permission
 * request through a launcher registered on the main page fragment. Every result is logged to
 * analytics. A grant stores a flag and opens the security screen, while a denial that comes back
 * almost at once sends the user to the app's permission settings. The launch time kept in a field
 * links the button press to that timing check.
 */
package ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment

import android.content.SharedPreferences
import android.content.pm.PackageManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import java.util.Calendar

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.PermissionType
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment
import ru.taltavia.faktura.multibank.ui.fragment.MoreSecurityFragment
import ru.taltavia.faktura.multibank.ui.fragment.PinCodeFragment
import ru.taltavia.faktura.multibank.ui.fragment.onboarding.OnBoardingDialog
import ru.taltavia.faktura.multibank.util.ActionUtils
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.analytics.PermissionAnalyticEvent
import ru.taltavia.faktura.multibank.util.permissions.PermissionUtils

class RequestGeoPermissionHelper(
    private val mainPageFragment: MainPageFragment
) {
    /**
     * Milliseconds since the epoch when the request was last launched. It stays null until the
     * onboarding button is pressed, and while it is null a denial never opens settings.
     */
    private var timeStartRequestPermission: Long? = null

    /**
     * Registered in a property initializer, so registration happens when the helper is
     * constructed. AndroidX only accepts registrations made before the fragment moves past its
     * created state, so the fragment must create this helper early.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        mainPageFragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            PermissionAnalyticEvent.sendPermissionEvent(
                arrayOf(PermissionType.GEO.manifestPermission),
                intArrayOf(if (result) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED),
                mainPageFragment.analyticsFragmentName
            )
            // A grant records that location was taken and moves the user on to the security
            // screen. A denial only acts when it arrived quickly.
            if (result) {
                FakturaApp.getPrefs().edit().putBoolean("main_page_fragment_already_took_geo", true).apply()
                mainPageFragment.innerClick(MoreSecurityFragment.newInstance())
            } else {
                // A denial returned under the time threshold is treated as the system answering
                // without showing its dialog, so the app's permission settings are opened instead.
                if (isUserChooseDontAskAgain())
                    ActionUtils.goToPermissionSettings(
                        mainPageFragment.activity,
                        mainPageFragment,
                        PermissionType.GEO.requestPermission,
                        false
                    )
            }
        }

    /**
     * Each login flag is reset only when its branch shows the dialog. A flag whose permission
     * check fails stays set for later calls.
     */
    fun requestPermissionLocation() {
        val prefs: SharedPreferences = FakturaApp.getPrefs()
        //вход по пин-коду
        if (prefs.getBoolean(PinCodeFragment.HAS_LOGGED_BY_PIN_KEY, false) &&
            PermissionUtils.isNeedAskTakePermission(PermissionType.GEO)
        ) {
            showLocationOnboarding()
            prefs.edit().putBoolean(PinCodeFragment.HAS_LOGGED_BY_PIN_KEY, false).apply()
        }
        //вход по логину
        if (prefs.getBoolean(
                "login_fragment_has_logged_login",
                false
            ) && !PermissionUtils.isNeedShowSettings()
        ) {
            // After a login-screen login, the dialog appears when settings need not be shown, or
            // otherwise when asking is still due. Both branches clear the same flag.
            showLocationOnboarding()
            prefs.edit().putBoolean("login_fragment_has_logged_login", false)
                .apply()
        } else if (prefs.getBoolean(
                "login_fragment_has_logged_login",
                false
            ) && PermissionUtils.isNeedAskTakePermission(PermissionType.GEO)
        ) {
            showLocationOnboarding()
            prefs.edit().putBoolean("login_fragment_has_logged_login", false)
                .apply()
        }
    }

    private fun showLocationOnboarding() {
        val type = PermissionType.GEO
        val onBoardingDialog = OnBoardingDialog.newInstance(
            type.drawable,
            type.title,
            type.text,
            R.string.allow,
            object : OnBoardingDialog.Callback {
                override fun clickButton() {
                    Analytics.logEventWithInfo("click_allow_permission", "GEO")
                    requestPermissionLauncher.launch(type.manifestPermission)
                    // Read back by isUserChooseDontAskAgain when the result callback runs, to
                    // measure how quickly the answer came.
                    timeStartRequestPermission = Calendar.getInstance().time.time
                }
            })
        onBoardingDialog.setForbidListener { }
        // parentFragmentManager needs an attached fragment, so the dialog is shown only then. The
        // suggestion date and count below are saved either way.
        if (mainPageFragment.isAdded) {
            onBoardingDialog.show(mainPageFragment.parentFragmentManager, type.name)
        }
        PermissionUtils.saveDateWhenSuggestTakePermission(type)
        PermissionUtils.saveTimesWhenSuggestTakePermission(type)
    }

    private fun isUserChooseDontAskAgain(): Boolean {
        return if (timeStartRequestPermission != null)
            // Example: launched at 10000 ms and denied at 10300 ms gives 300 < 500, so true.
            // Denied at 11000 ms gives 1000, so false.
            Calendar.getInstance().time.time - timeStartRequestPermission!! < 500
        else false
    }

}
