/*
 * Lists the bank's free documents and opens one when tapped. The view is a bare ListView. Once it
 * exists, a coroutine tied to the view lifecycle loads the documents through the
 * NotificationsViewModel provided by Koin. It then fills the list with their titles and sets a
 * listener that passes the tapped document to FreeDocDetailFragment through innerClick.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/** The "statements and documents" tab: the bank's documents (json/getFreeDocs). */
class DocListFragment : BaseFragment() {

    private val viewModel: NotificationsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view as ListView
        // The coroutine runs in the view's lifecycleScope, so it is cancelled when the view is
        // destroyed and never fills a list that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            val docs = try {
                viewModel.getFreeDocs()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops properly, rather than being
                // treated as a load failure.
                throw e
            } catch (e: Exception) {
                // Any other failure shows its localized message, or the exception's own text if
                // there is none, and leaves the list empty.
                Toast.makeText(requireContext(), e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
                return@launch
            }
            // A document with no title is shown under the documents tab's title string.
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                docs.map { it.title ?: getString(R.string.notifications_tab_documents) })
            list.setOnItemClickListener { _, _, position, _ -> innerClick(FreeDocDetailFragment.newInstance(docs[position])) }
        }
    }
}
