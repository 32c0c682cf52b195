/*
 * Lets the user name a new template group, choose templates for it, and submit it through the view
 * model, then shows a confirmation dialog on success. Each checkbox change from the adapter
 * updates selectedTemplates, and the create button is enabled only while at least one template is
 * chosen. Two observers drive the screen: one fills the list from the view model's templates, and
 * one turns the creation result into a progress indicator, an error dialog or the success dialog.
 * The dialog then calls back either to retry creation after reconfirmation or to refresh templates
 * and leave.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.CreateTemplateGroupFragmentBinding
import ru.taltavia.faktura.multibank.model.Order
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.model.TemplateTypeSample
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragmentViewModel.CreateTemplateGroupResult
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.autoCleared
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.request.Request

@AndroidEntryPoint
class CreateTemplateGroupFragment : Hilt_CreateTemplateGroupFragment(),
    CreateTemplateGroupDialogFragment.ButtonClickListener {

    private lateinit var binding: CreateTemplateGroupFragmentBinding
    private var viewState: ViewState? = null
    private val viewModel: CreateTemplateGroupFragmentViewModel by viewModels()

    private var selectedTemplates: MutableList<Template> = ArrayList()

    /**
     * Stops LiveData from showing the success dialog twice when it redelivers its last Success to
     * a new observer. It is saved in the instance state and cleared before each new request.
     */
    private var isSuccessHandled = false

    private var adapter: CreateTemplateGroupAdapter by autoCleared()

    companion object {

        private const val MAX_LENGTH_OF_GROUP_NAME = 100

        private const val KEY_SUCCESS_HANDLED = "create_template_group_success_handled"

        fun newInstance() = CreateTemplateGroupFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates only on the first call, so later calls reuse the same binding and its views.
        if (!::binding.isInitialized) {
            binding = CreateTemplateGroupFragmentBinding.inflate(inflater, container, false)
        }

        // Restores the flag after recreation. If the key is missing, the current value is kept.
        savedInstanceState?.let { isSuccessHandled = it.getBoolean(KEY_SUCCESS_HANDLED, isSuccessHandled) }

        viewState = ViewState(
            binding.root, savedInstanceState, false
        )

        initUi()

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SUCCESS_HANDLED, isSuccessHandled)
    }

    private fun initUi() {
        initRecyclerViewAndAdapter()
        initViews()
        initObservers()
    }

    private fun initViews() {
        binding.createTemplateFragmentBackButton.setOnClickListener {
            onBackPressed()
        }

        binding.groupName.setHint(getStringFromRemote(R.string.name_of_group))

        binding.groupName.addValidator(Validator.maxLength(MAX_LENGTH_OF_GROUP_NAME))
        binding.groupName.addValidator(Validator.REQUIRED_VALIDATOR)

        binding.createTemplateFragmentCreateButton.setOnClickListener { createTemplateGroup() }
    }

    private fun initRecyclerViewAndAdapter() {
        binding.createTemplateGroupTemplatesList.layoutManager =
            LinearLayoutManager(requireContext())

        // Adds or removes the toggled template. remove drops the first equal element. For example,
        // checking A and B and then unchecking A leaves [B], so the button stays enabled. The
        // updated list is then handed back to the adapter.
        adapter = CreateTemplateGroupAdapter { template: Template, isSelected: Boolean ->
            if (isSelected) selectedTemplates.add(template) else selectedTemplates.remove(template)

            binding.createTemplateFragmentCreateButton.isEnabled = selectedTemplates.isNotEmpty()
            adapter.updateSelectedTemplates(selectedTemplates)
        }

        binding.createTemplateGroupTemplatesList.adapter = adapter
    }

    private fun initObservers() {

        viewModel.templates.observe(this.viewLifecycleOwner) { list ->
            // Only ungrouped templates, without external card and other-bank phone transfers
            val filteredTemplates = list.filter {
                val isExtCard = it.orderFormType == Order.Type.CARD2CARD_EXTERNAL ||
                        it.templateTypeSample == TemplateTypeSample.C2C_EXT
                // Unlike the external-card test, which excludes a template if either field
                // matches, this one needs both fields to match. A phone transfer with a different
                // form type is therefore kept.
                val isOtherPhone = it.orderFormType == Order.Type.TRANSFER_OTHER_OTHER_BANK_PHONE &&
                        it.templateTypeSample == TemplateTypeSample.PHONE_TRANSFER

                it.groupId == null && !isExtCard && !isOtherPhone
            }
            adapter.updateData(filteredTemplates)
        }

        viewModel.createTemplateGroupResultData().observe(viewLifecycleOwner) {
            when (it) {
                is CreateTemplateGroupResult.Error -> {
                    viewState?.progressHide()
                    showCustomErrorDialog(it.exception)
                }

                is CreateTemplateGroupResult.Progress -> viewState?.progressShow()
                is CreateTemplateGroupResult.Success -> {
                    viewState?.progressHide()
                    // A Success replayed after recreation lands here and is ignored.
                    if (isSuccessHandled) return@observe
                    isSuccessHandled = true
                    // This fragment is the dialog's listener, so its button callbacks come back to
                    // onButtonClick and onReconfirmClicked.
                    with(CreateTemplateGroupDialogFragment.newInstance(it.templateGroupTO.name, this)) {
                        show(this@CreateTemplateGroupFragment.requireActivity().supportFragmentManager, "up")
                    }
                }
            }
        }
    }

    override fun onReconfirmClicked(code: String?, verifiedRequest: Request?) {
        // Writes the confirmation into ApiProvider's shared state before repeating the same
        // creation with the current name and selection.
        ApiProvider.sure = true
        ApiProvider.reqId = verifiedRequest?.reqId.toString()

        createTemplateGroup()
    }

    override fun onButtonClick() {
        // Asks the interactor to reload templates before leaving, so other screens can pick up the
        // new grouping.
        viewModel.needStartTemplatesRequest()
        onBackPressed()
    }

    private fun createTemplateGroup() {
        // Both validators run here: the name must be present and at most 100 characters long. A
        // null value skips the request without any message.
        if (binding.groupName.validate()) {
            (binding.groupName.value)?.let {
                Analytics.logEvent("create_template_group")
                isSuccessHandled = false
                viewModel.createTemplateGroup(
                    null,
                    it,
                    selectedTemplates,
                    requireContext()
                )
            }
        }
    }

    override fun getViewState(): ViewStateInterface? {
        return viewState
    }
}
