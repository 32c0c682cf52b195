/*
 * Shows the templates screen as one RecyclerView whose ConcatAdapter lists template groups first,
 * then templates with no group. onViewCreated builds the adapters and then subscribes to the view
 * model's LiveData. When the refetch flag is true, it requests groups from the view model and
 * sends a GetTemplatesRequest whose listener is given this fragment. Ungrouped templates are
 * cached in a field so that a later groups Success can show them again under the new groups.
 */
package ru.taltavia.faktura.multibank.ui.fragment.templates_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.GetTemplatesRequest
import ru.taltavia.faktura.multibank.databinding.TemplatesFragmentBinding
import ru.taltavia.faktura.multibank.model.CategoryType
import ru.taltavia.faktura.multibank.model.PaymentItem
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.ui.IUpdateTemplates
import ru.taltavia.faktura.multibank.ui.dialog.ModeDialog
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragment
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.TemplateGroupViewFragment
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragment
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.TemplatesAdapterRecycler
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.TemplatesGroupAdapter
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragmentViewModel.GetTemplatesGroupResult
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.autoCleared

@AndroidEntryPoint
class TemplatesFragment : Hilt_TemplatesFragment(), IUpdateTemplates {
    /**
     * Nothing here sets this back to null, so once inflated the same layout is reused by later
     * onCreateView calls.
     */
    private var binding: TemplatesFragmentBinding? = null
    private val viewModel: TemplatesFragmentViewModel by viewModels()
    private var templateAdapter by autoCleared<TemplatesAdapterRecycler>()
    private var groupAdapter by autoCleared<TemplatesGroupAdapter>()
    /**
     * Holds the last ungrouped templates received, and stays null until the templates observer
     * first fires.
     */
    private var templates: ArrayList<Template>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (binding == null) binding = TemplatesFragmentBinding.inflate(inflater, container, false)
        // This runs on every onCreateView, so each time the view is created the open-screen event
        // is sent again.
        viewModel.sendOpenScreenEvent()
        return binding!!.root
    }

    override fun setTitle() {
        setTitle(R.string.templates)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        setTemplatesObserve()
    }


    /**
     * Only forwards the templates to the view model.
     */
    override fun updateTemplates(templates: ArrayList<Template>) {
        viewModel.updateTemplates(templates)
    }

    private fun initUi() {
        with(binding!!) {
            templatesFragmentList.layoutManager = LinearLayoutManager(context)
            templateAdapter = TemplatesAdapterRecycler(
                templateForGroup = false,
                onItemClick =  { _, template -> onCategoryOrTemplateClick(this@TemplatesFragment, template) }
            )
            groupAdapter = TemplatesGroupAdapter(
                onGroupClick = { group -> onGroupClick(group) }
            )
            // The group adapter comes first, so groups appear above the ungrouped templates.
            templatesFragmentList.adapter = ConcatAdapter(groupAdapter, templateAdapter)
            templatesFragmentBackButton.setOnClickListener { onBackPressed() }
            templatesFragmentCreateGroupButton.setOnClickListener {
                innerClick(CreateTemplateGroupFragment.newInstance())
            }
        }
    }

    /**
     * newInstance takes no group, so the selection is stored in the view model before navigating.
     */
    private fun onGroupClick(group: TemplateGroupTO) {
        viewModel.setSelectedGroup(group)
        innerClick(TemplateGroupViewFragment.newInstance())
    }

    /**
     * A PaymentItem supplies its own form fragment, and anything else is treated as a
     * CategoryType. A null form does nothing. A ModeDialog is added with a null host, and other
     * forms with host.
     */
    private fun onCategoryOrTemplateClick(host: BaseFragment, obj: Any) {
        val formFragment: Fragment? = if (obj is PaymentItem) {
            obj.formFragment
        } else {
            CategoryType.getPayFragmentByCategory(host.context, obj as CategoryType, analyticsFragmentName)
        }
        if (formFragment != null) {
            host.addToBackStack(formFragment, (if (formFragment is ModeDialog) null else host))
        }
    }

    /**
     * All four observers use viewLifecycleOwner, so they stop with the view and are registered
     * again on each onViewCreated.
     */
    private fun setTemplatesObserve() {
        viewModel.groupsList.observe(viewLifecycleOwner) { listTemplatesGroups ->
            when(listTemplatesGroups) {
                is GetTemplatesGroupResult.Progress -> {}
                is GetTemplatesGroupResult.Success -> {
                    // Templates are cleared, groups are replaced, and then the cached ungrouped
                    // templates are set again.
                    templateAdapter.setTemplates(emptyList())
                    groupAdapter.updateData(listTemplatesGroups.groupList)
                    // The templates observer may not have filled `templates` yet; then none show.
                    templateAdapter.setTemplates(templates ?: arrayListOf())
                }
                is GetTemplatesGroupResult.Error -> {
                    // An error only logs an analytics event with its error code, and the list
                    // keeps what it already showed.
                    Analytics.logEventWithInfo(
                        "gp_get_template_groups_error",
                        listTemplatesGroups.exception.errorCode.toString()
                    )
                }
            }
        }

        // Passes each group list emitted by the interactor to the view model's
        // updateTemplateGroups.
        viewModel.templateGroupsFromInteractor.observe(viewLifecycleOwner) {
            viewModel.updateTemplateGroups(it)
        }

        // A false value does nothing. On true, both groups and templates are requested, and
        // templateAdapter.startLoadedData is called.
        viewModel.needStartTemplatesRequest.observe(viewLifecycleOwner) { needStartRequest ->
            if (needStartRequest) {
                viewModel.getTemplateGroups()

                val request = GetTemplatesRequest()
                // The listener receives this fragment, which implements IUpdateTemplates through
                // updateTemplates.
                request.addListener(PaymentsWithTemplatesFragment.TemplatesRequestListener(this))
                sendRequest(request)
                templateAdapter.startLoadedData()
            }
        }

        viewModel.templates.observe(viewLifecycleOwner) { templates ->
            /** Оставляем только шаблоны без группы, чтобы разделить шаблоны и группы */
            val templatesList = templates.filter { it.groupId == null }
            // For example, templates with groupId null, 5 and null keep two. One copy is cached
            // for the groups Success branch and another goes to the adapter.
            this@TemplatesFragment.templates = java.util.ArrayList(templatesList)
            templateAdapter.setTemplates(java.util.ArrayList(templatesList))
        }
    }

    /**
     * Returns null, so this screen supplies no view state object.
     */
    override fun getViewState(): ViewStateInterface? {
        return null
    }
}
