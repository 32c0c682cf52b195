/*
 * Lists the user's SBP subscriptions from the paged flow of SbpSubscriptionsListViewModel in a
 * RecyclerView. The flow is collected on the view's lifecycle, and each PagingData is submitted to
 * the adapter. The adapter's refresh load state alone drives the spinner and the message line. A
 * tap opens the subscription's detail screen marked with FromWhere.CONTROL.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.EmptyListException

/** The user's SBP subscriptions, page by page; a tap opens one to change its account or end it. */
@AndroidEntryPoint
class SubscriptionsListFragment : Hilt_SubscriptionsListFragment() {

    private val viewModel: SbpSubscriptionsListViewModel by viewModels()

    /**
     * requireArguments expects the detail fragment's constructor to have set arguments, and throws
     * IllegalStateException if it has not.
     */
    private val adapter = SbpSubscriptionsAdapter { subscription ->
        innerClick(SbpSubscriptionDetailFragment(subscription).apply {
            requireArguments().putString(FromWhere.FROM_KEY, FromWhere.CONTROL.name)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_subscriptions_list, container, false)

    @OptIn(ExperimentalPagingApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.subscriptionsListBackButton).setOnClickListener { onBackPressed() }
        view.findViewById<RecyclerView>(R.id.subscriptionsList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SubscriptionsListFragment.adapter
        }
        val progress = view.findViewById<View>(R.id.subscriptionsListProgress)
        val message = view.findViewById<TextView>(R.id.subscriptionsListMessage)
        // Only states.refresh is read, so a failed append shows nothing.
        adapter.addLoadStateListener { states ->
            val refresh = states.refresh
            progress.visibility = if (refresh is LoadState.Loading) View.VISIBLE else View.GONE
            message.visibility = if (refresh is LoadState.Error) View.VISIBLE else View.GONE
            if (refresh is LoadState.Error) {
                // An EmptyListException shows the no-subscriptions text; any other error shows its
                // own message, or the generic text when it has none.
                message.text = if (refresh.error is EmptyListException) getString(R.string.uipay_no_subscriptions)
                else refresh.error.message ?: getString(R.string.uipay_subscriptions_error)
            }
        }
        // collectLatest drops the submission of an older PagingData when a newer one arrives, and
        // the scope ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getSubscriptionsList().collectLatest { adapter.submitData(it) }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = SubscriptionsListFragment()
    }
}
