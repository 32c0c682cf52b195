package ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.GetTemplatesRequest
import ru.taltavia.faktura.multibank.model.PaymentItem
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.ui.IUpdateTemplates
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsFragment
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.TemplateGroupViewFragment
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragment
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragmentViewModel.GetTemplatesGroupResult
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface

/**
 * The payments tab: recent SBP contacts and a transfer by phone, the template groups and the
 * templates outside any group; a template opens its payment form.
 */
@AndroidEntryPoint
class PaymentsWithTemplatesFragment : Hilt_PaymentsWithTemplatesFragment(), IUpdateTemplates {

    private val viewModel: PaymentsWithTemplatesFragmentViewModel by viewModels()

    private lateinit var templateAdapter: TemplatesAdapterRecycler
    private lateinit var groupAdapter: TemplatesGroupAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payments_with_templates, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        templateAdapter = TemplatesAdapterRecycler(false) { _, template -> openTemplate(template) }
        groupAdapter = TemplatesGroupAdapter { group ->
            viewModel.setSelectedGroup(group)
            viewModel.getTemplates()?.value?.let { viewModel.updateTemplates(group.id, it) }
            innerClick(TemplateGroupViewFragment.newInstance())
        }
        view.findViewById<RecyclerView>(R.id.paymentsTemplatesList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ConcatAdapter(groupAdapter, templateAdapter)
        }
        view.findViewById<View>(R.id.paymentsTransferByPhone).setOnClickListener {
            innerClick(FpsFragment.newInstance(false))
        }
        view.findViewById<View>(R.id.paymentsAllTemplates).setOnClickListener { innerClick(TemplatesFragment()) }
        observe(view)
        viewModel.retrieveSavedContacts(requireContext(), resources.getDimensionPixelSize(R.dimen.uipay_contact_size))
    }

    private fun observe(view: View) {
        val contacts = view.findViewById<LinearLayout>(R.id.paymentsRecentContacts)
        viewModel.listFpsItems.observe(viewLifecycleOwner) { items ->
            contacts.removeAllViews()
            items.forEach { item ->
                val row = layoutInflater.inflate(R.layout.item_recent_contact, contacts, false) as TextView
                row.text = item.name ?: item.phone
                row.setOnClickListener { innerClick(FpsFragment.newInstance(item.phone, false)) }
                contacts.addView(row)
            }
        }
        viewModel.getNeedStartTemplatesRequest()?.observe(viewLifecycleOwner) { need ->
            if (need) {
                viewModel.getTemplateGroups()
                sendRequest(GetTemplatesRequest().addListener(TemplatesRequestListener(this)))
                templateAdapter.startLoadedData()
            }
        }
        viewModel.getTemplates()?.observe(viewLifecycleOwner) { templates ->
            templateAdapter.setTemplates(templates.filter { it.groupId == null })
        }
        viewModel.groupsList.observe(viewLifecycleOwner) { result ->
            if (result is GetTemplatesGroupResult.Success) groupAdapter.updateData(result.groupList)
        }
    }

    private fun openTemplate(template: PaymentItem) {
        template.formFragment?.let { addToBackStack(it, this) }
    }

    override fun updateTemplates(templates: ArrayList<Template>) {
        viewModel.updateTemplates(templates)
    }

    override fun getViewState(): ViewStateInterface? = null

    /** Hands the loaded templates to the screen that asked for them. */
    class TemplatesRequestListener<F>(fragment: F) : OverContentRequestListener<F>(fragment)
            where F : DataDroidFragment, F : IUpdateTemplates {
        override fun setBundle(resultData: Bundle?) {
            resultData?.getParcelableArrayList<Template>(TEMPLATES_KEY)?.let { fragment.updateTemplates(it) }
        }
    }

    private companion object {
        const val TEMPLATES_KEY = "com.ftc.faktura.extra.TemplateResponse"
    }
}
