/*
 * Shows the services found for an address as a selectable list and lets the user pay for the
 * selection as a group, save it as templates, or turn it into a template group. The view model
 * supplies the address, subtitle, service list, selection count and payment-button state through
 * LiveData. The adapter reports selection changes back through onSelectionChange, which updates
 * that count and the button states. Template and group creation go out as
 * AddTemplatesByAbonentsRequest; the group path then passes the returned templates and the stored
 * address to the view model, whose result opens a confirmation dialog or a toast.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.AddTemplatesByAbonentsRequest
import ru.taltavia.faktura.multibank.databinding.FragmentGroupPaymentBinding
import ru.taltavia.faktura.multibank.model.FoundServiceList
import ru.taltavia.faktura.multibank.model.PaymentItem
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupDialogFragment
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragment
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.Metrics
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.setVisibility
import ru.taltavia.faktura.multibank.util.analytics.Analytics

@AndroidEntryPoint
class GroupPaymentFragment : Hilt_GroupPaymentFragment(), GroupPaymentAdapter.SelectionListener  {

    private val viewModel: GroupPaymentFragmentViewModel by viewModels()
    /**
     * Read from the arguments on each access; false when there are no arguments or the key is
     * absent.
     */
    private val byDeeplink: Boolean
        get() = arguments?.getBoolean(BY_DEEPLINK) == true

    @SuppressLint("FragmentLiveDataObserve")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    private fun initUi() {
        initAppBar()
        initButtons()

        val foundServiceListLiveData = viewModel.foundServicesListData()
        // Each emission reports that searching has completed; an empty list shows the empty state
        // and leaves foundServicesAdapter uninitialised, so the adapter is only ever built from a
        // non-empty list.
        foundServiceListLiveData.observe(viewLifecycleOwner) { foundServiceList ->
            viewModel.sendSearchingCompleteEvent()
            if (foundServiceList.isEmpty()) {
                viewState?.setEmptyShow(R.string.no_services_by_address)
            } else {
                initRecyclerView(foundServiceList)
            }
        }

        val subtitleLiveData = viewModel.subtitleTextData(viewLifecycleOwner)
        subtitleLiveData.observe(viewLifecycleOwner) { subtitle -> setSubtitle(subtitle) }


        // The selected-item count drives the helper text through setDescription.
        val paymentButtonDescriptionV2LiveData = viewModel.selectedItemData()
        paymentButtonDescriptionV2LiveData.observe(
            viewLifecycleOwner
        ) { number ->
            setDescription(
                number
            )
        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun initButtons() {
        // byDeeplink comes from the arguments newInstance sets. When it is true, the save-template and
        // payment buttons get no handlers; the create-group button is shown and used instead.
        if (byDeeplink.not()) {
            binding.groupPaymentSaveTemplate.setOnClickListener {
                viewModel.sendTapSaveTemplateBtnEvent()
                GroupPaymentSaveTemplateDialog.newInstance(
                    buttonListener = object :
                        GroupPaymentSaveTemplateDialog.ButtonClickListener {
                        override fun onCreateGroupClick() {
                            // Counts only selected services, not templates, and falls back to 0
                            // when the adapter's service selection is null.
                            viewModel.sendTapCreateGroupEvent(
                                templateNumber = foundServicesAdapter.selectedServices?.size ?: 0
                            )
                            sendCreateGroupRequest()
                        }

                        override fun onCreateTemplateClick() {
                            viewModel.sendTapCreateTemplateEvent()
                            // needSaveGroup = false saves the selected services as separate
                            // templates, and AddTemplateListener then opens the templates screen.
                            sendRequest(
                                AddTemplatesByAbonentsRequest(
                                    serviceList = foundServicesAdapter.selectedServices,
                                    needSaveGroup = false
                                ).addListener(
                                    AddTemplateListener(fragment = this@GroupPaymentFragment)
                                )
                            )
                        }
                    }).show(requireActivity().supportFragmentManager, "up")
            }

            binding.groupPaymentButton.setOnClickListener {
                Analytics.logEvent("group_payment_button_clicked")
                // Services are added before templates, so paymentItems[0] is the first selected
                // service when any exists, otherwise the first selected template.
                val paymentItems = getSelectedPaymentItems()
                viewModel.saveSelectedPaymentItemsList(
                    selectedPaymentItem = paymentItems
                )
                // The list and the first-request flag are stored before navigating; only the first
                // item's form fragment is pushed, and if it has none nothing is opened although
                // the view model state is already set.
                viewModel.setFirstRequestGroupPayment()
                paymentItems[0].formFragment?.let { addToBackStack(it, this) }
            }

            // The payment button's enabled state comes from the view model, not from
            // onSelectionChange.
            val groupPaymentButtonEnableLiveData = viewModel.paymentButtonEnableData()
            groupPaymentButtonEnableLiveData.observe(
                viewLifecycleOwner
            ) { isEnable ->
                binding.groupPaymentButton.isEnabled = isEnable
            }
        } else {
            // Its enabled state is set by onSelectionChange.
            binding.groupPaymentButton.isVisible = false
            binding.groupPaymentCreateGroupButton.isVisible = true
            binding.groupPaymentCreateGroupButton.setOnClickListener {
                viewModel.sendTapBottomCreateGroupBtnEvent()
                sendCreateGroupRequest()
            }
        }
    }

    /**
     * needSaveGroup = true; AddGroupListener continues with creating the group once the response
     * brings back the templates.
     */
    private fun sendCreateGroupRequest() {
        sendRequest(
            AddTemplatesByAbonentsRequest(
                serviceList = foundServicesAdapter.selectedServices,
                needSaveGroup = true
            ).addListener(
                AddGroupListener(fragment = this@GroupPaymentFragment)
            )
        )
    }


    /**
     * Returns a new list of selected services followed by selected templates; a null selection is
     * skipped, so the result can be empty.
     */
    private fun getSelectedPaymentItems(): ArrayList<PaymentItem> {
        val list: ArrayList<PaymentItem> = ArrayList()
        foundServicesAdapter.selectedServices?.let {
            list.addAll(
                it
            )
        }
        foundServicesAdapter.selectedTemplate?.let {
            list.addAll(
                it
            )
        }
        return list
    }


    private fun initAppBar() {
        binding.groupPaymentFragmentBackButton.setOnClickListener {
            onBackPressed()
        }
        val fullAddress = viewModel.fullAddressData()
        // Null or empty values are ignored, so the header and address keep their last non-empty
        // value.
        fullAddress.observe(viewLifecycleOwner) { value ->
            if (!value.isNullOrEmpty()) {
                binding.groupPaymentFragmentAddress.text = value
                address = value
            }
        }
    }

    /**
     * Latest non-empty full address; AddGroupListener sends it when creating the template group.
     */
    private var address: String = ""
    /**
     * Assigned only in initRecyclerView.
     */
    internal lateinit var foundServicesAdapter: GroupPaymentAdapter

    private fun initRecyclerView(foundServices: FoundServiceList) {
        val recycler = binding.groupPaymentRecycler
        recycler.layoutManager = LinearLayoutManager(context)
        // Passing this fragment as the SelectionListener routes selection changes to
        // onSelectionChange; the last argument is a spacing derived from Metrics.FAB_SIZE.
        foundServicesAdapter = GroupPaymentAdapter(
            this,
            foundServices,
            UiUtils.getSpace(
                context,
                Metrics.FAB_SIZE
            )
        )
        foundServicesAdapter.listenerEvent()
        recycler.adapter = foundServicesAdapter
        // Switches the view state to content once the adapter is attached.
        viewState?.contentShow()
    }

    /**
     * Kept across view recreation, since onCreateView inflates only when it is not yet
     * initialised.
     */
    private lateinit var binding: FragmentGroupPaymentBinding


    private fun setSubtitle(text: String) {
        binding.groupPaymentFragmentSubTitle.text = text
    }

    /**
     * With NUMBER at 15: 0 shows the select-services prompt, 16 shows the up-to-15 warning, and
     * any count from 1 to 15 clears the text.
     */
    private fun setDescription(number: Int) {
        if (number == 0) {
            binding.groupPaymentDescription.text = getStringFromRemote(id = R.string.group_select_services)
        }
        else {
            if (number > NUMBER) {
                binding.groupPaymentDescription.text = getStringFromRemote(id = R.string.group_select_up_to_15)
            } else {
                binding.groupPaymentDescription.text = ""
            }
        }
    }

    /**
     * Both buttons need no selected templates and at least one selected service; the save-template
     * button also needs non-deeplink mode and the create-group button needs deeplink mode. For
     * example, two services plus one template turns both off.
     */
    override fun onSelectionChange(selectCount: Int) {
        viewModel.updateSelectedItemCount(selectCount)
        binding.groupPaymentSaveTemplate.setVisibility(
            foundServicesAdapter.selectedTemplate.isNullOrEmpty()
                    && !foundServicesAdapter.selectedServices.isNullOrEmpty() && !byDeeplink
        )

        binding.groupPaymentCreateGroupButton.isEnabled =
            foundServicesAdapter.selectedTemplate.isNullOrEmpty()
                    && !foundServicesAdapter.selectedServices.isNullOrEmpty() && byDeeplink
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A reused binding returns the same root view, while viewState is rebuilt on every call
        // with the current savedInstanceState.
        if (!::binding.isInitialized)
            binding = FragmentGroupPaymentBinding.inflate(inflater, container, false)
        viewState = ViewState(binding.root, savedInstanceState, false)

        // Observers are registered on each view creation, and the open-screen event is sent each
        // time with the deeplink flag.
        initObservers()

        viewModel.sendOpenScreenEvent(byDeeplink)

        return binding.root
    }

    private fun initObservers() {
        // Progress does nothing. Success shows a dialog titled with the group name, and its button
        // asks the view model to start the templates request before replacing the last two
        // fragments with TemplatesFragment. Error shows a centred toast with the exception
        // message.
        viewModel
            .createTemplateGroupResultData()
            .observe(viewLifecycleOwner) { result ->
                if (result is GroupPaymentFragmentViewModel.CreateTemplateGroupResult.Progress) {

                } else if (
                    result is GroupPaymentFragmentViewModel.CreateTemplateGroupResult.Success
                ) {
                    CreateTemplateGroupDialogFragment
                        .newInstance(
                            groupName = result.templateGroupTO.name,
                            buttonListener = object:
                                CreateTemplateGroupDialogFragment.ButtonClickListener {
                                override fun onButtonClick() {
                                    viewModel.needStartTemplatesRequest()
                                    replaceNLastFragment(TemplatesFragment(), 2)
                                }
                            }
                        )
                        .show(requireActivity().supportFragmentManager, "up")
                } else if (
                    result is GroupPaymentFragmentViewModel.CreateTemplateGroupResult.Error
                ) {
                    UiUtils.showCenterToast(FakturaApp.getContext(), result.exception.message)
                }
            }
    }

    /**
     * Ignores the response bundle and replaces the last two fragments with TemplatesFragment once
     * the request succeeds.
     */
    private class AddTemplateListener(fragment: GroupPaymentFragment) :
        OverContentRequestListener<GroupPaymentFragment>(fragment) {
        override fun setBundle(resultData: Bundle) {
            fragment.replaceNLastFragment(TemplatesFragment(), 2)
        }
    }

    private class AddGroupListener(fragment: GroupPaymentFragment) :
        OverContentRequestListener<GroupPaymentFragment>(fragment) {

        /**
         * Acts only on a non-null bundle holding the templates key; otherwise no group is created.
         */
        override fun setBundle(resultData: Bundle?) {
            resultData?.let {
                if (it.containsKey("extra_add_templates_by_abonents_templates_response")) {
                    val templateList =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableArrayList(
                                "extra_add_templates_by_abonents_templates_response",
                                Template::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelableArrayList("extra_add_templates_by_abonents_templates_response")
                        }
                    // Uses the view model and address of the fragment this listener holds.
                    fragment.viewModel.createTemplateGroupByAddress(
                        address = fragment.address,
                        selectedTemplates = templateList
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Selection size above which setDescription shows the limit warning.
         */
        private const val NUMBER = 15
        /**
         * Argument key written by newInstance and read by byDeeplink.
         */
        private const val BY_DEEPLINK = "byDeeplink"

        /**
         * A fragment built without this factory has no arguments, so byDeeplink is false.
         */
        @JvmStatic
        fun newInstance(byDeeplink: Boolean): GroupPaymentFragment {
            val fragment = GroupPaymentFragment()
            fragment.arguments = Bundle().apply { putBoolean(BY_DEEPLINK, byDeeplink) }
            return fragment
        }
    }

    /**
     * Null until onCreateView has run.
     */
    override fun getViewState(): ViewStateInterface? = viewState

    private var viewState: ViewState? = null
}
