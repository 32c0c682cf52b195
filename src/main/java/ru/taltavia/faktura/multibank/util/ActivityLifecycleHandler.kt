/*
 * Keeps the newest created or resumed BaseActivity and a count of started activities; lifecycle
 * callbacks set both, and the two getters read them.
 */
package ru.taltavia.faktura.multibank.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity

/**
 * Tracks the app's activities: the last created [BaseActivity] still alive, and whether any activity
 * is started (the app is in the foreground).
 */
class ActivityLifecycleHandler : Application.ActivityLifecycleCallbacks {

    private var baseActivity: BaseActivity? = null
    /**
     * Each start adds one and each stop removes one. With two activities started and one stopped,
     * the count is 1, so the app is still in the foreground.
     */
    private var started = 0

    fun getBaseActivity(): BaseActivity? = baseActivity

    fun isApplicationInForeground(): Boolean = started > 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is BaseActivity) baseActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is BaseActivity) baseActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        started--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // This is an identity check, so destroying another activity keeps the reference. Once
        // cleared, the next created or resumed BaseActivity fills it again.
        if (activity === baseActivity) baseActivity = null
    }
}
