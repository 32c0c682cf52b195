/*
 * Builds a screen for booking a bank callback. It loads a form description from the server for one
 * bank and date, lays out theme, date, time and comment controls from it, and submits the user's
 * choices. requestData either restores the form from saved state or requests it.
 * FormRequestListener stores each loaded form and refreshes the time list. createForm renders
 * controls from the form held in `form` and throws if that form is missing or invalid. Changing
 * the date requests the form again for that date, and the existing time combobox is refilled in
 * place. The form is saved in onSaveInstanceState, so recreating the screen skips the request.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.util.Date
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.CallBackRequest
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException
import ru.taltavia.faktura.multibank.model.CallBackForm
import ru.taltavia.faktura.multibank.model.CallbackTheme
import ru.taltavia.faktura.multibank.model.forms.Callable
import ru.taltavia.faktura.multibank.model.forms.ComboboxControl
import ru.taltavia.faktura.multibank.model.forms.DateControl
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.util.Metrics
import ru.taltavia.faktura.multibank.util.TimeUtils
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.request.Request

class CallbackFragment : FormFragment(), Callable {

    companion object {
        private const val BANK_ID = "acbaid"
        /**
         * 3,600,000 ms is one hour, so this is 364 days in milliseconds and forms the upper bound
         * of the date picker.
         */
        private const val MAX_TIME_CALLBACK = 3_600_000L * 24 * 364
        private const val SAVED_FORM = "saved_form"

        @JvmStatic
        fun newInstance(headerBankId: Long): Fragment {
            val fragment = CallbackFragment()
            val args = Bundle()
            args.putLong(BANK_ID, headerBankId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds the form last received from the server or restored from saved state; createForm,
     * hasTimeList and the listener all read it.
     */
    private var form: CallBackForm? = null
    private var headerBankId: Long? = null
    private var themeControl: ComboboxControl? = null
    private var commentText: TextView? = null
    private var dateControl: DateControl? = null
    private var timeControl: ComboboxControl? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentTime = Date().time
        dateControl = DateControl(context).apply {
            setFragment(this@CallbackFragment)
            // The selectable range runs from 24 hours before now to 364 days after. For a current
            // time T, the picker accepts T − 86,400,000 to T + 31,449,600,000 ms.
            setPeriodDate(
                currentTime - DateUtils.DAY_IN_MILLIS,
                currentTime + MAX_TIME_CALLBACK
            )
        }
    }

    override fun requestData(savedInstanceState: Bundle?) {
        // Bundle.getLong returns 0 when the key is absent, so headerBankId is null only when there
        // are no arguments at all.
        headerBankId = arguments?.getLong(BANK_ID)

        var savedForm: CallBackForm? = null
        savedInstanceState?.apply {
            savedForm = getParcelable(SAVED_FORM)
            form = savedForm
        }

        // Only a missing saved form triggers a network load; after recreation the restored form is
        // reused as it is.
        if (savedForm == null) {
            sendDataRequest(TimeUtils.formatServerDate(Date()))
        }

        viewsState.setBtnText(R.string.call_me_back)
    }

    @Throws(NoPayAccountsException::class, NoValidFormException::class)
    override fun createForm() {
        // A null form, or one whose isValid is not true, aborts rendering with a server error
        // message.
        if (form == null || form?.isValid != true) {
            throw NoValidFormException(getString(R.string.server_error_code_1))
        }

        form?.apply {
            // The theme combobox is added only for a non-empty theme list; otherwise themeControl
            // stays null and methodToPass does nothing.
            if (themes != null && themes!!.isNotEmpty()) {
                themeControl = formLayout.addCombobox(
                    Field.newCombobox("theme", R.string.callback_subject, null, true, null)
                ).validateLoadedData(themes)
            }

            formLayout.addControl(dateControl,
                Field.newDate("date", R.string.callback_date, true, true, null))
                ?.setChangeListener {
                    // Picking a date reloads the form for that date, and the listener then refills
                    // the existing time combobox.
                    sendDataRequest(dateControl?.value)
                }

            timeControl = formLayout.addCombobox(
                Field.newCombobox("time", R.string.callback_time,
                    if (hasTimeList()) times else null, true, null)
            )?.apply {
                // The combobox is hidden rather than left out, so the listener can show it later
                // when a new date brings times.
                visibility = if (hasTimeList()) View.VISIBLE else View.GONE
            }

            commentText = formLayout.addText(null)
            // Registering the callback and calling methodToPass once shows the comment of the
            // initially selected theme.
            themeControl?.run {
                setCallable(this@CallbackFragment)
                methodToPass()
            }

            if (!TextUtils.isEmpty(phone)) {
                formLayout.addToLayout(UiUtils.getSpace(context, Metrics.EDGE_MARGIN))
                formLayout.addText(UiUtils.getHtmlFromString(
                    getString(R.string.we_callback_you, phone)))
            }
        }
    }

    private fun sendDataRequest(s: String?) {
        sendRequest(CallBackRequest.requestForm(headerBankId, s)
            .addListener(FormRequestListener(this)))
    }

    /**
     * True only when times is non-null and has at least one entry.
     */
    private fun hasTimeList() = form?.times?.isEmpty() == false

    override fun methodToPass() {
        (themeControl?.selectedItem as? CallbackTheme)?.let {
            commentText?.text = it.comment
        }
    }

    override fun setTitle() {
        setTitle(R.string.book_callback)
    }

    /**
     * A null bank id is sent as -1.
     */
    override fun createRequest(): Request = CallBackRequest.action(headerBankId ?: -1,
        formLayout.fields)

    override fun getConfirmMessage() = getString(R.string.request_for_call_back_is_accepted)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The form is stored here so that requestData can skip the request after recreation.
        outState.putParcelable(SAVED_FORM, form)
    }

    protected class FormRequestListener(fragment: CallbackFragment?) :
        InsteadOfContentRequestListener<CallbackFragment>(fragment, null) {
        /**
         * Stores the loaded form in `form` and runs checkForm. It then updates the time combobox's
         * items and visibility for the new date.
         */
        override fun setBundle(resultData: Bundle) {
            viewState?.progressHide()
            fragment?.form = resultData.getParcelable("json/callBackForm")
            fragment?.checkForm()
            fragment?.timeControl?.apply {
                validateLoadedData(fragment?.form?.times)
                visibility = if (fragment?.hasTimeList() == true) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_call_back", null)
    }
    
}
