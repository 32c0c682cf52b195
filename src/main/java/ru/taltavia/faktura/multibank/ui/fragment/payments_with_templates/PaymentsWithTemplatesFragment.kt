/*
 * Builds the payments tab from several sources. Recent contacts come from the view model and
 * transfers from the search list held in Koin. Templates and groups load once the view model
 * signals a template request. The service catalogue comes from a request whose listener hands
 * categories and services back to showCatalogue. Categories and services are kept in fields so a
 * tapped category can swap the service list. Taps on a contact, transfer, template, group or
 * service open the matching screen through innerClick or addToBackStack.
 */
package ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.GetServiceCatalogRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.GetTemplatesRequest
import ru.taltavia.faktura.multibank.databinding.FragmentPaymentsBinding
import ru.taltavia.faktura.multibank.model.FoundService
import ru.taltavia.faktura.multibank.model.PaymentItem
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.storage.ISearchResultListInteractor
import ru.taltavia.faktura.multibank.ui.IUpdateTemplates
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsFragment
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.TemplateGroupViewFragment
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragment
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragmentViewModel.GetTemplatesGroupResult
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.deeplink.DeepLinkUtils
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/**
 * The payments tab (FragmentPaymentsBinding): recent SBP contacts and a transfer by phone, the
 * template groups and the templates outside any group, the transfers the bank allows, and the
 * bank's payment categories with their services; a template or a service opens its payment form.
 */
@AndroidEntryPoint
class PaymentsWithTemplatesFragment : Hilt_PaymentsWithTemplatesFragment(), IUpdateTemplates {

    private val viewModel: PaymentsWithTemplatesFragmentViewModel by viewModels()
    /**
     * Resolved from Koin when the fragment object is built, before any lifecycle call.
     */
    private val searchResultListInteractor: ISearchResultListInteractor =
        KoinJavaComponent.get(ISearchResultListInteractor::class.java)

    private var _binding: FragmentPaymentsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!
    /**
     * Both adapters are rebuilt in each onViewCreated, so every new view gets fresh ones.
     */
    private lateinit var templateAdapter: TemplatesAdapterRecycler
    private lateinit var groupAdapter: TemplatesGroupAdapter
    /** The catalogue's categories (id to name) and the services of each. */
    private var categories: List<Pair<Int, String>> = emptyList()
    /**
     * Keyed by category id, and a category with no entry shows an empty list.
     */
    private var services: Map<Int, List<FoundService>> = emptyMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPaymentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tapped template opens its payment form.
        templateAdapter = TemplatesAdapterRecycler(false) { _, template -> openTemplate(template) }
        // The group selection and the group's templates reach the view model before the group
        // screen opens, so that screen finds them set.
        groupAdapter = TemplatesGroupAdapter { group ->
            viewModel.setSelectedGroup(group)
            viewModel.getTemplates()?.value?.let { viewModel.updateTemplates(group.id, it) }
            innerClick(TemplateGroupViewFragment.newInstance())
        }
        binding.templatesRecycler.layoutManager = LinearLayoutManager(context)
        // Groups come first, then the templates outside any group, all in one scrolling list.
        binding.templatesRecycler.adapter = ConcatAdapter(groupAdapter, templateAdapter)
        binding.fpsRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        view.findViewById<View>(R.id.paymentsTransferByPhone).setOnClickListener {
            innerClick(FpsFragment.newInstance(false))
        }
        binding.templatesShowAll.setOnClickListener { innerClick(TemplatesFragment()) }
        binding.transfersAndPaymentsGrid.layoutManager = GridLayoutManager(context, GRID_COLUMNS)
        binding.paymentsRecycler.layoutManager = LinearLayoutManager(context)
        binding.serviceRecycler.layoutManager = LinearLayoutManager(context)
        // Transfers are drawn from data already held. Contacts, templates and the catalogue arrive
        // later through the observers and request listeners.
        showTransfers()
        observe()
        // The contact size is passed in pixels.
        viewModel.retrieveSavedContacts(requireContext(), resources.getDimensionPixelSize(R.dimen.uipay_contact_size))
        // The response comes back through CatalogueRequestListener, which calls showCatalogue.
        sendRequest(GetServiceCatalogRequest().addListener(CatalogueRequestListener(this)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after super, so nothing holds the destroyed view.
        _binding = null
    }

    /**
     * The transfers of the bank's settings (the search's transfer entries) and the charge subscriptions
     * where the bank allows them, each opening its screen.
     */
    private fun showTransfers() {
        val label = getStringFromRemote(R.string.transfers)
        // blockingFirst waits on the main thread until the interactor emits its first list.
        val transfers = searchResultListInteractor.get().blockingFirst()
            .filter { it.label == label || it.url?.contains("taxesSubscriptions") == true }
        // With no matching entries, the section title is hidden.
        binding.transfersTitle.visibility = if (transfers.isEmpty()) View.GONE else View.VISIBLE
        // A tap resolves the entry's url to a screen, and a url that maps to no screen does
        // nothing.
        binding.transfersAndPaymentsGrid.adapter = TextAdapter(transfers.map { it.name.orEmpty() }) { position ->
            DeepLinkUtils.getFragmentByLink(Uri.parse(transfers[position].url), context)?.let { innerClick(it) }
        }
    }

    /** The catalogue loaded: its categories, and the services of the first until another is chosen. */
    fun showCatalogue(categories: List<Pair<Int, String>>, services: Map<Int, List<FoundService>>) {
        this.categories = categories
        this.services = services
        // A fresh adapter is set on each load, replacing any earlier categories.
        binding.paymentsRecycler.adapter = TextAdapter(categories.map { it.second }) { position ->
            showServices(categories[position])
        }
        // With no categories, the service list is left as it was.
        categories.firstOrNull()?.let { showServices(it) }
    }

    private fun showServices(category: Pair<Int, String>) {
        val list = services[category.first].orEmpty()
        binding.serviceTitle.text = category.second
        // A service without a form fragment ignores the tap.
        binding.serviceRecycler.adapter = TextAdapter(list.map { it.name.orEmpty() }) { position ->
            list[position].formFragment?.let { addToBackStack(it, this) }
        }
    }

    private fun observe() {
        // Each new contact list gets a new anonymous adapter. A row shows the name, or the phone
        // when there is no name, and a tap opens a phone transfer to that contact.
        viewModel.listFpsItems.observe(viewLifecycleOwner) { items ->
            binding.fpsRecycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = items.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    layoutInflater.inflate(R.layout.item_recent_contact, parent, false)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val item = items[position]
                    (holder.itemView as TextView).text = item.name ?: item.phone
                    holder.itemView.setOnClickListener { innerClick(FpsFragment.newInstance(item.phone, false)) }
                }
            }
        }
        // Only a true value starts a load: it asks the view model for groups, sends the templates
        // request and calls startLoadedData on the template adapter. A null LiveData means no
        // observer is added.
        viewModel.getNeedStartTemplatesRequest()?.observe(viewLifecycleOwner) { need ->
            if (need) {
                viewModel.getTemplateGroups()
                sendRequest(GetTemplatesRequest().addListener(TemplatesRequestListener(this)))
                templateAdapter.startLoadedData()
            }
        }
        // Grouped templates are reached through their group, so only those with a null group id
        // are listed here.
        viewModel.getTemplates()?.observe(viewLifecycleOwner) { templates ->
            templateAdapter.setTemplates(templates.filter { it.groupId == null })
        }
        // Results other than Success leave the shown groups as they were.
        viewModel.groupsList.observe(viewLifecycleOwner) { result ->
            if (result is GetTemplatesGroupResult.Success) groupAdapter.updateData(result.groupList)
        }
    }

    private fun openTemplate(template: PaymentItem) {
        template.formFragment?.let { addToBackStack(it, this) }
    }

    /**
     * Called by TemplatesRequestListener when the templates request returns.
     */
    override fun updateTemplates(templates: ArrayList<Template>) {
        viewModel.updateTemplates(templates)
    }

    override fun getViewState(): ViewStateInterface? = null

    /** Rows of one text each (item_action), a tap handing over the row's position. */
    private class TextAdapter(private val texts: List<String>, private val click: (Int) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = texts.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_action, parent, false)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.actionItemTitle).text = texts[position]
            // The position is read at tap time, so it matches the row's current place even if the
            // row moved after binding.
            holder.itemView.setOnClickListener { click(holder.bindingAdapterPosition) }
        }
    }

    /** Hands the loaded templates to the screen that asked for them. */
    class TemplatesRequestListener<F>(fragment: F) : OverContentRequestListener<F>(fragment)
            where F : DataDroidFragment, F : IUpdateTemplates {
        override fun setBundle(resultData: Bundle?) {
            // A result without the list leaves the templates unchanged.
            resultData?.getParcelableArrayList<Template>(TEMPLATES_KEY)?.let { fragment.updateTemplates(it) }
        }
    }

    /** Hands the loaded catalogue to the tab. */
    private class CatalogueRequestListener(fragment: PaymentsWithTemplatesFragment) :
        OverContentRequestListener<PaymentsWithTemplatesFragment>(fragment) {
        override fun setBundle(resultData: Bundle?) {
            // Without category ids, nothing is shown.
            val ids = resultData?.getIntArray(GetServiceCatalogRequest.CATEGORY_IDS) ?: return
            val names = resultData.getStringArrayList(GetServiceCatalogRequest.CATEGORY_NAMES).orEmpty()
            // Names pair with ids by index, and a missing name becomes an empty string: ids 5 and
            // 9 with the single name A give (5, A) and (9, empty). Each id's services are read
            // under SERVICES with the id appended.
            fragment.showCatalogue(ids.mapIndexed { i, id -> id to names.getOrElse(i) { "" } },
                ids.associateWith { resultData.getParcelableArrayList<FoundService>(GetServiceCatalogRequest.SERVICES + it).orEmpty() })
        }
    }

    private companion object {
        /**
         * Bundle key of the templates list in the request's result.
         */
        const val TEMPLATES_KEY = "com.ftc.faktura.extra.TemplateResponse"
        const val GRID_COLUMNS = 3
    }
}
