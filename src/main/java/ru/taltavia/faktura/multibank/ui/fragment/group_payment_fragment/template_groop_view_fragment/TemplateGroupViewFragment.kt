/*
 * Binds the screen to TemplateGroupViewViewModel. onViewCreated sets up both lists and the buttons
 * and subscribes to the view model's LiveData, and only then requests the services at the group's
 * address. Chosen services collect in a set, and whether that set is empty switches the add
 * button. Whenever the full template list changes, it is passed to the view model along with the
 * selected group's id, and the templates list shown is whatever templatesList then emits.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.FoundService
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.detail_group_fragment.TemplateGroupPayFragment

/**
 * One template group: its templates, the services billed at its address that have no template
 * yet (chosen ones become templates of the group), and the way on to paying the group.
 */
@AndroidEntryPoint
class TemplateGroupViewFragment : Hilt_TemplateGroupViewFragment() {

    private val viewModel: TemplateGroupViewViewModel by viewModels()

    private val templatesAdapter = TemplateGroupViewAdapter(null)
    /**
     * This set keeps insertion order: a service that is chosen twice appears once, and the list
     * sent on add keeps the order in which services were chosen.
     */
    private val chosenServices = LinkedHashSet<FoundService>()
    private val servicesAdapter = ServicesGroupViewAdapter { service, selected ->
        if (selected) chosenServices.add(service) else chosenServices.remove(service)
        // The view may be gone when the adapter calls back, hence the safe calls. For example,
        // choosing one service enables the button, and unchoosing it disables the button again.
        view?.findViewById<View>(R.id.groupViewAddServices)?.isEnabled = chosenServices.isNotEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_template_group_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.groupViewBackButton).setOnClickListener { onBackPressed() }
        view.findViewById<RecyclerView>(R.id.groupViewTemplates).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = templatesAdapter
        }
        view.findViewById<RecyclerView>(R.id.groupViewServices).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = servicesAdapter
        }
        val addServices = view.findViewById<View>(R.id.groupViewAddServices)
        // The button stays disabled until the selection callback sees a chosen service.
        addServices.isEnabled = false
        // Sends a snapshot list of the chosen services; the set itself is left as it is.
        addServices.setOnClickListener { viewModel.addTemplatesByAbonents(chosenServices.toList()) }
        view.findViewById<View>(R.id.groupViewPay).setOnClickListener { innerClick(TemplateGroupPayFragment()) }
        observe(view)
        // Runs after every observer is registered.
        viewModel.getServicesByGroupAddress()
    }

    private fun observe(view: View) {
        val progress = view.findViewById<View>(R.id.groupViewProgress)
        val error = view.findViewById<TextView>(R.id.groupViewError)
        viewModel.getSelectedGroup().observe(viewLifecycleOwner) { group ->
            view.findViewById<TextView>(R.id.groupViewTitle).text = group.name
            // A group with a null id sends no open event.
            group.id?.let { viewModel.sendOpenGroupEvent(it) }
        }
        viewModel.templates.observe(viewLifecycleOwner) { all ->
            viewModel.updateTemplates(viewModel.getSelectedGroup().value?.id, all)
        }
        viewModel.templatesList.observe(viewLifecycleOwner) { templatesAdapter.updateData(it) }
        viewModel.templatesAndServiceResult.observe(viewLifecycleOwner) { result ->
            progress.visibility = View.GONE
            when (result) {
                is TemplateGroupViewViewModel.TemplateAndServiceResult.Success ->
                    servicesAdapter.updateData(result.servicesAndTemplates.services.orEmpty())
                is TemplateGroupViewViewModel.TemplateAndServiceResult.Error -> {
                    error.visibility = View.VISIBLE
                    error.text = result.exception.message
                }
                else -> progress.visibility = View.VISIBLE
            }
        }
        viewModel.progress.observe(viewLifecycleOwner) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.error.observe(viewLifecycleOwner) {
            progress.visibility = View.GONE
            error.visibility = View.VISIBLE
            error.text = it.message
        }
        viewModel.groupHasBeenEdited().observe(viewLifecycleOwner) { edited ->
            if (edited) {
                // When an edit is reported, the flag is set again through the view model and the
                // template groups are requested anew.
                viewModel.groupHasBeenEditedUpdate(true)
                viewModel.getTemplateGroups()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = TemplateGroupViewFragment()
    }
}
