/*
 * Fills the sheet's image, title, text and button from resource ids in its arguments. Agreeing
 * sets answered, calls the callback and dismisses. Any other dismissal reaches onDismiss while
 * answered is still false, which records a forbid event and calls the forbid listener. The
 * answered flag keeps the two outcomes apart and reports each at most once.
 */
package ru.taltavia.faktura.multibank.ui.fragment.onboarding

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.dialog.BaseAnalyticBottomSheetDialogFragment

/**
 * A bottom sheet that explains why the app asks for something (a permission): picture, title,
 * text, the button that agrees ([Callback.clickButton]) and "not now", which goes to the forbid
 * listener. The callbacks are not kept across a recreation: the sheet then only closes.
 */
class OnBoardingDialog : BaseAnalyticBottomSheetDialogFragment() {

    interface Callback {
        fun clickButton()
    }

    /**
     * Set only by newInstance and not stored in the arguments, so a recreated sheet has no
     * callback.
     */
    private var callback: Callback? = null
    /**
     * Set by the caller after creation, and like the callback it is not restored on recreation.
     */
    private var forbidListener: (() -> Unit)? = null
    private var answered = false

    fun setForbidListener(listener: () -> Unit) {
        forbidListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws unless the sheet was given arguments, as newInstance does.
        val args = requireArguments()
        val view = inflater.inflate(R.layout.dialog_on_boarding, container, false)
        view.findViewById<ImageView>(R.id.onBoardingImage).setImageResource(args.getInt(IMAGE_KEY))
        view.findViewById<TextView>(R.id.onBoardingTitle).setText(args.getInt(TITLE_KEY))
        view.findViewById<TextView>(R.id.onBoardingText).setText(args.getInt(TEXT_KEY))
        view.findViewById<Button>(R.id.onBoardingButton).apply {
            setText(args.getInt(BUTTON_KEY))
            setOnClickListener {
                // Set before dismissing, so the onDismiss that follows skips the forbid branch.
                answered = true
                sendAnalyticsDialogEvent("click_button")
                callback?.clickButton()
                dismissAllowingStateLoss()
            }
        }
        // This only dismisses; the forbid event and the listener call come from onDismiss.
        view.findViewById<Button>(R.id.onBoardingForbidButton).setOnClickListener { dismissAllowingStateLoss() }
        return view
    }

    /** Closed without agreeing (the "not now" button, back, a tap outside): the forbid listener. */
    override fun onDismiss(dialog: DialogInterface) {
        if (!answered) {
            // Set here too, so a second dismiss callback does not report forbid again.
            answered = true
            sendAnalyticsDialogEvent("forbid")
            forbidListener?.invoke()
        }
        super.onDismiss(dialog)
    }

    /**
     * A missing or zero title id gives an empty string instead of a resource lookup.
     */
    override fun getTitleAnalytics(): String = arguments?.getInt(TITLE_KEY)?.takeIf { it != 0 }?.let { getString(it) }.orEmpty()

    companion object {
        private const val IMAGE_KEY = "on_boarding_image"
        private const val TITLE_KEY = "on_boarding_title"
        private const val TEXT_KEY = "on_boarding_text"
        private const val BUTTON_KEY = "on_boarding_button"

        // The four ints are resource ids: one drawable and three strings.
        @JvmStatic
        fun newInstance(image: Int, title: Int, text: Int, buttonText: Int, callback: Callback?): OnBoardingDialog =
            OnBoardingDialog().apply {
                arguments = Bundle().apply {
                    putInt(IMAGE_KEY, image)
                    putInt(TITLE_KEY, title)
                    putInt(TEXT_KEY, text)
                    putInt(BUTTON_KEY, buttonText)
                }
                this.callback = callback
            }
    }
}
