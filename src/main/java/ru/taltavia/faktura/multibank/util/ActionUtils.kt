/*
 * Builds and launches Android intents for viewing links, dialing, picking contacts, files and
 * gallery images, taking photos, opening and sharing files, starting downloads and opening system
 * settings or the store listing. It also handles in-app navigation that a push triggers. Every
 * file URI is made through FileProvider with the single authority in provider. The private
 * grantUriPermission pair gives that URI to each activity that resolves the intent before launch.
 * Pickers and the camera return their results to the caller's onActivityResult under the request
 * code passed in.
 */
package ru.taltavia.faktura.multibank.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import ru.taltavia.faktura.filemanager.ChooseFileActivity
import ru.taltavia.faktura.filemanager.utils.FileUtilities
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.RequestManager
import ru.taltavia.faktura.multibank.api.datadroid.listener.FileDownloadListener
import ru.taltavia.faktura.multibank.api.datadroid.request.DownloadFile
import ru.taltavia.faktura.multibank.api.push.PushRegisterHelper
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.datamanager.Session
import ru.taltavia.faktura.multibank.ui.FragmentHelper
import ru.taltavia.faktura.multibank.ui.activity.MainActivity
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment
import ru.taltavia.faktura.multibank.ui.fragment.ChatFragment
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment
import ru.taltavia.faktura.multibank.ui.fragment.NotificationDevicesFragment
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuLayout
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.deeplink.DeepLinkUtils

object ActionUtils {
    /**
     * FileProvider authority used by every getUriForFile call here. FileProvider throws
     * IllegalArgumentException if no provider with this authority is declared, or if the file lies
     * outside its configured paths.
     */
    private const val provider = "ru.taltavia.faktura.nsbank.provider"
    /**
     * Creates a filter in the default category with one action per argument, so
     * createIntentFilter(a, b) accepts either action; with no arguments the filter holds only the
     * category.
     */
    @JvmStatic
    fun createIntentFilter(vararg actions: String?): IntentFilter {
        val intentFilter = IntentFilter().apply {
            addCategory(Intent.CATEGORY_DEFAULT)
        }
        for (action in actions) {
            intentFilter.addAction(action)
        }
        return intentFilter
    }

    /**
     * A link that DeepLinkUtils recognises is handled inside the app when the context resolves to
     * MainActivity; anything else falls through to an external ACTION_VIEW. A null context or a
     * null or empty URL does nothing.
     */
    @JvmStatic
    fun actionView(context: Context?, url: String?) {
        context?.let {
            if (!url.isNullOrEmpty()) {
                if (DeepLinkUtils.isFakturaLink(context, url)) {
                    val activity = UiUtils.getActivity(it)
                    if (activity is MainActivity) {
                        activity.doAction(DeepLinkUtils.getIntent(url))
                        return
                    }
                }
                val link = if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
                val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(link))
                // NEW_TASK lets startActivity succeed when the context is not an activity, such as
                // the application context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }

    /**
     * Opens the dialer with the number filled in rather than placing a call. If no app handles
     * ACTION_DIAL, the exception goes to crash reporting and a toast appears instead of a crash.
     */
    @JvmStatic
    fun actionDial(context: Context?, phone: CharSequence?) {
        if (context == null) {
            return
        }
        val callIntent = Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$phone"))
        try {
            context.startActivity(callIntent)
        } catch (e: ActivityNotFoundException) {
            FakturaApp.crashlytics.recordException(e)
            Toast.makeText(context, R.string.no_apps_for_dial, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Asks a contacts picker for a phone entry, and the choice comes back to the fragment under
     * reqCode. The log line is written even when fragment is null, in which case nothing is
     * launched.
     */
    @JvmStatic
    fun chooseContact(fragment: Fragment?, reqCode: Int) {
        FakturaApp.crashlytics.log("chooseContact() called with: fragment = [$fragment], reqCode = [$reqCode]")
        val intent = Intent(Intent.ACTION_PICK)
        val data = Uri.parse("content://contacts")
        intent.setDataAndType(data, ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
        fragment?.startActivityForResult(intent, reqCode)
    }

    /**
     * Shows the system chooser over any openable content. If no activity is found, it falls back
     * to the in-app ChooseFileActivity under the same reqCode, so the caller's result handling
     * stays the same.
     */
    @JvmStatic
    fun chooseFile(fragment: Fragment?, reqCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        try {
            fragment?.startActivityForResult(Intent.createChooser(intent, fragment.getString(R.string.choose_a_file)), reqCode)
        } catch (e: ActivityNotFoundException) {
            FakturaApp.crashlytics.recordException(e)
            fragment?.startActivityForResult(Intent(fragment.context, ChooseFileActivity::class.java), reqCode)
        }
    }

    /**
     * Picks one image from external media storage. If no picker exists, only a toast is shown and
     * there is no in-app fallback as in chooseFile.
     */
    @JvmStatic
    fun chooseGalleryFile(fragment: Fragment?, reqCode: Int) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        try {
            fragment?.startActivityForResult(intent, reqCode)
        } catch (e: ActivityNotFoundException) {
            FakturaApp.crashlytics.recordException(e)
            Toast.makeText(fragment?.context, R.string.no_apps_for_opening_file, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns a content URI under provider, or null when either argument is null.
     */
    @JvmStatic
    fun getUriForFile(context: Context?, file: File?): Uri? {
        return if (context != null && file != null) {
            FileProvider.getUriForFile(context, provider, file)
        } else {
            null
        }
    }

    /**
     * Points at the fixed Receipt.jpg in the external cache, the same file takeCachePhoto tells
     * the camera to write, so a caller can read the photo back after the result arrives.
     */
    @JvmStatic
    fun getUriCachePhotoFile(context: Context?): Uri? {
        context ?: return null
        return FileProvider.getUriForFile(context, provider, File(context.externalCacheDir, "Receipt.jpg"))
    }

    /**
     * Every capture goes to the same Receipt.jpg, so each photo overwrites the one before. Nothing
     * happens when the fragment has no context.
     */
    @JvmStatic
    fun takeCachePhoto(fragment: Fragment?, reqCode: Int) {
        val context = fragment?.context
        if (context != null) {
            takePhoto(fragment, reqCode, context.externalCacheDir, "Receipt.jpg")
        }
    }

    /**
     * Launches only when some camera app resolves the intent. Write access to the output file's
     * content URI is granted to every resolving app, and the URI is passed as EXTRA_OUTPUT, so the
     * image is stored in filesDir/fileName.
     */
    @JvmStatic
    fun takePhoto(fragment: Fragment?, reqCode: Int, filesDir: File?, fileName: String) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // fragment.activity is checked first so that requireActivity and requireContext below do
        // not throw.
        if (fragment?.activity != null && intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
            val file = File(filesDir, fileName)
            val uri = grantUriPermission(fragment.requireContext(), intent, file, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            fragment.startActivityForResult(intent, reqCode)
        }
    }

    /**
     * Derives the MIME type from the URI and wraps the view intent in a chooser. Read access is
     * granted to every app that resolves it before launch, because the target is not known until
     * the user picks one.
     */
    @JvmStatic
    fun openFile(activity: FragmentActivity?, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, FileUtilities.getMimeType(uri))
        val packageManager = activity?.packageManager
        if (activity == null || packageManager == null || intent.resolveActivity(packageManager) == null) {
            Toast.makeText(activity, R.string.no_apps_for_opening_file, Toast.LENGTH_SHORT).show()
            return
        }
        grantUriPermission(activity, intent, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open_a_file)))
    }

    /**
     * Turns the file into a provider URI, grants it and returns it, so the caller can attach that
     * same URI to the intent.
     */
    private fun grantUriPermission(context: Context, intent: Intent, file: File, modeFlags: Int): Uri {
        val uri = FileProvider.getUriForFile(context, provider, file)
        grantUriPermission(context, intent, uri, modeFlags)
        return uri
    }

    /**
     * Grants per package because the receiving app is not chosen yet: each default-category match
     * of intent gets modeFlags on uri. Grants made through Context.grantUriPermission last until
     * revoked, not just for one launch.
     */
    private fun grantUriPermission(context: Context, intent: Intent, uri: Uri, modeFlags: Int) {
        val resInfoList = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, modeFlags)
        }
    }

    /**
     * Starts the download request with the standard FileDownloadListener for fileName and a long
     * toast; activity is used only for that toast. If DownloadFile.newInstance returns null,
     * nothing happens, not even the toast.
     */
    @JvmStatic
    fun downloadFile(activity: FragmentActivity?, fileName: String?, parameters: String?) {
        DownloadFile.newInstance(fileName, parameters)?.let { request ->
            Toast.makeText(activity, R.string.downloading, Toast.LENGTH_LONG).show()
            request.addListener(FileDownloadListener(fileName))
            RequestManager.from().execute(request)
        }
    }

    /**
     * Same request path with a listener from the caller and no toast.
     */
    @JvmStatic
    fun downloadFile(fileName: String?, parameters: String?, listener: FileDownloadListener?) {
        DownloadFile.newInstance(fileName, parameters)?.let { request ->
            request.addListener(listener)
            RequestManager.from().execute(request)
        }
    }

    /**
     * Shares plain text through a chooser. The subject comes from getStringFromRemote(title),
     * whereas sendTextAndImage resolves title with context.getString.
     */
    @JvmStatic
    fun sendText(context: Context?, text: String?, title: Int) {
        if (context == null) {
            return
        }
        val chooserIntent = Intent.createChooser(
            Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(Intent.EXTRA_SUBJECT, getStringFromRemote(title)),
            context.getString(R.string.check_mode_send)
        )
        context.startActivity(chooserIntent)
    }

    /**
     * Shares text together with a JPEG stream. The read-grant flag is set on the inner intent so
     * that the receiving app can open imageUri.
     */
    @JvmStatic
    fun sendTextAndImage(context: Context?, text: String?, imageUri: Uri?, title: Int) {
        context ?: return
        val chooserIntent = Intent.createChooser(
            Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(title))
                .putExtra(Intent.EXTRA_STREAM, imageUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
            context.getString(R.string.check_mode_send)
        )
        context.startActivity(chooserIntent)
    }

    /**
     * Shares one PDF stream; title is a string resource shown as the chooser heading.
     */
    @JvmStatic
    fun sendPdfFile(context: Context?, fileUri: Uri?, title: Int) {
        context ?: return
        val chooserIntent = Intent.createChooser(
            Intent(Intent.ACTION_SEND)
                .setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, fileUri),
            context.resources.getString(title)
        )
        context.startActivity(chooserIntent)
    }

    @JvmStatic
    @JvmOverloads
    fun goToPermissionSettings(activity: FragmentActivity?, requestCode: Int = 42, isNewTask: Boolean = true) {
        if (activity != null) {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.packageName)
            )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            if (isNewTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Same settings page, but the result goes to the fragment's onActivityResult. The activity
     * only supplies the package name, and nothing happens unless both are non-null.
     */
    @JvmStatic
    fun goToPermissionSettings(activity: FragmentActivity?, fragment: Fragment?, requestCode: Int, isNewTask: Boolean) {
        if (fragment != null && activity != null) {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.packageName)
            )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            if (isNewTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Does nothing when the notification-devices screen is already on top or any dialog is open,
     * so repeated pushes do not stack screens. Logged-out users get a hint dialog. Logged-in users
     * get the screen only if the selected bank can manage pushes. Before that, an analytics event
     * is logged that joins isAppGallery, the push-service check and the disable_pushes preference
     * with underscores.
     */
    @JvmStatic
    fun goToNotificationFromPush(activity: MainActivity?) {
        if (activity != null
            && FragmentHelper.getLastInBackStack(activity.supportFragmentManager) !is NotificationDevicesFragment
            && !FragmentHelper.hasOpenedDialogs(activity.supportFragmentManager)
        ) {
            if (!Session.logged()) {
                SimpleDialogFragment.createBuilder(activity).setMessage(R.string.notifications_hint_before_login).show()
            } else if (BanksHelper.getSelectedBank()?.canManagePush() == true) {
                Analytics.logEventWithInfo("check_not_dev_fragment_is_avalibale_a", "${FakturaApp.isAppGallery}_${PushRegisterHelper.checkPushServicesAvailable(
                    FakturaApp.getContext())}_${FakturaApp.getPrefs().getBoolean("disable_pushes", false)}")
                activity.innerClick(NotificationDevicesFragment.newInstance(true), null)
            }
        }
    }

    /**
     * Returns false only for a logged-out user, after switching to the main page and posting the
     * login hint on drawerList 2 ms later. It returns true in every other case, including a null
     * activity, a chat already on top or chat disabled for the bank.
     */
    @JvmStatic
    fun goToChatFromPush(activity: MainActivity?, drawerList: DrawerMenuLayout): Boolean {
        if (activity != null
            && FragmentHelper.getLastInBackStack(activity.supportFragmentManager) !is ChatFragment
        ) {
            if (!Session.logged()) {
                goToMain(drawerList)
                drawerList.postDelayed({
                    SimpleDialogFragment.createBuilder(activity).setMessage(R.string.chat_hint_before_login).show()
                }, 2)
                return false
            }

            val selectedBankSettings = BanksHelper.getSelectedBankSettings()
            if (selectedBankSettings?.isChatEnabled() == true) {
                activity.innerClick(ChatFragment(), null)
            }
        }
        return true
    }

    /**
     * Goes through the drawer only when the main page is not already selected, so no second
     * instance is created.
     */
    @JvmStatic
    fun goToMain(drawerList: DrawerMenuLayout) {
        if (drawerList.getCurrentSelectedFragment() !is MainPageFragment) {
            drawerList.onDrawerItemClick(MainPageFragment(), true)
        }
    }

    /**
     * On Android O and later, opens the app's notification settings page, whose action exists only
     * from that version on. Earlier versions fall back to the app details page without NEW_TASK.
     * Both paths use request code 433.
     */
    @JvmStatic
    fun goToNotificationsSettings(activity: FragmentActivity?) {
        if (activity != null) {
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                activity.startActivityForResult(intent, 433)
            } else {
                goToPermissionSettings(activity, 433, false)
            }
        }
    }

    /**
     * Tries the market scheme first. On any exception, such as ActivityNotFoundException when no
     * app handles it, it opens the same listing over https. The id is the fixed prefix plus
     * R.string.application_code.
     */
    @JvmStatic
    fun goToMarket(activity: FragmentActivity?) {
        if (activity != null) {
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=ru.taltavia.faktura." + activity.resources.getString(
                            R.string.application_code))
                    ))
            } catch (anfe: Exception) {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=ru.taltavia.faktura." + activity.resources.getString(
                                R.string.application_code
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Maps false to GONE and never to INVISIBLE, so a hidden view takes no layout space.
     */
    @JvmStatic
    fun getVisIntFromBool(isVisibility: Boolean): Int = if (isVisibility) View.VISIBLE else View.GONE
}
