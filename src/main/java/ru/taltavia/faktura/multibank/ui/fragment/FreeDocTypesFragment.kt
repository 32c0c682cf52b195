/*
 * Lists the kinds of free-form document for one product group, followed by the documents already
 * received, all in a single ListView. onCreateView reads the group type from the arguments and
 * sends GetFreeDocTypesRequest. TypesListener parses the JSON reply into (id, name, url) triples
 * and passes them to showTypes. showTypes then loads the sent documents from the injected view
 * model in the view's lifecycle scope and merges both lists into one list of row texts. When a row
 * is tapped, its position is compared with the number of kinds to tell whether it is a kind or a
 * document.
 */
package ru.taltavia.faktura.multibank.ui.fragment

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
import org.json.JSONObject
import org.koin.android.ext.android.inject
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFreeDocTypesRequest
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailFragment
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface

/**
 * The free-form applications the client can send about a group of products
 * (json/getFreeDocTypes): a kind opens its page when it has one (whose createDocument link opens the
 * form), else its application form (FreeDocFormFragment); below them, the documents the bank has
 * already sent the client.
 */
class FreeDocTypesFragment : DataDroidFragment() {

    private val viewModel: IFreeDocTypeViewModel by inject()

    private lateinit var viewState: ViewState
    private lateinit var list: ListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_simple_list, container, false)
        list = root.findViewById(R.id.content)
        viewState = ViewState(root, savedInstanceState, true)
        // A missing type argument falls back to CARDS_AND_ACCOUNTS. A stored name that matches no
        // enum constant makes valueOf throw.
        val type = GetFreeDocTypesRequest.Type.valueOf(
            requireArguments().getString(TYPE) ?: GetFreeDocTypesRequest.Type.CARDS_AND_ACCOUNTS.name
        )
        sendRequest(GetFreeDocTypesRequest(type).addListener(TypesListener(this)))
        return root
    }

    override fun getViewState(): ViewStateInterface = viewState

    override fun setTitle() {
        setTitle(R.string.free_doc_types_title)
    }

    private fun showTypes(types: List<Triple<String, String, String?>>) {
        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed and stops touching list and the context after that.
        viewLifecycleOwner.lifecycleScope.launch {
            val docs = try {
                viewModel.getSentDocs()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(requireContext(), e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
                emptyList()
            }
            // Kinds come first and documents follow. For example, 3 kinds and 2 documents give
            // positions 0 to 2 for kinds and 3 to 4 for documents. A document without a title
            // shows the generic documents label.
            val rows = types.map { it.second } + docs.map { it.title ?: getString(R.string.notifications_tab_documents) }
            // The list is empty only when there are neither kinds nor sent documents.
            if (rows.isEmpty()) {
                viewState.setEmptyShow(R.string.no_objects)
                return@launch
            }
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
            list.setOnItemClickListener { _, _, position, _ ->
                if (position < types.size) {
                    val (id, name, url) = types[position]
                    // A kind with a url opens that page in a web view. A kind without one opens
                    // the application form with its id and name.
                    innerClick(url?.let { WebViewFragment.newInstance(it, R.string.free_doc_types_title, false) }
                        ?: FreeDocFormFragment.newInstance(id, name))
                } else {
                    // Subtracting the number of kinds turns a list position into a document index.
                    // For example, position 4 with 3 kinds opens docs[1].
                    innerClick(FreeDocDetailFragment.newInstance(docs[position - types.size]))
                }
            }
        }
    }

    private class TypesListener(fragment: FreeDocTypesFragment) :
        InsteadOfContentRequestListener<FreeDocTypesFragment>(fragment, null) {

        override fun setBundle(resultData: Bundle) {
            // A missing result key or a missing types array gives an empty list, so the screen
            // still shows the sent documents. Text that is not valid JSON makes the JSONObject
            // constructor throw.
            val json = resultData.getString("json/getFreeDocTypes")?.let { JSONObject(it) }
            val array = json?.optJSONArray("types")
            // The range is empty when array is null, so the array!! inside the loop only runs when
            // an array is present.
            val types = (0 until (array?.length() ?: 0)).map { i ->
                val item = array!!.getJSONObject(i)
                // A url that is JSON null, absent or an empty string becomes null, which later
                // selects the form instead of a web page. A missing id or name becomes an empty
                // string.
                Triple(item.optString("id"), item.optString("name"), if (item.isNull("url")) null else item.optString("url").ifEmpty { null })
            }
            (fragment as FreeDocTypesFragment).showTypes(types)
        }
    }

    companion object {
        private const val TYPE = "type"

        @JvmStatic
        fun newInstance(type: GetFreeDocTypesRequest.Type) = FreeDocTypesFragment().apply {
            // The type is stored under its enum name, and onCreateView turns it back into the enum
            // with valueOf.
            arguments = Bundle().apply { putString(TYPE, type.name) }
        }
    }
}
