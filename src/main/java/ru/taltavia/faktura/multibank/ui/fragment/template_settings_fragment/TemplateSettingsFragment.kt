/*
 * Shows and edits the settings of one saved template. requestData reads the template from the
 * arguments, and createForm fills the settings view and wires the change, back and delete buttons.
 * createRequest turns the edited settings into an update request only when needSendToRequest
 * reports a change. Three nested listeners bring request results back into the fragment: a
 * successful save or delete asks the view model to reload templates, sends a local broadcast and
 * leaves the screen, and the next-autopayments result goes into the settings view. A delete tap is
 * ignored while a warning dialog is showing.
 */
package ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.listener.PartOfContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.DeleteTemplateRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.NextAutoPaymentsRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.UpdateTemplateRequest
import ru.taltavia.faktura.multibank.databinding.FragmentTemplateSettingsFormBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.AutoPay
import ru.taltavia.faktura.multibank.model.NextAutoPayments
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.ui.dialog.WarningDialogFragment
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.PaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragment
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.setVisibility
import ru.taltavia.faktura.network.listener.RequestListener
import ru.taltavia.faktura.network.request.Request

/**
 * Настройки любого шаблона.
 * Пользователь может сохранить изменения, либо отменить создание настроек.
 * Также можно удалить шаблон.
 */
@AndroidEntryPoint
class TemplateSettingsFragment : Hilt_TemplateSettingsFragment(), RegularPayFragment.AutoPaySettings,
    WarningDialogFragment.IWarningShowListener {

    /**
     * Inflated on the first call to getViewOrBinding and reused on later calls, so the same view
     * tree is returned each time.
     */
    private lateinit var binding: FragmentTemplateSettingsFormBinding

    /**
     * Set only in requestData and read by almost every other method, so requestData has to run
     * before createForm or any listener callback, or the lateinit access throws.
     */
    private lateinit var template: Template
    /**
     * Toggled by onWarningShow and onWarningDismiss, and checked by the delete button.
     */
    private var hasWarningDialog: Boolean = false
    private val viewModel: TemplateSettingsFragmentViewModel by viewModels()

    override fun requestData(savedInstanceState: Bundle?) {
        // The !! throws if the arguments have no parcelable under TEMPLATE, for example when the
        // fragment is built without newInstance.
        template = arguments?.getParcelable<Template>(TEMPLATE)!!
    }

    override fun getViewOrBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        if (!::binding.isInitialized) {
            binding = FragmentTemplateSettingsFormBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun createForm() {
        val templateSettings = binding.templateSettings
        val selectedBankSettings = BanksHelper.getSelectedBankSettings()
        templateSettings.setSmsCodeNumber(selectedBankSettings?.smsCodePhoneNumber)
        templateSettings.setFragment(this)
        templateSettings.setTemplate(template)
        val settings = template.settings
        val autoPay: AutoPay? = settings?.autoPay
        // Ближайшие автоплатежи запрашиваются, только если автоплатёж активен и они ещё не загружены
        if (autoPay != null && autoPay.isActive && autoPay.nextAutoPayments == null) {
            val request = NextAutoPaymentsRequest(templateSettings.getTemplateServiceSettings())
            request.addListener(NextPaymentsListener(this))
            sendRequest(request, false)
        }

        binding.changeTemplateParams.setOnClickListener {
            val templateFragment = template.formFragment
            if (templateFragment != null) {
                // Hands this fragment's own target and request code to the edit form, so its
                // result goes where this screen's result would have gone.
                templateFragment.setTargetFragment(targetFragment, targetRequestCode)
                // If the form fragment has no arguments bundle, the safe call skips the flag
                // silently.
                templateFragment.arguments?.putBoolean("chtmpps", true)
                innerClick(templateFragment)
            }
        }
        binding.templateSettingsFragmentBackButton.setOnClickListener { onBackPressed() }

        val buttonDelete: View = binding.deleteTemplateButton
        buttonDelete.setOnClickListener {
            // While a warning dialog is showing, a tap on delete does nothing, so no delete
            // request is sent over the dialog.
            if (!hasWarningDialog) {
                sendRequest(
                    DeleteTemplateRequest(template.id)
                        .addListener(DeleteRequestListener(this))
                )
            }
        }
        // The delete button is visible only when isCanDelete is exactly true. It is hidden when
        // settings is null or the flag is false.
        setVisibility(buttonDelete, settings?.isCanDelete == true)
    }

    override fun onFormCreated() {
        val settings = template.settings
        // The button is hidden when there are no settings or when none of the name, SMS code and
        // schedule can be changed. For example, false, false and true keeps the button visible.
        if (settings == null
            || !(settings.isCanChangeName || settings.isCanChangeSmsCode || settings.isCanChangeSchedule)
        ) {
            viewsState.setBtnHide()
        }
    }

    override fun createRequest(): Request? {
        var request: Request? = null
        val templateServiceSettings = binding.templateSettings.getTemplateServiceSettings()
        // When needSendToRequest is false, nothing is sent and null is returned. The user still
        // sees the success toast and leaves the screen, but no update broadcast is sent.
        if (templateServiceSettings.needSendToRequest(template)) {
            request = UpdateTemplateRequest(templateServiceSettings)
        } else {
            showSavedSettingsSuccess(false)
        }
        return request
    }

    override fun getVerifyListener(): RequestListener = SaveRequestListener(this)

    override fun onWarningShow() {
        hasWarningDialog = true
    }

    override fun onWarningDismiss() {
        hasWarningDialog = false
    }

    private fun showSavedSettingsSuccess(withUpdateList: Boolean) {
        val activity = activity
        UiUtils.showRequiredToast(activity, R.string.settings_successfully_saved, 1)
        if (withUpdateList) {
            val settings = binding.templateSettings.getTemplateServiceSettings()
            // Copies the edited values into the in-memory template before the "upd_ts" broadcast.
            // The broadcast itself carries no data.
            settings.mergeWithTemplate(template)
            LocalBroadcastManager.getInstance(FakturaApp.getAppContext())
                .sendBroadcast(Intent("upd_ts"))
        }
        // With no attached activity, the toast call gets null and nothing navigates back.
        activity?.onBackPressed()
    }

    private fun showDeletedSuccess() {
        // The deleted template goes out as the extra under the same key as the action, "del_temp".
        LocalBroadcastManager.getInstance(FakturaApp.getAppContext())
            .sendBroadcast(Intent("del_temp").putExtra("del_temp", template))
        val activity = activity
        UiUtils.showRequiredToast(activity, R.string.template_successfully_deleted, 1)
        if (activity != null) {
            // The two back presses leave this screen and the screen beneath it.
            activity.onBackPressed()
            activity.onBackPressed()
        }
    }

    override fun validate(): Boolean {
        // Names are trimmed first, so the base validation sees them without leading or trailing
        // whitespace.
        binding.templateSettings.trimNames()
        return super.validate()
    }

    /**
     * Receives autopay settings from RegularPayFragment. Like createForm, it starts the background
     * next-payments request only for an active autopay whose next payments are still null.
     */
    override fun setAutoPaySettings(autoPay: AutoPay?) {
        binding.templateSettings.setAutoPaySettings(autoPay)
        // the saved autopayment's next dates, as createForm asks for them
        if (autoPay != null && autoPay.isActive && autoPay.nextAutoPayments == null) {
            sendRequest(NextAutoPaymentsRequest(binding.templateSettings.getTemplateServiceSettings())
                .addListener(NextPaymentsListener(this)), false)
        }
    }

    override fun setFsgInfo(fsgAmountPayment: Boolean?) {
        binding.templateSettings.setFsgInfo(fsgAmountPayment)
    }


    /**
     * Passes the view's fsgAmountPayment to the target only when that target is a PaymentFragment;
     * otherwise it does nothing.
     */
    fun setFsgOnTargetFragment() {
        (targetFragment as? PaymentFragment)?.setFsgAmountPayment(
            binding.templateSettings.fsgAmountPayment
        )
    }


    /**
     * Verify listener returned by getVerifyListener. On success it asks for a template reload,
     * shows success with a list update, and then pushes the fsg value to the target.
     */
    private class SaveRequestListener(fragment: TemplateSettingsFragment) :
        OverContentRequestListener<TemplateSettingsFragment>(fragment) {

        override fun setBundle(bundle: Bundle) {
            fragment.viewModel.needStartTemplatesRequest()
            fragment.showSavedSettingsSuccess(true)
            fragment.setFsgOnTargetFragment()
        }
    }

    /**
     * On a successful delete it asks for a template reload, then broadcasts the removal and leaves
     * two screens.
     */
    private class DeleteRequestListener(fragment: TemplateSettingsFragment) :
        OverContentRequestListener<TemplateSettingsFragment>(fragment) {

        override fun setBundle(bundle: Bundle) {
            fragment.viewModel.needStartTemplatesRequest()
            fragment.showDeletedSuccess()
        }
    }

    /**
     * Handles NextAutoPaymentsRequest, which is started from both createForm and
     * setAutoPaySettings.
     */
    private class NextPaymentsListener(fragment: TemplateSettingsFragment) :
        PartOfContentRequestListener<TemplateSettingsFragment>(fragment) {

        init {
            // This background request shows no progress on the screen.
            viewState = null
        }

        override fun setBundle(bundle: Bundle) {
            // Reads the result under "bundle.next.auto". A missing entry passes null to the view.
            fragment.binding.templateSettings.setNextAutoPayments(bundle.getParcelable<NextAutoPayments>("bundle.next.auto"))
        }
    }

    companion object {

        /**
         * Argument key that newInstance writes and requestData reads.
         */
        private const val TEMPLATE = "template"

        /**
         * @param template объект шаблона.
         * @param target фрагмент куда пользователь должен вернуться с фрагмента с
         * настройками шаблона.
         * @return [TemplateSettingsFragment] с переданными параметрами [template] и [target]
         */
        @JvmStatic
        fun newInstance(template: Template, target: PaymentFragment): Fragment {
            val fragment = TemplateSettingsFragment()
            val arguments = Bundle()
            arguments.putParcelable(TEMPLATE, template)
            fragment.arguments = arguments
            // The request code set here is the one the changeTemplateParams handler forwards to
            // the template's edit form.
            fragment.setTargetFragment(target, 42)
            return fragment
        }
    }
}
