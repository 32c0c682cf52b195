/*
 * Shows one document, taken from saved state after recreation or otherwise from the arguments, and
 * lets the client revoke it. showDocument fills the views and pushes the document's canRevoke()
 * into the shared ICanRevokeInteractor. The observer set up in onCreateView turns that flag into
 * the revoke button's visibility. A tap sends RevokeDocumentRequest. RevokeListener then stores
 * the returned document and calls showDocument again, which pushes the new flag.
 * onSaveInstanceState keeps whichever document is current.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveDataReactiveStreams
import io.reactivex.BackpressureStrategy
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.ProgressDialogListener
import ru.taltavia.faktura.multibank.api.datadroid.request.RevokeDocumentRequest
import ru.taltavia.faktura.multibank.storage.ICanRevokeInteractor
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Document
import ru.taltavia.faktura.multibank.ui.view.ProgressDialogViewState
import ru.taltavia.faktura.multibank.ui.view.StateView

/**
 * The document (application) the client already sent about the account: its title, date and text,
 * the states it went through, what became of a revoke asked for, and the revoke itself while the
 * document allows it (the flag goes through the shared revoke storage).
 */
class AccountDocFragment : DataDroidFragment() {

    private val canRevokeInteractor: ICanRevokeInteractor = KoinJavaComponent.get(ICanRevokeInteractor::class.java)
    private var document: Document? = null

    override fun setTitle() {
        setTitle(R.string.loan_document)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_account_doc, container, false)
        // Saved state wins over the arguments, so a document replaced by a revoke survives
        // recreation instead of falling back to the one the screen was opened with.
        document = savedInstanceState?.getParcelable(DOCUMENT_KEY) ?: arguments?.getParcelable(DOCUMENT_KEY)
        val revokeButton = view.findViewById<View>(R.id.revoke_btn)
        // The observer is bound to the view's lifecycle, so updates stop when the view is
        // destroyed. LATEST keeps only the newest flag if flags arrive faster than they are
        // observed.
        LiveDataReactiveStreams.fromPublisher(canRevokeInteractor.get().toFlowable(BackpressureStrategy.LATEST))
            .observe(viewLifecycleOwner) { canRevoke -> revokeButton.visibility = if (canRevoke) View.VISIBLE else View.GONE }
        revokeButton.setOnClickListener {
            // With no document the tap sends nothing.
            document?.let { sendRequest(RevokeDocumentRequest(it.id).addListener(RevokeListener(this))) }
        }
        showDocument(view)
        return view
    }

    private fun showDocument(view: View) {
        // With no document the views keep their layout contents and no flag is pushed, so the
        // button follows whatever the shared storage last held.
        val document = document ?: return
        view.findViewById<TextView>(R.id.docTitle).text = document.title
        view.findViewById<TextView>(R.id.docDate).text = document.date
        view.findViewById<TextView>(R.id.docText).text = document.text
        val states = view.findViewById<LinearLayout>(R.id.docStates)
        // showDocument runs again on the same view after a revoke; without clearing, the states
        // would be added a second time.
        states.removeAllViews()
        document.states.forEach { state -> states.addView(StateView(requireContext()).apply { setState(state) }) }
        val revokeInfo = document.revokeInfo
        view.findViewById<View>(R.id.revokeInfo).visibility = if (revokeInfo == null) View.GONE else View.VISIBLE
        if (revokeInfo != null) {
            view.findViewById<TextView>(R.id.revokeInfoStatus).text = revokeInfo.status.comment
            view.findViewById<TextView>(R.id.revokeInfoReason).text = getString(R.string.revoke_reason_text, revokeInfo.reason)
            view.findViewById<TextView>(R.id.revokeInfoDate).text = getString(R.string.revoke_date, revokeInfo.date)
        }
        // The flag is pushed last, after the views are filled; the observer set up in onCreateView
        // turns it into the button's visibility.
        canRevokeInteractor.update(document.canRevoke())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(DOCUMENT_KEY, document)
    }

    /** The revoked document replaces the one shown (its new state, the revoke's outcome, no revoke left). */
    private class RevokeListener(fragment: AccountDocFragment) :
        ProgressDialogListener<AccountDocFragment>(fragment, ProgressDialogViewState(fragment.activity)) {
        override fun setBundle(resultData: Bundle?) {
            val fragment = fragment ?: return
            // With no result bundle, or no document under this key, the shown document stays and
            // nothing is redrawn.
            fragment.document = resultData?.getParcelable("json/revokeDocument") ?: return
            // Without a view the new document is only stored, and onSaveInstanceState still saves
            // it.
            fragment.view?.let { fragment.showDocument(it) }
        }
    }

    companion object {
        /**
         * One key serves both the arguments and the saved state.
         */
        private const val DOCUMENT_KEY = "account_doc"

        @JvmStatic
        fun newInstance(document: Document?) = AccountDocFragment().apply {
            arguments = Bundle().apply { putParcelable(DOCUMENT_KEY, document) }
        }
    }
}
