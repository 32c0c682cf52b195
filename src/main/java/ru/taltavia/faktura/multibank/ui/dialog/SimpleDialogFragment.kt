/*
 * The Builder gathers every setting into one Bundle, which becomes the fragment's arguments, so
 * the dialog rebuilds itself from them after recreation. Only the target fragment is attached
 * separately. onCreateDialog reads the strings back. Each button click looks up the listener at
 * that moment and passes it the request code and the whole arguments bundle. Subclasses can extend
 * the Builder through create and args.
 */
package ru.taltavia.faktura.multibank.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/**
 * Message dialog with an optional title and up to two buttons, built with [createBuilder]. Button
 * clicks go to the target fragment, else the activity, when it is an [ISimpleDialogListener].
 */
open class SimpleDialogFragment : BaseAnalyticDialog() {

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val POSITIVE = "positive"
        private const val NEGATIVE = "negative"
        private const val REQUEST_CODE = "request_code"
        private const val IS_PUSH = "is_push"
        private const val LAST_FRAGMENT = "last_fragment"

        /**
         * With an activity there is no target, so clicks can only reach the activity.
         */
        @JvmStatic
        fun createBuilder(activity: FragmentActivity) = Builder(activity, activity.supportFragmentManager, null)

        /**
         * The fragment becomes the target, and the dialog is shown on its parent's manager. The
         * request code stays 0 unless setTargetFragment is called.
         */
        @JvmStatic
        fun createBuilder(fragment: Fragment) =
            Builder(fragment.requireActivity(), fragment.parentFragmentManager, fragment)
    }

    open class Builder(
        private val activity: FragmentActivity,
        private val fragmentManager: FragmentManager,
        private var target: Fragment?
    ) {
        protected val args = Bundle()

        fun setTitle(title: Int): Builder = setTitle(getStringFromRemote(title))

        fun setTitle(title: String?): Builder = apply { args.putString(TITLE, title) }

        /** The app's name as the title. */
        fun setAppTitle(): Builder = setTitle(activity.getString(R.string.app_name))

        fun setMessage(message: Int): Builder = setMessage(getStringFromRemote(message))

        fun setMessage(message: String?): Builder = apply { args.putString(MESSAGE, message) }

        fun setPositiveButtonText(text: Int): Builder = apply { args.putString(POSITIVE, getStringFromRemote(text)) }

        fun setNegativeButtonText(text: Int): Builder = apply { args.putString(NEGATIVE, getStringFromRemote(text)) }

        /**
         * Passing null clears the target, so clicks go to the activity. The request code is stored
         * either way.
         */
        open fun setTargetFragment(fragment: Fragment?, requestCode: Int): Builder = apply {
            target = fragment
            args.putInt(REQUEST_CODE, requestCode)
        }

        fun setIsPush(): Builder = apply { args.putBoolean(IS_PUSH, true) }

        fun setLastFragment(name: String): Builder = apply { args.putString(LAST_FRAGMENT, name) }

        /**
         * Subclasses return their own dialog type here, and show fills in the arguments, the
         * target and the push flag.
         */
        protected open fun create(): SimpleDialogFragment = SimpleDialogFragment()

        fun show(): SimpleDialogFragment {
            val dialog = create()
            dialog.arguments = args
            @Suppress("DEPRECATION")
            target?.let { dialog.setTargetFragment(it, args.getInt(REQUEST_CODE)) }
            if (args.getBoolean(IS_PUSH)) dialog.isPush()
            // Every dialog from this builder uses the class's simple name as its tag.
            dialog.show(fragmentManager, SimpleDialogFragment::class.java.simpleName)
            return dialog
        }
    }

    /**
     * Read on each click rather than cached, so it reflects the target or activity the fragment
     * has after recreation. When neither one is an ISimpleDialogListener, a click only closes the
     * dialog.
     */
    private val listener: ISimpleDialogListener?
        @Suppress("DEPRECATION")
        get() = (targetFragment ?: activity) as? ISimpleDialogListener

    /**
     * Zero when there are no arguments or no code was stored.
     */
    private val requestCode: Int
        get() = arguments?.getInt(REQUEST_CODE) ?: 0

    override fun isCustomAnalyticsAction(): Boolean = false

    /**
     * Analytics gets the stored title, message and last-fragment name, each empty when not set.
     */
    override fun getTitleAnalytics(): String = arguments?.getString(TITLE).orEmpty()

    override fun getTextAnalytics(): String = arguments?.getString(MESSAGE).orEmpty()

    override fun getLastFragment(): String = arguments?.getString(LAST_FRAGMENT).orEmpty()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Without a stored positive text the standard OK string is used, so the dialog always has
        // a positive button.
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(MESSAGE))
            .setPositiveButton(args.getString(POSITIVE) ?: getString(R.string.ok)) { _, _ ->
                listener?.onPositiveButtonClicked(requestCode, arguments)
            }
        // The negative button appears only when a non-empty text was set; otherwise the dialog has
        // a single button.
        args.getString(NEGATIVE)?.takeIf { it.isNotEmpty() }?.let {
            // The listener's Boolean result is not used; the dialog closes after either click, as
            // AlertDialog does.
            builder.setNegativeButton(it) { _, _ -> listener?.onCancelButtonClicked(requestCode, arguments) }
        }
        return builder.create()
    }
}
