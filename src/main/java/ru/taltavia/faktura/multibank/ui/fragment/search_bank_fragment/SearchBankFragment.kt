/*
 * Lets the user pick the payee bank from a list filtered as they type. The bank list comes from
 * IBankListInteractor as an Rx stream, subscribed while the view exists. Each emission and each
 * text change go through show, which refilters the latest list with filterBanks. A tapped bank is
 * handed to IBankInteractor and the screen closes.
 */
package ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.storage.IBankInteractor
import ru.taltavia.faktura.multibank.storage.IBankListInteractor
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/**
 * The payee bank for an SBP transfer: the banks the transfer form loaded, filtered by the typed
 * text; the tapped bank goes back to the form through the bank interactor.
 */
class SearchBankFragment : BaseFragment(), SearchBankAdapter.Callback {

    /**
     * Both interactors are resolved lazily from Koin on first use.
     */
    private val bankListInteractor: IBankListInteractor by KoinJavaComponent.inject(IBankListInteractor::class.java)
    private val bankInteractor: IBankInteractor by KoinJavaComponent.inject(IBankInteractor::class.java)

    private val adapter = SearchBankAdapter(this, false)
    /**
     * The latest list from the interactor, kept so a text change can refilter it without
     * subscribing again.
     */
    private var banks: List<SelectItem> = emptyList()
    private var subscription: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_bank, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.searchBankBackButton).setOnClickListener { onBackPressed() }
        view.findViewById<RecyclerView>(R.id.searchBankList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchBankFragment.adapter
        }
        val query = view.findViewById<EditText>(R.id.searchBankText)
        query.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = show(s?.toString())
        })
        // Refilters with the text already typed, so a list that arrives after typing is filtered
        // too.
        subscription = bankListInteractor.get().subscribe { list ->
            banks = list
            show(query.text?.toString())
        }
    }

    private fun show(text: String?) {
        // Copied into a new ArrayList, because filterBanks returns the stored list itself for a
        // blank query.
        adapter.items = ArrayList(filterBanks(banks, text))
    }

    override fun selectItem(selectItem: SelectItem) {
        // The choice is handed to the interactor before the screen closes.
        bankInteractor.update(selectItem)
        onBackPressed()
    }

    override fun onDestroyView() {
        // Disposed with the view, so a later emission never reaches the destroyed views.
        subscription?.dispose()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = SearchBankFragment()

        /** Banks whose name contains the text, case ignored; all of them for a blank text. */
        internal fun filterBanks(banks: List<SelectItem>, text: String?): List<SelectItem> {
            // Surrounding blanks are trimmed first, so "  abc " matches a name like "XABCX"; a
            // bank with a null name never matches a non-blank query.
            val query = text?.trim().orEmpty()
            return if (query.isEmpty()) banks else banks.filter { it.name?.contains(query, ignoreCase = true) == true }
        }
    }
}
