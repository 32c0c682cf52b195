/*
 * Runs a search over operations on top of the OperationsFragment list, sending a request only once
 * the trimmed query reaches SYMBOLS_FOR_SEARCH characters. Text from the toolbar EditText, the
 * SearchView and voice input all goes into onSearchTextChanged. That method stores the query and
 * posts MSG_SEARCH to a main-looper Handler, removing any pending one, so typing is debounced by
 * REQUEST_SEARCH_DELAY ms while a submit posts it with no delay. handleMessage builds a request
 * carrying the query, and its listener stores the echoed search string in lastResultString, so a
 * repeated identical query calls checkData instead of fetching again. A period chip shows the
 * filter name, and clearing it resets the period and re-runs the search.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.PfmTapeRequest
import ru.taltavia.faktura.multibank.model.PfmFilter
import ru.taltavia.faktura.multibank.ui.fragment.operations_fragment.OperationsFragment
import ru.taltavia.faktura.multibank.util.StringUtils
import ru.taltavia.faktura.multibank.util.UiUtils

class PfmSearchFragment : OperationsFragment(), MenuItem.OnActionExpandListener, Handler.Callback {

    /**
     * Messages are delivered to handleMessage on the UI thread; a pending MSG_SEARCH here is what
     * each new edit cancels.
     */
    private val requestHandler: Handler = Handler(Looper.getMainLooper(), this)
    private var clearButton: ImageButton? = null
    private var queryText: String? = null
    private var search: EditText? = null
    private var searchView: SearchView? = null
    /**
     * Set from the result bundle key "pfm.srch.s". It is reset to null whenever the filter
     * changes, so the same text fetches again under the new filter.
     */
    private var lastResultString: String? = null // последняя запись запроса
    private var periodHolder: FilterItemHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Assumes super returned a view that contains R.id.period; the holder routes clicks on the
        // chip and its clear button to onClick below.
        periodHolder = FilterItemHolder(view!!.findViewById(R.id.period), filter.name, this)
        return view
    }

    override fun onClick(v: View) {
        if (v == null) return
        val clearBtn = periodHolder?.clearBtn
        // The chip's clear button drops all three period values, then setNewFilter re-runs the
        // current query with the widened filter.
        if (periodHolder != null && clearBtn != null && v.id == clearBtn.id) {
            filter.setPeriod(null, null, null)
            setNewFilter(filter)
        } else if (periodHolder?.itemView != null && v.id == periodHolder!!.itemView!!.id) {
            // Clicks on the period item itself are ignored
        } else {
            super.onClick(v)
        }
    }

    /**
     * A null filter is ignored. The query is re-run only once periodHolder exists, that is, after
     * onCreateView.
     */
    override fun setNewFilter(pfmFilter: PfmFilter?) {
        if (pfmFilter != null) {
            lastResultString = null
            filter = pfmFilter
            if (periodHolder != null) {
                periodHolder!!.setText(filter.name)
                onSearchTextChanged(queryText, false)
            }
        }
    }

    override fun setOperationsRequest(showProgress: Boolean) {
        // With a null or empty query, no request is sent even when the base class asks for a
        // refresh.
        if (!queryText.isNullOrEmpty()) {
            super.setOperationsRequest(showProgress)
        }
    }

    /**
     * Adds the query to the base request and attaches a listener that records lastResultString
     * before normal result handling.
     */
    override fun createOperationsRequest(): PfmTapeRequest {
        return super.createOperationsRequest().apply {
            addSearchString(queryText)
            addListener(SearchOperationsRequestListener(this@PfmSearchFragment, swipeLayout))
        }
    }

    override fun invalidateOptionsMenu() {
        // No-op: the search menu is kept as is
    }

    /**
     * Replaces the existing menu and expands the search action at once. Because this fragment is
     * the expand listener, collapsing that action leaves the screen.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_search_with_filter, menu)
        val menuItem = menu.findItem(R.id.action_search)
        searchView = menuItem.actionView as SearchView?
        if (searchView != null) {
            searchView!!.queryHint = getString(R.string.action_search)
        }
        menuItem.setOnActionExpandListener(this)
        menuItem.expandActionView()
        if (search != null) {
            search!!.requestFocus()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (searchView != null) {
            searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    if (searchView != null) {
                        searchView!!.clearFocus()
                    }
                    if (isAdded) {
                        onSearchTextChanged(query, true)
                    }
                    // Returning false leaves the SearchView's default submit handling in place.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Text changes that arrive while the fragment is hidden or detached are
                    // dropped.
                    if (!isHidden && isAdded) {
                        onSearchTextChanged(newText, false)
                    }
                    return false
                }
            })
        }
        // One branch re-feeds the SearchView's current text into the search. The other pushes the
        // stored queryText back into the view and drops focus when it is non-empty.
        if (StringUtils.compare(searchView?.query.toString(), queryText)) {
            onSearchTextChanged(searchView?.query.toString(), false)
        } else {
            if (searchView != null) {
                searchView!!.setQuery(queryText, false)
            }
            if (!TextUtils.isEmpty(queryText) && searchView != null) {
                searchView!!.clearFocus()
            }
        }
    }

    /**
     * Runs after the debounce delay: it drops previously loaded items, then requests with progress
     * shown. It always returns false.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_SEARCH) {
            requestList.clear()
            recyclerView!!.tag = 1
            setOperationsRequest(true)
        }
        return false
    }

    /**
     * Example: "ab " trims to "ab", which is 2 characters, so any pending search is cancelled and
     * the hint is shown. "abc" posts MSG_SEARCH after 1000 ms and shows progress. Submitting "abc"
     * again after a result for "abc" only calls checkData. The trim removes spaces and control
     * characters at both ends.
     */
    private fun onSearchTextChanged(queryText: String?, fromSubmitButton: Boolean) {
        var qText: String? = queryText
        if (qText != null) {
            qText = qText.trim { it <= ' ' }
        }
        this.queryText = qText
        // Removed before any check, so every call cancels an earlier pending search, even when the
        // new text is too short.
        requestHandler.removeMessages(MSG_SEARCH)
        if (qText != null && qText.length >= SYMBOLS_FOR_SEARCH) {
            if (qText != lastResultString) {
                requestHandler.sendEmptyMessageDelayed(
                    MSG_SEARCH,
                    (if (fromSubmitButton) 0 else REQUEST_SEARCH_DELAY).toLong()
                )
                viewState!!.setProgressShowImmediately()
            } else {
                checkData()
            }
        } else if (fromSubmitButton) {
            // An explicit submit with too-short text shows a hint formatted with the minimum
            // length, 3.
            viewState!!.setEmptyShowImmediately(getString(R.string.search_hint, SYMBOLS_FOR_SEARCH))
        } else {
            viewState!!.setEmptyShowImmediately(getString(R.string.pfm_search_hint))
        }
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }

    /**
     * Collapsing clears the loaded list and navigates back; returning true lets the collapse
     * proceed.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        requestList.clear()
        onBackPressed()
        return true
    }

    override fun createToolbar(view: View, shouldShowNotifications: Boolean) {
        super.createToolbar(view, shouldShowNotifications)
        clearButton = view?.findViewById(R.id.clear_button)
        search = view?.findViewById(R.id.search)
        search?.requestFocus()
        // Emptying the field fires the text watcher with empty text, which cancels any pending
        // search and hides this button.
        clearButton?.setOnClickListener { search?.setText("") }
        val backButton = view?.findViewById<ImageButton>(R.id.profileOrBackButton)
        backButton?.setImageResource(R.drawable.ic_arrow_back)
        backButton?.setOnClickListener {
            onBackPressed()
            UiUtils.hideKeyboard(activity)
        }
    }

    override fun createSearchCallback(search: EditText) {
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Every keystroke goes through the debounce path; the clear button is visible only
            // while the text is non-empty.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onSearchTextChanged(s.toString(), false)
                if (s.isNotEmpty()) clearButton?.visibility = View.VISIBLE
                else clearButton?.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun onResultVoiceRecognize(data: Intent) {
        val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
        // Only the first recognition candidate is used; a null or empty result list leaves the
        // field unchanged.
        if (results?.isNotEmpty() == true) {
            search?.setText(results[0])
        }
    }

    override fun getEmptyImageId(): Int {
        return R.drawable.search_operations
    }

    override fun getLayout(): Int {
        return R.layout.fragment_search_operations
    }

    private class SearchOperationsRequestListener(fragment: PfmSearchFragment, refreshLayout: SwipeRefreshLayout) :
        PfmEndlessFragment.OperationsRequestListener<PfmSearchFragment>(fragment, refreshLayout) {
        override fun setBundle(resultData: Bundle?) {
            // Stored before super handles the bundle, so lastResultString is current by the time
            // results are processed; a null fragment or bundle leaves it unchanged or null.
            fragment?.lastResultString = resultData?.getString("pfm.srch.s")
            super.setBundle(resultData)
        }
    }

    /**
     * Shows a text label with a clear button and hides the whole row when the text is empty.
     */
    private class FilterItemHolder(itemView: ViewGroup?, text: String?, listener: View.OnClickListener?) {
        var itemView: ViewGroup? = null
        var textView: TextView? = null
        var clearBtn: View? = null

        init {
            this.itemView = itemView
            textView = itemView?.findViewById(R.id.text)
            clearBtn = itemView?.findViewById(R.id.clear_btn)
            clearBtn?.setOnClickListener(listener)
            this.itemView?.setOnClickListener(listener)
            setText(text)
        }

        fun setText(text: String?) {
            textView?.text = text
            // TextView turns null text into an empty string, so both null and "" hide the row.
            itemView?.visibility = if (textView?.text?.isEmpty() == true) View.GONE else View.VISIBLE
        }
    }

    companion object {
        /**
         * Minimum trimmed query length before a search is scheduled.
         */
        private const val SYMBOLS_FOR_SEARCH = 3
        /**
         * Debounce delay in milliseconds for typed text; submit uses 0.
         */
        private const val REQUEST_SEARCH_DELAY = 1000
        private const val MSG_SEARCH = 1

        @JvmStatic
        fun newInstance(host: PfmFilterFragment.Host?): PfmSearchFragment {
            val fragment = PfmSearchFragment()
            val args = Bundle()
            // Passes a clone of the host's filter under "fft_key" rather than the host's own
            // instance; with a null host or filter the argument is null.
            args.putParcelable("fft_key", host?.getPfmFilter()?.clone())
            fragment.arguments = args
            return fragment
        }
    }
}
