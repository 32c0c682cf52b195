/*
 * Full-screen error built only from arguments: an image, title, message, an optional fast-payments
 * logo and an optional log flow id line, with a button that goes back. Every public factory goes
 * through create, which writes all five keys, so onCreateView always finds a complete argument
 * set. Only newInstanceForSbp sets a log flow id, and it also turns the logo on.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.util.setVisibility

/**
 * Full-screen error: image, title and message, and a button that leaves the screen.
 */
class ErrorFragment : BaseFragment() {

    /**
     * Argument keys written by create and read back in onCreateView.
     */
    companion object {
        private const val IMAGE = "image"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val IS_FPS = "is_fps"
        private const val LOG_FLOW_ID = "log_flow_id"

        @JvmStatic
        fun newInstance(image: Int, title: String?, message: String?) = create(image, title, message, false, null)

        @JvmStatic
        fun newInstance(title: String?, message: String?) = create(R.drawable.ic_error, title, message, false, null)

        /** With [isFps] the screen carries the fast-payments logo. */
        @JvmStatic
        fun newInstance(title: String?, message: String?, isFps: Boolean) =
            create(R.drawable.ic_error, title, message, isFps, null)

        /** Fast-payments error that shows the [logFlowId] the user can quote to support. */
        @JvmStatic
        fun newInstanceForSbp(title: String?, message: String?, logFlowId: String?) =
            create(R.drawable.ic_error, title, message, true, logFlowId)

        /**
         * Null title, message or id are stored as null values rather than left out.
         */
        private fun create(image: Int, title: String?, message: String?, isFps: Boolean, logFlowId: String?) =
            ErrorFragment().apply {
                arguments = Bundle().apply {
                    putInt(IMAGE, image)
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                    putBoolean(IS_FPS, isFps)
                    putString(LOG_FLOW_ID, logFlowId)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_error, container, false)
        val args = requireArguments()
        // The default applies only when IMAGE is absent, which create never allows.
        view.findViewById<ImageView>(R.id.errorImage).setImageResource(args.getInt(IMAGE, R.drawable.ic_error))
        view.findViewById<TextView>(R.id.errorTitle).text = args.getString(TITLE)
        view.findViewById<TextView>(R.id.errorMessage).text = args.getString(MESSAGE)
        // The logo is shown only for errors created with isFps true.
        view.findViewById<View>(R.id.errorFpsLogo).setVisibility(args.getBoolean(IS_FPS))
        view.findViewById<TextView>(R.id.errorLogFlowId).apply {
            val logFlowId = args.getString(LOG_FLOW_ID)
            // The id is formatted into error_log_flow_id; a null id leaves the text null and the
            // line hidden, while an empty id still shows it.
            text = logFlowId?.let { getString(R.string.error_log_flow_id, it) }
            setVisibility(logFlowId != null)
        }
        // The button's only action is going back.
        view.findViewById<View>(R.id.errorButton).setOnClickListener { onBackPressed() }
        return view
    }
}
