package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Document

/** The document (application) the client already sent about the account, as its row shows it. */
class AccountDocFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = FrameLayout(requireContext())
        arguments?.getParcelable<Document>(DOCUMENT_KEY)?.let { document ->
            val holder = FreeDocHolder.createHolder(inflater, content)
            holder.bind(document, null)
            content.addView(holder.itemView)
        }
        return content
    }

    companion object {
        private const val DOCUMENT_KEY = "account_doc"

        @JvmStatic
        fun newInstance(document: Document?) = AccountDocFragment().apply {
            arguments = Bundle().apply { putParcelable(DOCUMENT_KEY, document) }
        }
    }
}
