/*
 * Routes intents that reach MainActivity to screens, dialogs or outside apps. onNewIntent shows a
 * push message dialog for NEW_PUSH and passes every other non-empty action to doAction. doAction
 * branches on the action string: push and shortcut deep links, chat push, ACTION_VIEW URLs (tel:
 * links open a phone transfer), and push registration. Branches that need a logged-in user mark
 * the intent as not consumed when nobody is logged in. That intent is then kept in
 * mainActivity.savedIntent, and a consumed one clears it.
 */
package ru.taltavia.faktura.multibank.ui.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import ru.taltavia.faktura.multibank.api.push.PushRegisterHelper
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment
import ru.taltavia.faktura.multibank.ui.fragment.phone_transfer.PhoneTransferFragment
import ru.taltavia.faktura.multibank.util.ActionUtils
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.deeplink.DeepLinkUtils

class IntentHelper(private val mainActivity: MainActivity) {

    fun onNewIntent(intent: Intent) {
        val action = intent.action
        if (!TextUtils.isEmpty(action)) {
            when (action) {
                NEW_PUSH -> {

                    // The dialog text comes from the "text" extra and is flagged as a push dialog
                    // before it is shown.
                    val manager = SimpleDialogFragment.createBuilder(mainActivity)
                        .setMessage(intent.getStringExtra("text"))
                        .setIsPush()
                    val fragments = mainActivity.supportFragmentManager.fragments
                    // The class name of the last fragment in the manager's list is passed along.
                    // With no fragments, this step is skipped and the dialog still shows.
                    if (fragments.isNotEmpty()) {
                        manager.setLastFragment(fragments[fragments.size - 1].javaClass.simpleName)
                    }
                    manager.show()
                }

                else -> {
                    doAction(intent)

                }
            }
        }
    }

    /**
     * A null intent or an empty action does nothing, and mainActivity.savedIntent is left as it
     * was.
     */
    fun doAction(intent: Intent?) {
        val action: String? = intent?.action
        // Starts as true, so actions that match no branch count as consumed. Only the login-gated
        // branches set it to false, and the chat branch takes the helper's result.
        var intentConsumed = true
        if (!TextUtils.isEmpty(action)) {
            val data: Uri? = intent?.data

            when (action) {
                // The link string is read from an extra whose key is the same as the action name.
                DEEP_LINK_PUSH -> if (mainActivity.mainActivityViewModel.isLogged) {
                    Analytics.logEvent("go_to_deep_link_from_push")
                    val s = intent!!.getStringExtra(DEEP_LINK_PUSH)
                    // Faktura and me2me links open an in-app fragment through innerClick, and a
                    // null fragment is ignored. Any other link is handed to the system with
                    // ACTION_VIEW.
                    if (DeepLinkUtils.isFakturaLink(FakturaApp.getContext(), s) ||
                        DeepLinkUtils.isMe2meLink(FakturaApp.getContext(), s)
                    ) {
                        val screenFragment = DeepLinkUtils.getFragmentByLink(Uri.parse(s), mainActivity)
                        if (screenFragment != null) {
                            mainActivity.innerClick(screenFragment, null)
                        }
                    } else {
                        val it = Intent(Intent.ACTION_VIEW)
                        it.data = Uri.parse(s)
                        mainActivity.startActivity(it)
                    }
                } else {
                    intentConsumed = false
                }

                // The link comes from the intent data, not an extra. Unlike the push branch, only
                // Faktura links stay in-app, so a me2me link here goes to ACTION_VIEW.
                SHORTCUT_DEEP_LINK -> if (mainActivity.mainActivityViewModel.isLogged) {
                    val s = data.toString()
                    Analytics.logEventWithInfo(
                            "go_to_deep_link_from_shortcut",
                            data?.lastPathSegment)
                    if (DeepLinkUtils.isFakturaLink(FakturaApp.getContext(), s)) {
                        val screenFragment = DeepLinkUtils.getFragmentByLink(Uri.parse(s), mainActivity)
                        if (screenFragment != null) {
                            mainActivity.innerClick(screenFragment, null)
                        }
                    } else {
                        val it = Intent(Intent.ACTION_VIEW)
                        it.data = Uri.parse(s)
                        mainActivity.startActivity(it)
                    }
                } else {
                    intentConsumed = false
                }

                PUSH_FOR_CHAT -> {
                    Analytics.logEvent("go_to_chat_from_push")
                    intentConsumed = ActionUtils.goToChatFromPush(mainActivity, mainActivity.drawerList)
                }

                Intent.ACTION_VIEW -> if (mainActivity.mainActivityViewModel.isLogged) {
                    // The test is contains, not startsWith, and replace removes every occurrence.
                    // For example, "tel:123" becomes "123".
                    if (data != null && data.toString().contains(TEL_PREFIX)) {
                        val phone = data.toString().replace(TEL_PREFIX, "")
                        Analytics.logEventWithInfo("go_to_phone_transfer_from_tel", phone)
                        val fragment = PhoneTransferFragment.newInstance(phone)
                        mainActivity.innerClick(fragment, null)

                    } else {
                        Analytics.logEvent("go_to_deep_link_from_url")
                        // Any non-tel URL is resolved by DeepLinkUtils, and a null fragment means
                        // nothing happens.
                        val screenFragment = DeepLinkUtils.getFragmentByLink(data, mainActivity)
                        if (screenFragment != null) {
                            mainActivity.innerClick(screenFragment, null)
                        }
                    }
                } else {
                    intentConsumed = false
                }

                // Not gated by login. An error event is logged when a bank is selected and it
                // either may not register or pushes are disabled, with info such as
                // "<pushState>_false". Navigation to notifications happens in every case.
                REGISTER_PUSH -> {
                    val bank = BanksHelper.getSelectedBank()
                    if (bank != null && !(bank.mayRegisterForNotifications() && PushRegisterHelper.pushEnabled(FakturaApp.getContext()))) {
                        Analytics.logEventWithInfo("go_to_notification_from_push_error",
                                bank.pushState.toString() + "_" + PushRegisterHelper.pushEnabled(FakturaApp.getContext()))
                    }
                    Analytics.logEvent("go_to_notification_from_push")
                    ActionUtils.goToNotificationFromPush(mainActivity)
                }
            }
            // Must run after the when block, because it reads the intentConsumed value the
            // branches set.
            mainActivity.savedIntent = if (intentConsumed) null else intent
        }
    }

    /**
     * Action strings compared against intent.action, plus the scheme prefix stripped from tel
     * links.
     */
    companion object {
        const val TEL_PREFIX = "tel:"
        const val NEW_PUSH = "n_p"
        const val REGISTER_PUSH = "r_p"
        const val DEEP_LINK_PUSH = "deep_link"
        const val SHORTCUT_DEEP_LINK = "shortcut_deep_link"
        const val PUSH_FOR_CHAT = "p_ch"
    }
}
