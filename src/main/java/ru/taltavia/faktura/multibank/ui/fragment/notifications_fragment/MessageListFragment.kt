/*
 * Shows one tab's notification messages as a paged list. The fragment reads the tab name from its
 * arguments and asks NotificationsViewModel for a paging flow for that tab. It then passes each
 * PagingData to NotificationsMessagesAdapter. A load-state listener on the adapter drives the
 * swipe-refresh spinner and switches between the list and the empty-message panel. Which one shows
 * depends on whether the refresh failed with EmptyListException, failed with
 * CustomRequestException, or did neither. A swipe calls adapter.refresh(), and the resulting load
 * passes through the same listener.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.ListFragmentLayoutBinding
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.view.ProgressDialogViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.autoCleared
import ru.taltavia.faktura.multibank.util.setVisibility
import ru.taltavia.faktura.network.exception.CustomRequestException

class MessageListFragment() : DataDroidFragment() {

    /**
     * The tab name goes into the arguments, which the framework restores when it recreates the
     * fragment through the no-argument constructor.
     */
    constructor(tabName: String) : this() {
        arguments = Bundle().apply { putString(TAB_NAME, tabName) }
    }

    /**
     * Falls back to "messages" when there are no arguments or the key is missing, as happens when
     * the no-argument constructor is used directly.
     */
    private val tabName: String
        get() = arguments?.getString(TAB_NAME) ?: "messages"

    private val viewModel: NotificationsViewModel by viewModel()

    private lateinit var binding: ListFragmentLayoutBinding

    private var viewState: ProgressDialogViewState? = null

    /**
     * A new adapter is assigned on every onCreateView through initAdapter.
     */
    private var adapter: NotificationsMessagesAdapter by autoCleared()

    override fun getViewState(): ViewStateInterface? = viewState

    @ExperimentalPagingApi
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated once per fragment instance, so a recreated view returns the same
        // root and the same child views.
        if (!::binding.isInitialized) {
            binding = ListFragmentLayoutBinding.inflate(inflater, container, false)
        }
        // Must run before observeContent, which submits paging data to the adapter that this call
        // creates.
        initAdapter()
        observeContent()
        binding.swipeRefreshView.setOnRefreshListener { adapter.refresh() }
        binding.swipeRefreshView.setColorSchemeColors(resources.getColor(R.color.accent_color))
        return binding.root
    }


    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        adapter = NotificationsMessagesAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // Runs on every load-state change. Later checks override the visibility set earlier in the
        // same pass.
        adapter.addLoadStateListener { loadState ->
            val isListEmpty = loadState.refresh is LoadState.Error && (loadState.refresh as LoadState.Error).error is EmptyListException
            val isNetworkError = loadState.refresh is LoadState.Error && (loadState.refresh as LoadState.Error).error is CustomRequestException
            // show recycler only when we get response from server
            binding.recyclerView.setVisibility(loadState.source.refresh is LoadState.NotLoading)
            // shows progress bar indicator
            binding.swipeRefreshView.isRefreshing = loadState.source.refresh is LoadState.Loading
            // handle if api return ERROR or data are empty
            if (isListEmpty) {
                binding.recyclerView.setVisibility(false)
                binding.emptyListMessage.setVisibility(true)
                // Tab names other than "INFO" and "SECURITY" leave informTitle's text as it was.
                if (tabName == "INFO") binding.informTitle.text =
                    getString(R.string.no_new_notifications)
                else if (tabName == "SECURITY") binding.informTitle.text =
                    getString(R.string.no_new_notifications)
            }
            if (isNetworkError) {
                binding.recyclerView.setVisibility(false)
                binding.emptyListMessage.setVisibility(true)
                binding.informText.text = getString(R.string.network_error)
            }
            // success
            if (!isListEmpty && !isNetworkError) {
                binding.recyclerView.setVisibility(true)
                binding.emptyListMessage.setVisibility(false)
            }

        }
    }

    @ExperimentalPagingApi
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun observeContent() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts on the next onCreateView.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a submitData that is still pending when newer PagingData
            // arrives.
            viewModel.getMessageHistory(tabName).collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }

    companion object {
        /**
         * The same key is used to write the tab name in the constructor and to read it in the
         * tabName getter.
         */
        private const val TAB_NAME = "tabName"
    }
}
