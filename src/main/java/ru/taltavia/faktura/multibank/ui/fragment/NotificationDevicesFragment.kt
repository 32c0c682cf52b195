/*
 * Reuses the operation-message layout, hiding its image and showing its switch, and keeps the
 * switch and the "disable_pushes" preference as exact opposites. Each toggle writes the
 * preference, then registers or unregisters the push token, then logs the new state to analytics.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.push.PushRegistration
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * The push notifications of this device: a switch for them (the "disable_pushes" preference the
 * push handling reads) that registers the device's push token with the bank or deletes it there.
 * [newInstance] tells whether it was opened from a push.
 */
class NotificationDevicesFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ops_message, container, false)
        // Only the texts and the switch are used on this screen, so the image is hidden.
        view.findViewById<View>(R.id.opsMessageImage).visibility = View.GONE
        view.findViewById<TextView>(R.id.opsMessageTitle).setText(R.string.notification_devices_title)
        view.findViewById<TextView>(R.id.opsMessageText).setText(R.string.notification_devices_text)
        val prefs = FakturaApp.getPrefs()
        view.findViewById<Switch>(R.id.opsMessageSwitch).apply {
            visibility = View.VISIBLE
            setText(R.string.notification_devices_switch)
            // The preference stores the inverse: with nothing saved it reads false, so the switch
            // starts on.
            isChecked = !prefs.getBoolean(DISABLE_PUSHES_KEY, false)
            // The listener is attached after isChecked is set, so the initial state does not
            // trigger a write or a registration call.
            setOnCheckedChangeListener { _, checked ->
                prefs.edit().putBoolean(DISABLE_PUSHES_KEY, !checked).apply()
                if (checked) PushRegistration.register() else PushRegistration.unregister()
                // The event value is the text "true" or "false".
                Analytics.logEventWithInfo("notification_devices_switch", checked.toString())
            }
        }
        return view
    }

    override fun setTitle() = setTitle(R.string.notification_devices_title)

    override fun onScreenView() {
        // Missing arguments count as false, so the parameter is true only when newInstance was
        // called with true.
        Analytics.onScreenView("screen_notification_devices",
            Bundle().apply { putBoolean("from_push", arguments?.getBoolean(FROM_PUSH_KEY) == true) })
    }

    companion object {
        private const val FROM_PUSH_KEY = "from_push"
        private const val DISABLE_PUSHES_KEY = "disable_pushes"

        @JvmStatic
        fun newInstance(fromPush: Boolean) = NotificationDevicesFragment().apply {
            arguments = Bundle().apply { putBoolean(FROM_PUSH_KEY, fromPush) }
        }
    }
}
