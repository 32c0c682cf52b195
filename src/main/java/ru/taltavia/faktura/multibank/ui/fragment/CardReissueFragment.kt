/*
 * Shows the card reissue screen: it loads a reissue form for one card, builds controls from it,
 * and sends the filled form as a reissue action. requestData picks the card in one of two ways.
 * For a deep link, accounts are searched and the result arrives in endSearchCard; otherwise the
 * card is taken from the arguments. sendReissueRequest stores the card and asks for the form,
 * which FormRequestListener stores in cardReissueForm before calling checkForm. createForm then
 * fills the nullable control fields, and createRequest, methodToPass and the courier switch read
 * those same fields. A field left null means the form did not offer that section.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.listener.SearchCardHost
import ru.taltavia.faktura.multibank.api.datadroid.listener.SearchCardInAccountsListener
import ru.taltavia.faktura.multibank.api.datadroid.request.CardReissueRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.GetCityFilialsRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFinancesRequest
import ru.taltavia.faktura.multibank.databinding.CardReissueFragmentBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException
import ru.taltavia.faktura.multibank.ext.setVisibility
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.CardReissueForm
import ru.taltavia.faktura.multibank.model.forms.Callable
import ru.taltavia.faktura.multibank.model.forms.ComboboxControl
import ru.taltavia.faktura.multibank.model.forms.CourierAddressControl
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.SelectDepartmentControl
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.model.forms.TextboxControl
import ru.taltavia.faktura.multibank.model.forms.ValidateControl
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.CardDetailFragment
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.ValidatorUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.createSwitch
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.request.Request

/**
 * Acts as the form host (FormFragment), the reason combobox callback (Callable), the deep link
 * card search host and the department source for SelectDepartmentControl.
 */
class CardReissueFragment : FormFragment(), Callable, SearchCardHost, SelectDepartmentControl.GetDepartments {
    private lateinit var binding: CardReissueFragmentBinding

    /**
     * Read once from the arguments. It is false when there are no arguments or the key is absent;
     * newInstance sets it to true.
     */
    private val fromDeeplink: Boolean by lazy {
        arguments?.getBoolean(IS_DEEP_LINK_KEY) ?: false
    }

    /**
     * Each control stays null until createForm adds it, and stays null for good when the form does
     * not offer that section. Later code checks these nulls rather than the form flags.
     */
    private var reason: ComboboxControl? = null
    private var reasonComment: TextboxControl? = null
    private var blockCurrentCard: SwitchCompat? = null
    private var departmentControlTitle: TextView? = null
    private var departmentControl: SelectDepartmentControl? = null
    private var courierDeliveryTitle: TextView? = null
    private var courierDeliverySwitch: SwitchCompat? = null
    private var courierAddressControl: CourierAddressControl? = null
    private var blockOldCardTextView: TextView? = null

    /**
     * card is set in sendReissueRequest and cardReissueForm in FormRequestListener.setBundle; both
     * must be set before createForm runs.
     */
    private var card: Card? = null
    private var cardReissueForm: CardReissueForm? = null

    /**
     * Метод вызывается при создании [View].
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { onBackPressed() }
    }

    /**
     * Переопределяемый метод для опций инфлейта [View]. (Или инициализации [ViewBinding])
     * Разметка инфлейтится только один раз.
     *
     * @param inflater - Флейт
     * @param container - Контейнер
     */
    override fun getViewOrBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // The binding is inflated only on the first call, so a recreated view reuses the same root
        // and the controls already added to it.
        if (!::binding.isInitialized) {
            binding = CardReissueFragmentBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    /**
     * Переопределяемый метод запроса данных при создании фрагмента.
     *
     * @param savedInstanceState - [Bundle]
     */
    override fun requestData(savedInstanceState: Bundle?) {
        // Without arguments nothing is requested. On the deep link path the card is found among
        // the accounts by getAccountNumber and getPanTail, and the result comes back through
        // endSearchCard.
        arguments?.let { bundle ->
            if (fromDeeplink) {
                sendRequest(
                    GetFinancesRequest.newAccountsRequest()
                        .addListener(SearchCardInAccountsListener(this))
                )
            }
            else sendReissueRequest(CardDetailFragment.getCard(bundle))
        }
    }

    /**
     * The card is stored before the form request so that createRequest, cityChanged and the deep
     * link account field can use it. If the card is null, the form is requested with a null
     * productId.
     */
    private fun sendReissueRequest(selectedCard: Card?) {
        card = selectedCard
        sendRequest(
            CardReissueRequest.requestForm(selectedCard?.productId)
                .addListener(FormRequestListener(this))
        )
    }

    override fun endSearchCard(selectCard: Card?) {
        // A null card means no account matched the deep link data, so the user is sent to the
        // finances screen instead of the form.
        if (selectCard != null) {
            sendReissueRequest(selectCard)
        }
        else {
            innerClick(FinancesFragment())
        }
    }

    override fun getAccountNumber(): String {
        // Reads the key written by newInstance and gives an empty string when the key is absent.
        // The remote string is used only when there are no arguments at all.
        arguments?.let { return it.getString("product_info_key", "") }
        return getStringFromRemote(R.string.empty_string)
    }

    override fun getPanTail(): String {
        arguments?.let { return it.getString("card_info_key", "") }
        return getStringFromRemote(R.string.empty_string)
    }

    /**
     * Переопределяемый метод формирования верстки формы перевыпуска карты.
     *
     * @throws NoValidFormException - форма не получена или не удалось задать текст кнопки.
     */
    @Suppress("ThrowsCount")
    @Throws(NoValidFormException::class)
    override fun createForm() {
        // A missing form stops the build with a message telling the user to contact the bank.
        val form = cardReissueForm
            ?: throw NoValidFormException(getStringFromRemote(R.string.to_reissue_card_contact_your_bank))

        // The reason section appears only when the form lists reasons. The combobox starts empty
        // and reports each choice to methodToPass through Callable. The comment box starts hidden
        // and is checked against the name pattern validator.
        if (form.reasons.isNotEmpty()) {
            reason = formLayout.addCombobox(
                Field.newCombobox(
                    null,
                    R.string.card_reissue_indicate_reason,
                    form.reasons.map { SelectItem(it.id, it.name) },
                    true,
                    null,
                )
            )
                ?.apply {
                    setEmptyDefValue()
                    setCallable(this@CardReissueFragment)
                    hideErrorHard()
                }
            reasonComment = formLayout.addTextbox(
                Field.newTextbox(
                    null,
                    R.string.card_reissue_specify_reason,
                    R.string.empty,
                    null,
                    false,
                    false,
                    true
                ).apply { addValidator(ValidatorUtils.getNamePatternValidator(requireContext())) }
            )
                ?.apply {
                    hideErrorHard()
                    setVisibility(false)
                }
        }
        // Exactly one of two views is added. If the user cannot choose blocking, a fixed caption
        // tells whether the old card will be blocked (isBlockOldCard). Otherwise a switch is
        // shown, and its state is sent by createRequest.
        if (!form.isAbilityBlockedCard)
            blockOldCardTextView = formLayout.addColorTitle(
                if (form.isBlockOldCard) R.string.card_will_be_blocked
                else R.string.card_will_continue_working,
                R.style.balance_android_caption_1
            )
        if (form.isAbilityBlockedCard) {
            blockCurrentCard = createSwitch(requireContext())?.apply {
                setText(R.string.block_current_card)
            }
            formLayout.addToLayout(blockCurrentCard)
        }
        // The courier switch toggles between the courier address block and the department block.
        // The listener reads the fields when it fires, so it also reaches departmentControl, which
        // is created further down.
        if (form.isCourierDeliveryAvailable) {
            courierDeliverySwitch = createSwitch(requireContext())?.apply {
                setText(R.string.courier_delivery)
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        courierDeliveryTitle?.setVisibility(true)
                        courierAddressControl?.setVisibility(true)
                        departmentControlTitle?.setVisibility(false)
                        departmentControl?.setVisibility(false)
                    }
                    else {
                        courierDeliveryTitle?.setVisibility(false)
                        courierAddressControl?.setVisibility(false)
                        departmentControlTitle?.setVisibility(true)
                        departmentControl?.setVisibility(true)
                    }
                }
            }
            formLayout.addToLayout(courierDeliverySwitch)
            courierDeliveryTitle = formLayout.addColorTitle(
                R.string.courier_delivery_address,
                R.style.balance_android_title_3_medium,
            )
            // The address control is hidden before it is added, so the form opens with branch
            // pickup. The REQUIRED_VALIDATOR applies to the courier address.
            courierAddressControl = CourierAddressControl(requireContext()).apply { setFragment(this@CardReissueFragment) }
                .also { it.addValidator(Validator.REQUIRED_VALIDATOR) }
                .also { courierDeliveryTitle?.setVisibility(false) }
                .also { it.setVisibility(false) }
                .also(formLayout::addToLayout)
                .apply {
                    setMarginContainer(
                        this@CardReissueFragment.resources.getDimension(R.dimen.padding_medium).toInt(),
                        ValidateControl.WITHOUT_CHANE_MARGIN,
                        ValidateControl.WITHOUT_CHANE_MARGIN,
                        ValidateControl.WITHOUT_CHANE_MARGIN,
                    )
                }
        }
        // The department picker appears only when the form lists cities. It is marked required,
        // and it gets this fragment, whose cityChanged loads the departments of the chosen city.
        if (form.cities.isNotEmpty()) {
            departmentControlTitle = formLayout.addColorTitle(
                R.string.card_receiving_department,
                R.style.balance_android_title_3_medium,
            )
            departmentControl = SelectDepartmentControl(requireContext()).apply {
                setField(
                    Field(null, null).setValues(form.cities).setRequired(),
                    true,
                )
            }
                .also { it.setFragment(this) }
                .also(formLayout::addToLayout)
                .apply {
                    setMarginContainer(
                        this@CardReissueFragment.resources.getDimension(R.dimen.padding_medium).toInt(),
                        ValidateControl.WITHOUT_CHANE_MARGIN,
                        ValidateControl.WITHOUT_CHANE_MARGIN,
                        ValidateControl.WITHOUT_CHANE_MARGIN,
                    )
                }
        }
        // On the deep link path the card found by the search is shown in a read-only product
        // field, since the user never picked it on this screen.
        if (fromDeeplink) binding.accountFromPayForm.apply {
            setVisibility(true)
            setChosenProduct(this@CardReissueFragment.card)
            setReadOnly(true)
        }
        // Without viewsState the button text cannot be set, and the form is treated as invalid
        // with the same contact-the-bank message.
        viewsState?.setBtnText(R.string.card_reissue) ?: throw NoValidFormException(
            getStringFromRemote(R.string.to_reissue_card_contact_your_bank)
        )
    }

    /**
     * Дополняет верстку формы информационным блоком.
     */
    override fun onFormCreated() {
        // The info block is attached to the scroll view after the controls exist. A missing form
        // passes a null block.
        UiUtils.setInfoBlockForNestedScrollView(cardReissueForm?.infoBlock, binding.scroll)
    }

    /**
     * Показывает поле уточнения причины, если выбранная причина требует уточнения.
     */
    override fun methodToPass() {
        // A reason that is unknown, unselected or not marked isNeedClarify gives false, so the
        // comment box stays hidden.
        val isNeedClarify = cardReissueForm?.getReason(reason?.value)?.isNeedClarify ?: false
        reasonComment?.setVisibility(isNeedClarify)
    }

    /**
     * Переопределяемый метод создания запроса с учетом параметров формы.
     *
     * @return запрос, подготовленный для отправки на сервер.
     */
    override fun createRequest(): Request {
        // Courier delivery counts only when the control exists and the switch is on. With courier
        // on, the address parts are sent and departmentId is null. With it off, element is null,
        // so every address part is null and the department value is sent instead.
        val isCourierDelivery = courierAddressControl != null && courierDeliverySwitch?.isChecked == true
        val element = when {
            isCourierDelivery -> courierAddressControl?.element
            else -> null
        }
        val departmentId = when {
            isCourierDelivery -> null
            else -> departmentControl?.value
        }
        return CardReissueRequest.action(
            card?.productId,
            reason?.value,
            when {
                // Visibility 0 is View.VISIBLE. Text typed into the comment box is dropped once a
                // reason that needs no clarification hides it.
                reasonComment != null && reasonComment?.visibility == 0 -> reasonComment?.value
                else -> null
            },
            departmentId,
            blockCurrentCard?.let {
                when (it.isChecked) {
                    true -> "1"
                    else -> "0"
                }
            },
            element?.region?.value,
            element?.city?.value,
            element?.street?.value,
            element?.house?.value,
            element?.building?.value,
            element?.flat?.value,
        )
    }

    /**
     * Builds the success text with the go-to phrase placed inside the template.
     */
    override fun getConfirmMessage(): String {
        return getString(
            R.string.application_complete,
            getString(R.string.application_complete_go_to)
        )
    }

    /**
     * Returns the go-to phrase as clickable text only when the selected bank's settings show the
     * docs section. With null there is no clickable part.
     */
    override fun getClickableSpanText(): String? {
        return if (BanksHelper.getSelectedBankSettings()?.isShowDocsSection == true) {
            getString(R.string.application_complete_go_to)
        }
        else null
    }

    override fun onReconfirmClicked(code: String?, verifiedRequest: Request?) {
        // The request keeps its listener: sent again with the code, it ends on the success screen.
        verifiedRequest ?: return
        verifiedRequest.setVerificationCode(code)
        sendRequest(verifiedRequest)
    }

    override fun onSpanClick() {
        // Opens the notifications screen through the drawer; nothing happens if there is no drawer
        // menu.
        drawerMenu?.onDrawerItemClick(NotificationsFragment.newInstance(), false)
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_card_reissue", null)
    }

    /**
     * Переопределяемый метод обратного вызова вновь выбранного значения.
     *
     * @param city идентификатор города.
     */
    override fun cityChanged(city: String, controlId: Int) {
        // The bank id falls back to 0 when the card or its account is missing. controlId tells
        // GetDepartmentsListener which control gets the list of departments.
        sendRequest(
            GetCityFilialsRequest.forCardReissue(card?.account?.bankId ?: 0L, city)
                .addListener(GetCityFilialsRequest.GetDepartmentsListener(this, controlId))
        )
    }

    /**
     * Receives the form response, stores the parsed form on the host fragment and then starts the
     * form check.
     */
    class FormRequestListener(fragment: CardReissueFragment) :
        InsteadOfContentRequestListener<CardReissueFragment>(fragment, null) {
        override fun setBundle(resultData: Bundle?) {
            val host = fragment as CardReissueFragment
            host.cardReissueForm = resultData?.let {
                // From API 33 on, the typed getParcelable is used. Older versions use the untyped
                // call with a safe cast, so a value of another type becomes null, and createForm
                // then reports it as an invalid form.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable("json/cardReissueForm", CardReissueForm::class.java)
                }
                else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("json/cardReissueForm") as? CardReissueForm
                }
            }
            host.checkForm()
        }
    }

    companion object {
        const val IS_DEEP_LINK_KEY = "is_deep_link_key"

        /**
         * Builds the deep link variant. The account number and card number tail stored here are
         * read back by getAccountNumber and getPanTail for the account search.
         */
        fun newInstance(accNumber: String?, panTail: String?) = CardReissueFragment().apply {
            arguments = Bundle().apply {
                putString("product_info_key", accNumber)
                putString("card_info_key", panTail)
                putBoolean(IS_DEEP_LINK_KEY, true)
            }
        }
    }
}
