/*
 * Shows one card of an account in detail: the header with logo, PAN, owner, expiry, balance, bonus
 * and status, plus two lists of items that it hands to productDetailViewModel as actions and
 * settings. onCreateView reads an Account parcelable and the card's aux-info code from the
 * arguments and draws everything from those two fields. updateArgumentObjects keeps the fields and
 * the arguments in step when refreshed data arrives, either from the loan-info request or from the
 * product-info stream. Taps on list items come back through clickAction, which uses the item id to
 * open a child screen or send a request. The request listeners at the end report results back into
 * this fragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.jvm.JvmStatic
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.ConfirmationRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.listener.NotVisibleRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.ActivateCardRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFreeDocTypesRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.GetOnlineCashbackLinkRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.GetPersonalLoyaltyCabinetInfoRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.RefreshLoanInfoRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.ResendingDigitalCardAttributesRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.ResendingVCardAttributesRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.SendPlasticCardAttributesRequest
import ru.taltavia.faktura.multibank.databinding.FragmentDetailTopBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.datamanager.Session
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.AccountCode
import ru.taltavia.faktura.multibank.model.AccountSettings
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.Currency
import ru.taltavia.faktura.multibank.model.LoyaltySettings
import ru.taltavia.faktura.multibank.model.PayProduct
import ru.taltavia.faktura.multibank.model.Product
import ru.taltavia.faktura.multibank.model.SimpleImgAndTextRecourseModel
import ru.taltavia.faktura.multibank.ui.FragmentHelper
import ru.taltavia.faktura.multibank.ui.IMayPopBackStackMoreThanOnce
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity
import ru.taltavia.faktura.multibank.ui.adapter.ActionListener
import ru.taltavia.faktura.multibank.ui.adapter.CurrenciesAdapter
import ru.taltavia.faktura.multibank.ui.dialog.ReplenishCardModeDialog
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment
import ru.taltavia.faktura.multibank.ui.fragment.AccountPropsFragment
import ru.taltavia.faktura.multibank.ui.fragment.AdmitadCashbackFragment
import ru.taltavia.faktura.multibank.ui.fragment.C2cFragment
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragment
import ru.taltavia.faktura.multibank.ui.fragment.CardChangeStateFragment
import ru.taltavia.faktura.multibank.ui.fragment.CardReissueFragment
import ru.taltavia.faktura.multibank.ui.fragment.CashWithdrawalByQrCodeFragment
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.ErrorFragment
import ru.taltavia.faktura.multibank.ui.fragment.FinancesFragment
import ru.taltavia.faktura.multibank.ui.fragment.FreeDocTypesFragment
import ru.taltavia.faktura.multibank.ui.fragment.LoanPropsFragment
import ru.taltavia.faktura.multibank.ui.fragment.LoanEarlyRepaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.LoanScheduleFragment
import ru.taltavia.faktura.multibank.ui.fragment.SbpayDownloadFragment
import ru.taltavia.faktura.multibank.ui.fragment.SuccessFragment
import ru.taltavia.faktura.multibank.ui.fragment.TransferInnerFragment
import ru.taltavia.faktura.multibank.ui.fragment.account_close.AccountCloseFragment
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.CardInfoFragment
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.ICardDetailViewModel
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.LoanInfoFragment
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsFragment
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyFragment
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.SmsInformingFragment
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.personal_cabinet_loyalty.PersonalCabinetLoyaltyWebViewFragment
import ru.taltavia.faktura.multibank.ui.view.ProgressDialogViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.StringUtils
import ru.taltavia.faktura.multibank.util.TimeUtils
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.filterCodes
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.setVisibility
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.image.ImageWorker
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.request.Request
import java.util.Calendar

/**
 * The fragment is its own swipe-refresh listener (onRefresh), currency-click listener
 * (onCurrencyClick), list-item listener (clickAction) and plain click listener for the bonus block
 * (onClick).
 */
class CardDetailFragment : ProductDetailFragment(), SwipeRefreshLayout.OnRefreshListener,
    CurrenciesAdapter.ClickListener, ActionListener, ProductVisibilityDetail, IMayPopBackStackMoreThanOnce,
    View.OnClickListener {

    /**
     * Set in onCreateView by UiUtils.settingSwipeRefreshLayout. It stays nullable, so every
     * refresh-state change goes through a safe call.
     */
    private var swipeLayout: SwipeRefreshLayout? = null
    /**
     * The account read from the "product_info_key" argument. It is replaced by RefreshInfoListener
     * and by the product-info subscription whenever a newer copy arrives.
     */
    private var account: Account? = null
    private lateinit var binding: FragmentDetailTopBinding
    /**
     * The shown card, looked up inside account by its aux-info code. Every header, action and
     * setting reads it, and it is re-resolved in updateArgumentObjects.
     */
    private var card: Card? = null
    private var dialogViewState: ProgressDialogViewState? = null
    /**
     * The latest value from bonusBalanceData. While it is null and the card cannot choose bonus
     * categories, updateCardBalance hides the bonus block.
     */
    private var bonusAmount: Double? = null
    /**
     * Each load passes the previous worker to ImageWorker.loadLoyaltyIcon and keeps the one it
     * returns.
     */
    private var loyaltyImageWorker: ImageWorker? = null
    private var loyaltySettings: LoyaltySettings? = null
    /**
     * Filled by GetOnlineCashbackLinkListener. Action 32 opens it in a WebViewFragment.
     */
    private var cashBackUrl: String? = null
    /**
     * Captured when the fragment object is constructed. createAnalyticsBundle reports the seconds
     * elapsed since then as "time_life_sec".
     */
    private var timeStart: Long? = Calendar.getInstance().timeInMillis
    /**
     * The subscription to the product-info stream. It is disposed before each new subscribe and in
     * onDestroyView, so at most one is live per view.
     */
    private var productsUpdate: Disposable? = null

    /**
     * Resolved from Koin once, when the fragment instance is created, so it is ready before
     * onCreateView.
     */
    private val cardDetailViewModel: ICardDetailViewModel = KoinJavaComponent.get(ICardDetailViewModel::class.java)

    /**
     * Returns null until onCreateView creates the progress dialog state, so callers use
     * getViewState()?.
     */
    override fun getViewState(): ViewStateInterface? = dialogViewState

    /** A tap on the bonus block opens the loyalty screen, as a tap on its bonus row does. */
    override fun onClick(v: View) {
        clickAction(BONUS, null)
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_card", null)
    }

    /**
     * Returns 0 when no account is loaded. FullCardDetailsFragment receives this value.
     */
    fun getAccountId(): Long = account?.id ?: 0L

    /**
     * Called with a refreshed account. It keeps the card whose aux-info code matches the current
     * card's code. If the new account no longer holds that card, the screen closes by back press.
     * Otherwise the account and code are written back into the arguments under the same keys
     * newInstance and getCard use, the spinner stops, and the balance and options menu redraw. The
     * call does nothing when the account is null or the fragment has no activity.
     */
    fun updateArgumentObjects(account: Account?, updateFromThisPage: Boolean) {
        val activity: FragmentActivity? = activity
        if (account != null && activity != null) {
            // loan is inherited state. onRefresh and getReplenishFragment read it, so it must
            // follow the newest account.
            loan = account.loan
            val tempCard: Card? = card
            // The old card is captured first because the lookup needs its aux-info code before the
            // field is overwritten.
            card = account.getCardByAuxInfo(tempCard?.auxInfoCode)
            if (card == null) {
                activity.onBackPressed()
            } else {
                // Keeps the arguments current, so a recreated fragment or a getCard call sees the
                // refreshed account rather than the one passed at creation.
                requireArguments().putParcelable("product_info_key", account)
                requireArguments().putString(CARD_INFO_KEY, card?.auxInfoCode)
                swipeLayout?.isRefreshing = false
                updateCardBalance()
                activity.invalidateOptionsMenu()
                val financesFragment = FragmentHelper.getFinancesFragment(activity)
                // Only the loan-refresh path passes true and pushes the account into
                // FinancesFragment. The product-reload path passes false.
                if (updateFromThisPage && financesFragment != null) {
                    financesFragment.updateAccount(account)
                }
            }
        }
    }

    /**
     * By this point onCreateView has set account, card and swipeLayout. With loan-update
     * permission, the refresh starts at once. Without it, pull-to-refresh is switched off
     * entirely.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // check permissions
        if (account?.permissions?.isCanUpdateLoanInfo == true) {
            onRefresh()
            // Posted, so the spinner is switched on in a later main-thread message rather than
            // during view creation.
            swipeLayout?.post {
                swipeLayout?.isRefreshing = true
            }
        } else {
            swipeLayout?.isEnabled = false
        }
        // Both of these look up views through view?.findViewById. getView is only non-null after
        // onCreateView has returned, which is why they run here and not there.
        createSubTitleMw()
        setGracePeriodBlock()
        // When the link request returns a non-empty URL, its listener rebuilds the action list
        // with the online-cashback item added.
        if (card?.isAvailableOnlineCashback == true) {
            sendRequest(GetOnlineCashbackLinkRequest(card?.productId).addListener(GetOnlineCashbackLinkListener(this)))
        }

        // Counts a transition only for accounts holding more than one card. This runs after
        // setTransitionForCard in onCreateView has already read the postfix.
        if (getAllCardInAccount(account, null) != null && getAllCardInAccount(account, null).size > 1) {
            productDetailFakeViewModel.incrementTransitionCount()
        }

    }

    /**
     * The order matters. Arguments are read before super.onCreateView, and binding (inflated in
     * getViewOrBinding) is only touched after it. updateCardBalance runs before
     * createCardSettings, because the balance-toggle setting checks whether mainSum has an amount,
     * and updateCardBalance supplies that amount via setMainSum.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created fresh for each view. getViewState and the visibility-change flow use it for the
        // progress indicator.
        dialogViewState = ProgressDialogViewState(activity)
        // declared 'card' object
        val arguments = arguments
        account = arguments?.getParcelable("product_info_key")
        card = account?.getCardByAuxInfo(arguments?.getString(CARD_INFO_KEY))
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Passes this as the refresh listener, so a pull gesture calls onRefresh.
        swipeLayout = UiUtils.settingSwipeRefreshLayout(v, R.id.container, this)
        card?.type?.let {
            binding.productDetailLogo.setImageResource(it.icon)
        }
        showPan()
        binding.productDetailOwner.text = card?.cardHolderName
        card?.let { cardDetailViewModel.updateCard(it) }

        // balance
        card?.actualBonusBalance?.let { cardDetailViewModel.updateBonusBalance(it) }
        // LiveData delivers values once the view lifecycle is started. Each value stores the
        // amount, redraws the balance and bonus block, and calls onRefresh. onRefresh only sends a
        // request when the account allows loan-info updates.
        cardDetailViewModel.bonusBalanceData().observe(viewLifecycleOwner) {
            bonusAmount = it
            updateCardBalance()
            onRefresh()
        }
        card?.let { cardDetailViewModel.updateBonusTotal(it) }

        // view pager
        createViewPager(
            binding.productDetailFrame,
            account,
            this,
            resources.getStringArray(R.array.card_details),
            null,
            card
        )

        updateCardBalance()
        createCardActions(false)
        createCardSettings(false)
        setImageProduct()

        (activity as BaseActivity).toolbar.setBackgroundColor(resources.getColor(R.color.toolbar_bg))

        binding.fragmentCardDetailExpireDateForCard.text = card?.expireDateForCard
        // With enlarged system fonts (for example fontScale 1.3) the expiry date moves under the
        // PAN start text and is anchored to the parent start; -1 clears the startToEnd constraint.
        // At fontScale 1.0 the layout keeps its default placement.
        if (resources.configuration.fontScale > 1) {
            val params: ConstraintLayout.LayoutParams =
                binding.fragmentCardDetailExpireDateForCard.layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = binding.productDetailPanStart.id
            params.startToEnd = -1
            params.startToStart = ConstraintSet.PARENT_ID

            binding.fragmentCardDetailExpireDateForCard.layoutParams = params
        }

        title.text = card?.detailName
        showAnotherCardInAccount(v, account, card)
        // The currency switcher appears only when the card limit lists at least one amount.
        // onCurrencyClick then swaps the main sum to the chosen currency.
        if ((card?.limit?.amounts?.size ?: 0) > 0) {
            showMultiCurrencies(v, card?.limit?.getCurrencyList(card), this)
        }
        showLoanBlock(v, card?.account?.loan)
        setTransitionForCard()

        // With the bank's full-card-details flag on, tapping the card image opens the same screen
        // as the CARD_FULL_DETAILS action. The analytics event carries the key "from_image" here
        // and "from_text" from the action.
        card?.let { innerCard ->
            if (BanksHelper.getSelectedBankSettings()?.isFullCardDetailsEnabled == true) {
                binding.iconProductCard.isClickable = true
                binding.iconProductCard.setOnClickListener {
                    val params = Bundle().apply {
                        putString("from_image", null)
                    }

                    Analytics.logEvent("full_card_details_click", params)

                    goToFragment(
                        FullCardDetailsFragment.newInstance(
                            innerCard.cardHolderName,
                            innerCard.auxInfoCode, getAccountId()
                        )
                    )
                }
            }
        }

        // The products reloaded after an operation (a lock, a payment): the card is shown as it is now.
        productsUpdate?.dispose()
        // skip(1) drops the first emission, so only later emissions redraw the screen. An account
        // is taken only if its id matches the current one; otherwise nothing changes. The error
        // handler is empty, so stream errors leave the screen as it is.
        productsUpdate = KoinJavaComponent.get(IProductInfoInteractor::class.java).get().skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info -> info.accounts?.firstOrNull { it.id == account?.id }?.let { reloaded ->
                account = reloaded
                updateArgumentObjects(reloaded, false)
                // Both lists are rebuilt after the reload because status, permissions and flags
                // may have changed. These calls pass false, so a previously added online-cashback
                // item is not kept.
                createCardActions(false)
                createCardSettings(false)
            } }, {})

        return v
    }

    override fun onDestroyView() {
        // Disposed before the view goes away, so a late emission cannot touch a destroyed binding.
        productsUpdate?.dispose()
        super.onDestroyView()
    }

    /**
     * Picks the PAN layout from the shape of card.number using the StringUtils checks, in order.
     * The first check that passes wins. Two of the four branches show the short form (last four
     * digits with the short mask), and the other two, including the fallback, show the full form.
     */
    private fun showPan() {
        card?.let { card ->
            if (StringUtils.checkStartWith4NumberAndContainAsterisk(card.number)) {
                showFullPan(card)
            } else if (StringUtils.checkStartWith4Asterisk(card.number)) {
                showShortPan(card)
            } else if (StringUtils.checkIs4Number(card.number)) {
                showShortPan(card)
            } else {
                showFullPan(card)
            }

            // Digital and virtual cards override whichever branch ran above. The short mask is
            // hidden and showVirtualPan re-lays out the header.
            if (card.isDigitalCard || card.isVirtual) {
                binding.productDetailShortPanMask.visibility = View.GONE
                showVirtualPan()
            }
        }
    }

    /**
     * Shows only the last four digits. The long mask is hidden so the two masks never show
     * together in this form.
     */
    private fun showShortPan(card: Card) {
        binding.productDetailPan.text = card.last4Pan
        binding.productDetailShortPanMask.visibility = View.VISIBLE
        binding.productDetailPanMask.visibility = View.GONE
    }

    /**
     * Shows the first and last four digits around the start mask. The short-mask visibility is
     * left as the layout sets it.
     */
    private fun showFullPan(card: Card) {
        binding.productDetailPanStart.visibility = View.VISIBLE
        binding.productDetailPanMaskStart.visibility = View.VISIBLE
        binding.productDetailPanStart.text = card.first4Pan
        binding.productDetailPan.text = card.last4Pan
    }

    /**
     * The view id plus the postfix from productDetailFakeViewModel makes the shared-element names
     * differ from one card screen to the next.
     */
    private fun setTransitionForCard() {
        binding.productDetailLogo.transitionName =
            "${binding.productDetailLogo.id}${productDetailFakeViewModel.getTransitionNamePostfix()}"
        binding.productDetailLogoCardType.transitionName =
            "${binding.productDetailLogoCardType.id}${productDetailFakeViewModel.getTransitionNamePostfix()}"
    }

    /**
     * Inflates only on the first call. Later calls, such as after returning from the back stack,
     * reuse the same binding and its views.
     */
    override fun getViewOrBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        if (!this::binding.isInitialized) binding = FragmentDetailTopBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Stops the spinner in case a request was still running when the fragment is destroyed.
     */
    override fun onDestroy() {
        swipeLayout?.isRefreshing = false
        super.onDestroy()
    }

    /**
     * Errors from "json/getFrameCallPoint" requests go straight to the base handling. An error
     * with code -101 whose message UiUtils.isCriticalError accepts opens an ErrorFragment and
     * returns true to mark it handled. Every other case falls back to super.
     */
    override fun showCustomErrorDialog(
        ex: CustomRequestException?,
        request: Request?,
        typeListener: Int
    ): Boolean {
        if (request?.url?.contains("json/getFrameCallPoint") == true) {
            return super.showCustomErrorDialog(ex, request, typeListener)
        }
        return if (ex != null && ex.errorCode == -101) {
            if (UiUtils.isCriticalError(ex.message)) {
                innerClick(
                    ErrorFragment.newInstance(
                        getStringFromRemote(R.string.unavailable_service_in_moment),
                        ex.message
                    )
                )
                true
            } else {
                super.showCustomErrorDialog(ex, request, typeListener)
            }
        } else {
            super.showCustomErrorDialog(ex, request, typeListener)
        }
    }

    /**
     * Sets the main sum from the card total and currency, then decides on the bonus block. With no
     * loyalty settings for the selected bank, the block is hidden. With settings but no amount yet
     * and no category choice, it is hidden too. When categories can be chosen and the bonus
     * balance is empty, it shows the "activate category" text. Otherwise it shows the amount and
     * the loyalty icon. Each path ends in updateStatusView.
     */
    private fun updateCardBalance() {
        setMainSum(card?.totalSum, card?.currency)
        val cardBonus = binding.productDetailBlockBonus
        val cardLoyaltySettings = card?.getLoyaltySettings(BanksHelper.getSelectedBankId())
        if (cardLoyaltySettings != null) {
            if (bonusAmount == null && card?.canChooseBonusCategories() == false) {
                cardBonus.visibility = View.GONE
                updateStatusView()
                return
            }
            cardBonus.visibility = View.VISIBLE
            // The bonus row and the whole bonus block both lead to clickAction(BONUS). The block
            // does it through onClick.
            binding.productDetailBonusView.setOnClickListener {
                clickAction(
                    BONUS,
                    null
                )
            }
            cardBonus.setOnClickListener(this)
            val bonusAmountView = binding.productDetailBonusAmount
            if (card?.canChooseBonusCategories() == true && card?.emptyBonusBalance() == true) {
                bonusAmountView.text = getStringFromRemote(R.string.activate_category)
                updateStatusView()
                return
            }
            bonusAmountView.setSum(bonusAmount, null)
            val imageView = binding.productDetailBonusImage
            // -0x1 is 0xFFFFFFFF, opaque white. SRC_IN keeps the icon's shape and paints it in
            // that colour.
            imageView.setColorFilter(-0x1, PorterDuff.Mode.SRC_IN)
            loyaltyImageWorker =
                ImageWorker.loadLoyaltyIcon(loyaltyImageWorker, cardLoyaltySettings.listIcon, imageView)
        } else {
            cardBonus.visibility = View.GONE
        }
        updateStatusView()
    }

    /**
     * Runs only with loan-update permission and a loaded account. It sends the account id and the
     * current loan id. RefreshInfoListener then stores the returned account or, on error, stops
     * the spinner.
     */
    override fun onRefresh() {
        // card Detail asked Loan info
        if (account?.permissions?.isCanUpdateLoanInfo == true) {
            account?.let {
                if (swipeLayout?.isRefreshing == false)
                    swipeLayout?.isRefreshing = true
                requestManager.execute(
                    RefreshLoanInfoRequest(it.id, loan?.id).addListener(
                        RefreshInfoListener()
                    )
                )
            }
        }
    }

    /**
     * Shows the status text and icon only for a non-null status other than WORK, using the
     * status's colour, hint and icon. It never hides them, so they stay visible for the life of
     * the view once shown.
     */
    fun updateStatusView() {
        val cardStatus = card?.status
        if (cardStatus != null && cardStatus !== Card.Status.WORK) {
            val textView = binding.productDetailStatusCardText
            textView.setTextColor(ContextCompat.getColor(requireContext(), cardStatus.colorDetail))
            textView.text = cardStatus.hintExtra

            binding.productDetailStatusCardImage.setImageResource(cardStatus.icon)

            textView.visibility = View.VISIBLE
            binding.productDetailStatusCardImage.visibility = View.VISIBLE
        }
    }

    /**
     * Requires both the bank's "transfers to my account" flag and account setting 2 being
     * available for this card's aux-info code. A missing account or setting gives false.
     */
    override fun canActionWithProduct(): Boolean {
        return BanksHelper.getSelectedBankSettings()?.isShowTransfersToMyAcc == true &&
                account?.settings?.getSetting(2)
                    ?.isAvailableForCardOrAccount(card?.auxInfoCode) == true
    }

    /**
     * Rebuilds the whole action list in a fixed order, then hands it to productDetailViewModel.
     * Each item's id is what clickAction later switches on. The numeric ids 29 to 34 match the
     * numeric branches there. Items in the bonus group get their title from getTitleForActionCard,
     * which is given the list as built so far.
     */
    private fun createCardActions(isPressOnlineCashBackURLButton: Boolean) {
        val actionsList: ArrayList<SimpleImgAndTextRecourseModel> = ArrayList()
        if (card?.isCardActivationEnabled == true) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_card_activation,
                    R.string.action_activate_card,
                    CARD_ACTIVATE
                )
            )
        }
        // Replenish needs an active card and at least one way to move money in: another payable
        // account with the transfer setting, or card-to-card transfer.
        if (hasTransferInner() || hasC2cB2PWithoutFrame()) {
            if (card?.isActive == true) {
                actionsList.add(
                    SimpleImgAndTextRecourseModel(
                        R.drawable.ic_replenish_new,
                        R.string.action_replenish,
                        REPLENISH
                    )
                )
            }
        }
        // Pay needs the account's pay permission and the card in WORK status. Any other status
        // leaves the item out.
        if (account?.permissions?.isCanPay == true && card?.status === Card.Status.WORK) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_transfer_or_pay,
                    R.string.action_pay,
                    PAY_NEW
                )
            )
        }

        val selectedBank = BanksHelper.getSelectedBankSettings()

        if (selectedBank?.isCashWithdrawalByQrCode == true && card?.isCashWithdrawalByQrCode == true)
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_cash_new,
                    R.string.withdraw_cash,
                    CASH
                )
            )

        if (selectedBank?.isCanCreateFreeDocsCardAndAccount == true) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_product_rename,
                    R.string.submit_application,
                    SUBMIT_APPLICATION
                )
            )
        }

        loyaltySettings = card?.getLoyaltySettings(BanksHelper.getSelectedBankId())
        if (loyaltySettings != null) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_bonus_program,
                    R.string.bonus_program,
                    getTitleForActionCard(R.string.bonus_and_points, actionsList),
                    BONUS_PROGRAM
                )
            )
        }

        if (card?.isAvailablePersonalLoyaltyCabinet == true) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_personal_loyalty_cabinet,
                    R.string.personal_loyalty_cabinet_text,
                    getTitleForActionCard(R.string.bonus_and_points, actionsList),
                    PERSONAL_LOYALITY
                )
            )
        }

        if (selectedBank?.isEnableAdmitadCashBackSettings == true) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_cashback,
                    R.string.cashback,
                    getTitleForActionCard(R.string.bonus_and_points, actionsList),
                    33
                )
            )
        }

        // Only GetOnlineCashbackLinkListener passes true. Every other call rebuilds the list
        // without the online-cashback item.
        if (isPressOnlineCashBackURLButton) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_cashback, R.string.online_cashback_link_text,
                    getTitleForActionCard(R.string.bonus_and_points, actionsList),
                    32
                )
            )
        }

        if (selectedBank != null && !TextUtils.isEmpty(selectedBank.sweetCardUrl) &&
            !TextUtils.isEmpty(selectedBank.sweetCardUrl)
        ) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_special_offers,
                    R.string.special_ofers,
                    getTitleForActionCard(R.string.bonus_and_points, actionsList),
                    SWEET_URL
                )
            )
        }

        actionsList.add(SimpleImgAndTextRecourseModel.createTitle(R.string.info))
        // This is the title's index plus one, because it is read after the title is added. The
        // check before setActionsList compares the final size against it.
        val titleInfoId = actionsList.size
        if (selectedBank?.isFullCardDetailsEnabled == true) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(R.drawable.ic_card_debit,
                    R.string.card_details,
                    null, CARD_FULL_DETAILS)
            )
        }
        if (card?.account?.loan?.hasSchedule() == true) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_schedule,
                    R.string.loans_detail_schedule,
                    null,
                    SCHEDULE
                )
            )
        }
        if (card?.account?.loan?.canEarlyRepayment() == true) {
            actionsList.add(SimpleImgAndTextRecourseModel(R.drawable.ic_schedule, R.string.loans_early_repayment, null, EARLY_REPAYMENT))
        }
        if (card?.account?.loan?.outstandingDebt != null) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_product_info,
                    R.string.loans_info,
                    null,
                    30
                )
            )
        }
        if (!card?.codes.isNullOrEmpty()) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_additional_info2,
                    R.string.additionally,
                    null,
                    29
                )
            )
        }
        if (getCardCodes().isNotEmpty()) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_service_rates,
                    R.string.service_rates,
                    null,
                    31
                )
            )
        }
        // The plastic-attributes item excludes the other two. Without it, a virtual card and a
        // digital card with attributes enabled each get their own item under the same label, with
        // ids IS_VIRTUAL and 34.
        if (card?.isPlasticCardAttributesEnabled == true) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_card_details,
                    R.string.card_details_sms,
                    null,
                    IS_PLASTIC
                )
            )
        } else {
            if (card?.isVirtual == true) {
                actionsList.add(
                    SimpleImgAndTextRecourseModel(
                        R.drawable.ic_card_details,
                        R.string.card_details_sms,
                        null,
                        IS_VIRTUAL
                    )
                )
            }
            if (card?.isDigitalCard == true && card?.isDigitalCardAttributesEnabled == true) {
                actionsList.add(
                    SimpleImgAndTextRecourseModel(
                        R.drawable.ic_card_details,
                        R.string.card_details_sms,
                        null,
                        34
                    )
                )
            }
        }
        // Comparing with false means a missing account adds no account-details item.
        if (account?.isCRD == false) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_card_details,
                    R.string.account_details,
                    null,
                    IS_CRD
                )
            )
        }

        if (card?.account?.loan != null) {
            actionsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_product_detail_terms,
                    R.string.product_detail_terms,
                    null,
                    TERMS
                )
            )
        }
        // drop the "info" title when nothing follows it
        if (actionsList.size == titleInfoId) {
            // Example: with 3 items before the title, adding it makes the size 4, so titleInfoId
            // is 4. If no info item follows, the size is still 4 and removeAt(3) takes the title
            // out.
            actionsList.removeAt(titleInfoId - 1)
        }
        productDetailViewModel.setActionsList(actionsList)
    }

    /**
     * True when a card from account setting 13, filtered by the account limits, has the same
     * product id as this card. It is false when the setting is missing.
     */
    private fun isCardInfoCodesContainCard(): Boolean =
        account?.settings?.getSetting(13)?.getCards(account?.limits)?.any { it.productId == card?.productId } == true

    /**
     * Rebuilds the settings list from scratch. isPressChangeVisibility is passed to
     * getProductHiddenState together with the card's stored hidden flag. productVisibilityChanged
     * passes true after a successful change, so the toggle shows the new state.
     */
    private fun createCardSettings(isPressChangeVisibility: Boolean) {
        val settingsList = ArrayList<SimpleImgAndTextRecourseModel>()
        // The contactless-payment item needs three things: the account's sbpay banner flag,
        // setting 13 in WITH_CARDS mode on the card's account, and this card listed by that
        // setting.
        if (account?.sbpayAccountBannerEnabled() == true) {
            if (card?.account?.settings?.getSetting(13)?.mode == AccountSettings.Mode.WITH_CARDS &&
                isCardInfoCodesContainCard()
            ) {
                settingsList.add(
                    SimpleImgAndTextRecourseModel.createItemWithHint(
                        R.drawable.ic_sbpay,
                        R.string.connect_contactless_payment,
                        R.string.download_sbpay_app,
                        ADD_SBPAY
                    )
                )
            }
        }
        if (card?.isShowLimitsAndTransScheme == true || card?.isShowTransSchemes == true) {
            // The same NEW_LIMIT item is labelled "limits" when limits and schemes are both shown,
            // and "settings" when only schemes are.
            val titleId: Int = if (card?.isShowLimitsAndTransScheme == true) {
                R.string.account_detail_limits
            } else {
                R.string.account_detail_settings
            }
            // Limits or trans
            settingsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_limit_new, titleId, NEW_LIMIT
                )
            )
        }
        if (card?.isAvailableSmsNotification == true) {
            settingsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_sms_information,
                    R.string.sms_notification,
                    36
                )
            )
        }

        // if see summa
        val viewSum = FakturaApp.getPrefs().getBoolean(product.productId, true)
        val visibilityResId = if (viewSum) R.drawable.ic_closed_new else R.drawable.ic_opened_new
        val hintId = if (viewSum) R.string.balance_hide else R.string.balance_show
        // The toggle is added only when the main sum view holds an amount, which updateCardBalance
        // supplies through setMainSum beforehand.
        if (mainSum != null && mainSum!!.amount != null) {
            settingsList.add(
                SimpleImgAndTextRecourseModel(
                    visibilityResId, hintId, 28
                )
            )
        }

        // product hidden
        if (card?.canChangeVisibility() == true && cardDetailViewModel.hideFromListVisibility()) {
            val isHidden = getProductHiddenState(card?.isHidden == true, isPressChangeVisibility)
            val id = if (isHidden) R.drawable.ic_show_product_programly else R.drawable.ic_hide_product_programly
            val hintHidden =
                if (isHidden) R.string.product_in_list_show else R.string.product_in_list_hide
            settingsList.add(
                SimpleImgAndTextRecourseModel(
                    id, hintHidden, 7
                )
            )
        }
        if (card?.isChangePinEnabledByRequestOrUrl == true) {
            settingsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_pin_change_new, R.string.change_card_pin_short, CHANGE_PIN
                )
            )
        }

        if (card?.isCardReissueEnabled == true) {
            settingsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_reissue_card_new,
                    R.string.card_reissue,
                    REISSUE_ENABLED
                )
            )
        }

        // blocker/unBlocker
        when {
            card?.isCanLock == true -> settingsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_block_card, R.string.lock_card, LOCK_CARD
                )
            )
            card?.isCanUnlock == true -> settingsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_block_card, R.string.unlock_card, UNLOCK_CARD
                )
            )
        }
        if (account?.isCloseEnabled == true) {
            settingsList.add(
                SimpleImgAndTextRecourseModel(
                    R.drawable.ic_block_new, R.string.lock_account, CLOSE
                )
            )
        }
        productDetailViewModel.setSettingsList(settingsList)
    }

    /**
     * Items that carry a frameCallPoint go to the base handling and are logged with their name and
     * call-point id; their id is ignored. All other items are dispatched by id. An id with no
     * branch does nothing.
     */
    override fun clickAction(idListener: Int, simpleImgAndTextRecourseModel: SimpleImgAndTextRecourseModel?) {
        if (simpleImgAndTextRecourseModel?.frameCallPoint != null) {
            super.clickAction(idListener, simpleImgAndTextRecourseModel)
            val frameCallPointFields = simpleImgAndTextRecourseModel.frameCallPoint

            val params = Bundle().apply {
                putString("callPointName", simpleImgAndTextRecourseModel.name)
                putString("id", frameCallPointFields?.id?.toString())
            }
            Analytics.logEvent("fcp_call_point_card", params)

        } else {
            when (idListener) {
                LOCK_CARD -> goToFragment(CardChangeStateFragment.lock())
                UNLOCK_CARD -> goToFragment(CardChangeStateFragment.unlock())
                REISSUE_ENABLED -> goToFragment(CardReissueFragment())
                CHANGE_PIN -> {
                    val cardAuxInfoCode = card?.auxInfoCode
                    val accountId = card?.accountId
                    goToFragment(CardChangePinFragment.newInstance(cardAuxInfoCode, accountId))
                }
                // The three attribute requests (IS_VIRTUAL, 34 and IS_PLASTIC) turn the spinner on
                // here. Each listener's removeSwipeRefreshing turns it off again.
                IS_VIRTUAL -> {
                    swipeLayout?.isRefreshing = true
                    sendRequest(
                        ResendingVCardAttributesRequest(card?.productId)
                            .addListener(ResendingVCardAttributesListener(this)), true
                    )
                }
                // digital card attributes
                34 -> {
                    swipeLayout?.isRefreshing = true
                    sendRequest(
                        ResendingDigitalCardAttributesRequest(card?.productId)
                            .addListener(ResendingDigitalCardAttributesListener(this)), true
                    )
                }
                IS_PLASTIC -> {
                    swipeLayout?.isRefreshing = true
                    sendRequest(
                        SendPlasticCardAttributesRequest(card?.productId)
                            .addListener(SendPlasticCardAttributesListener(this)), true
                    )
                }
                IS_CRD -> goToFragment(AccountPropsFragment())
                NEW_LIMIT -> goToFragment(CardLimitsFragment.newInstance())
                // show or hide the product in the list
                7 -> {
                    // When this screen was opened from FinancesFragment, that fragment performs
                    // the change with the progress shown. Otherwise the inherited
                    // changeProductVisibility does. This fragment is passed as the callback in
                    // both cases, and productVisibilityChanged hides the progress.
                    if (targetFragment is FinancesFragment) {
                        getViewState()?.progressShow()
                        getProductForChangeVisibility()?.let {
                            (targetFragment as? FinancesFragment)?.changeProductVisibility(
                                it,
                                this
                            )
                        }
                    } else {
                        getProductForChangeVisibility()?.let {
                            changeProductVisibility(
                                it,
                                this
                            )
                        }
                    }

                }
                // Opens the loyalty screen only when the card has a loyalty id. Both the bonus row
                // and the bonus block lead here.
                BONUS -> if (card?.loyaltyId != null) {
                    card?.let { innerClick(LoyaltyFragment.newInstance(it)) }
                }
                SWEET_URL -> innerClick(WebViewFragment())
                CASH -> goToFragment(CashWithdrawalByQrCodeFragment())
                // On success the listener replaces this screen with a SuccessFragment and asks the
                // view model to refresh finances on the main page.
                CARD_ACTIVATE -> card?.productId?.let {
                    sendRequest(
                        ActivateCardRequest(it)
                            .addListener(ActivateCardRequestListener(this))
                    )
                }
                // replenish
                REPLENISH -> getReplenishFragment()?.let { innerClick(it) }
                PAY_NEW -> innerClick(getPayNewFragment())
                PERSONAL_LOYALITY -> sendRequest(
                    GetPersonalLoyaltyCabinetInfoRequest(card?.productId)
                        .addListener(GetPersonalLoyaltyCabinetInfoListener(this))
                )
                BONUS_PROGRAM -> card?.let { innerClick(LoyaltyFragment.newInstance(it)) }
                TERMS -> goToFragment(LoanPropsFragment())
                SUBMIT_APPLICATION -> innerClick(
                    FreeDocTypesFragment.newInstance(
                        GetFreeDocTypesRequest.Type.CARDS_AND_ACCOUNTS
                    )
                )
                // sms informing
                36 -> card?.let { innerClick(SmsInformingFragment.newInstance(it)) }
                // additional info
                29 -> {
                    // Copies the card's own codes into the info list before opening
                    // CardInfoFragment, which shows them under the "additional info" title with
                    // request code 44.
                    card?.let { card ->
                        card.codes?.let { codes ->
                            productDetailViewModel.setInfoList(
                                ArrayList(codes), card.currency
                            )
                        }
                    }
                    val cardInfoFragment = CardInfoFragment.newInstanceWithTitle(
                        getString(R.string.additional_info)
                    )
                    cardInfoFragment.setTargetFragment(this, 44)
                    goToFragment(cardInfoFragment)
                }
                // service rates
                31 -> {
                    // Unlike item 29, this fills the info list from the account codes filtered for
                    // this card by getCardCodes.
                    card?.let { card ->
                        productDetailViewModel.setInfoList(
                            getCardCodes(),
                            card.currency
                        )
                    }
                    val cardInfoFragment = CardInfoFragment.newInstanceWithTitle(
                        getString(R.string.service_rates)
                    )
                    cardInfoFragment.setTargetFragment(this, 44)
                    goToFragment(cardInfoFragment)
                }
                // show or hide the balance
                28 -> {
                    // Delegates to the header's hide-balance button, so both controls share one
                    // handler.
                    imageHideProduct.performClick()
                }
                SCHEDULE -> goToFragment(LoanScheduleFragment())
                EARLY_REPAYMENT -> goToFragment(LoanEarlyRepaymentFragment())
                // loan info
                30 -> goToFragment(LoanInfoFragment.newInstance(account?.loan))
                // online cashback link
                32 -> goToFragment(
                    WebViewFragment.newInstance(
                        cashBackUrl,
                        R.string.online_cashback_link_text,
                        false
                    )
                )
                // admitad cashback
                33 -> goToFragment(AdmitadCashbackFragment())
                ADD_SBPAY -> {
                    val params = Bundle().apply {
                        // Logs which screen the sbpay prompt was opened from, using this class's
                        // simple name.
                        putString("WAY", this@CardDetailFragment.javaClass.simpleName)
                    }
                    Analytics.logEvent("click_on_add_sbpay_button_or_banner", params)
                    innerClick(SbpayDownloadFragment())
                }
                CARD_FULL_DETAILS -> {
                    card?.let { innerCard ->
                        val params = Bundle().apply {
                            putString("from_text", null)
                        }

                        Analytics.logEvent("full_card_details_click", params)

                        goToFragment(
                            FullCardDetailsFragment.newInstance(
                                innerCard.cardHolderName,
                                innerCard.auxInfoCode, getAccountId()
                            )
                        )
                    }
                }
                CLOSE -> goToFragment(AccountCloseFragment.newInstance())
            }
        }
    }

    /**
     * Lays out the header for virtual and digital cards. The PAN start and its mask are shown, the
     * long mask gets a start margin, and the expiry date moves under the PAN start (as in the
     * large-font case). The hidden-balance sign and the main sum are then chained below the expiry
     * date.
     */
    private fun showVirtualPan() {
        val params: ConstraintLayout.LayoutParams
        binding.productDetailPanMaskStart.visibility = View.VISIBLE
        binding.productDetailPanStart.visibility = View.VISIBLE

        binding.productDetailPanStart.text = card?.first4Pan
        params = binding.productDetailPanMask.layoutParams as ConstraintLayout.LayoutParams
        val padding = resources.getDimension(R.dimen.medium_indent).toInt()
        params.marginStart = padding
        binding.productDetailPanMask.layoutParams = params

        val params1 = binding.fragmentCardDetailExpireDateForCard.layoutParams as ConstraintLayout.LayoutParams
        params1.topToBottom = binding.productDetailPanStart.id
        params1.startToEnd = -1
        params1.startToStart = ConstraintSet.PARENT_ID

        binding.fragmentCardDetailExpireDateForCard.layoutParams = params1


        val paramsSiginHide = signHideText.layoutParams as ConstraintLayout.LayoutParams
        paramsSiginHide.topToBottom = binding.fragmentCardDetailExpireDateForCard.id
        signHideText.layoutParams = paramsSiginHide

        val paramsMainSum = mainSum.layoutParams as ConstraintLayout.LayoutParams
        paramsMainSum.topToBottom = binding.fragmentCardDetailExpireDateForCard.id
        mainSum.layoutParams = paramsMainSum
    }

    /**
     * If both transfer paths are open and a card exists, a dialog lets the user pick a mode. If
     * only card-to-card is open, it goes to C2cFragment. Otherwise it uses TransferInnerFragment,
     * which needs both card and account; with either missing the result is null. For example,
     * inner transfer allowed and card-to-card not gives TransferInnerFragment.
     */
    private fun getReplenishFragment(): Fragment? {
        if (hasTransferInner() && hasC2cB2PWithoutFrame()) {
            card?.let { return ReplenishCardModeDialog.newInstance(it, account, loan) }
        }
        return if (hasC2cB2PWithoutFrame()) {
            C2cFragment.payLoanCard(card)
        } else if (card != null && account != null) {
            TransferInnerFragment.newCardReplenishFragment(card!!, account!!, loan, true)
        } else null
    }

    /**
     * When Currency.isRu accepts the account currency code, the account and card are stored in two
     * view models as the chosen pay products and the templates screen opens. Any other currency
     * opens a currency-exchange replenish screen with the same products.
     */
    private fun getPayNewFragment(): Fragment {
        return if (Currency.isRu(account?.currency?.code)) {
            productDetailFakeViewModel.getChosenPayProduct().value = getPayProductsCard()
            productDetailViewModel.setPayProductFromFinance(getPayProductsCard())
            PaymentsWithTemplatesFragment()
        } else {
            TransferInnerFragment.newAccountReplenishCurrencyExchangeFragment(
                getPayProductsCard(),
                true
            )
        }
    }

    /**
     * Returns the account first and then the card. Either is skipped when null, so the list can be
     * empty.
     */
    private fun getPayProductsCard(): ArrayList<PayProduct> {
        val result = ArrayList<PayProduct>()
        account?.let { result.add(it) }
        card?.let { result.add(it) }
        return result
    }

    /**
     * True if the loaded product info has an account with a different id and pay permission. False
     * when there is no product info or no account list.
     */
    private fun hasAnotherAccountWithCanPay(): Boolean {
        val productInfo = cardDetailViewModel.productInfoValue() ?: return false
        val accounts = productInfo.accounts ?: return false
        for (i in accounts) {
            if (account?.id != i.id && i.permissions.isCanPay) {
                return true
            }
        }
        return false
    }

    /**
     * Needs the bank's card-to-card flag and account setting 7 being available for this card's
     * aux-info code.
     */
    private fun hasC2cB2PWithoutFrame(): Boolean {
        return (BanksHelper.getSelectedBankSettings()?.isAllowCardToCardTransfer == true
                && account?.settings?.getSetting(7)
            ?.isAvailableForCardOrAccount(card?.auxInfoCode) == true
                )
    }

    /**
     * Inner transfer needs another payable account and the checks in canActionWithProduct.
     */
    private fun hasTransferInner(): Boolean {
        return hasAnotherAccountWithCanPay() && canActionWithProduct()
    }

    /**
     * Shows the payment-system icon in two places, then loads the card image with a stub that
     * depends on whether the card is virtual or digital.
     */
    private fun setImageProduct() {
        card?.type?.let {
            binding.productDetailLogoCardType.setImageResource(it.icon)
            binding.productDetailStatusCardSecondImage.setImageResource(it.icon)
        }


        UiUtils.loadCardImage(
            card,
            binding.productDetailLogo,
            getCardStub(card)
        )
        setVisibility(binding.productDetailLogoCardType, true)
    }

    private fun getCardStub(card: Card?): Int {
        return if (card?.isVirtual == true || card?.isDigitalCard == true) {
            R.drawable.ic_virtual_stub_detali
        } else R.drawable.ic_stub_card
    }

    /**
     * The card, not the account, is the product whose list visibility this screen changes.
     */
    override fun getProductForChangeVisibility(): Product? {
        return card
    }

    private fun onDataChanged() {
        swipeLayout?.isRefreshing = true
    }

    /**
     * On success the settings list is rebuilt with the "pressed" flag, so the hide/show item
     * flips. On failure a retry-later warning is shown and the list stays as it was.
     */
    override fun productVisibilityChanged(isSuccess: Boolean) {
        getViewState()?.progressHide()
        if (isSuccess) {
            createCardSettings(true)
        } else showWarningDialog(R.string.error_try_again_later)
    }

    /**
     * Reads the currency selected in the currencies adapter and shows the card limit amount for it
     * as the main sum. Without an adapter, a null currency is passed.
     */
    override fun onCurrencyClick() {
        val adapterCurrency =
            recyclerCurrencies.adapter as CurrenciesAdapter?
        val currency = adapterCurrency?.current
        val amount = card?.limit?.getAmountFromCurrency(currency, card)
        setMainSum(amount, currency)
    }

    /**
     * Runs only when Session reports isMW. The card counts as credit when its account has a loan,
     * or when the card has codes and the account carries MW_CODE. Under FakturaApp.isAbsolut a
     * credit card hides the subtitle. In every other case the subtitle shows and the title gets a
     * top margin.
     */
    private fun createSubTitleMw() {
        if (Session.getInstance().isMW) {
            val isCreditCard = card?.account?.loan != null
            val isCodesForAccount =
                !card?.codes.isNullOrEmpty() && isContainCode()
            val subTitle = view?.findViewById<TextView>(R.id.text_sub_name)
            subTitle?.setText(if (isCreditCard || isCodesForAccount) R.string.credit_card else R.string.debit_card)
            if (FakturaApp.isAbsolut() && (isCreditCard || isCodesForAccount)) {
                subTitle?.visibility = View.GONE
            } else {
                subTitle?.visibility = View.VISIBLE
                val params: ConstraintLayout.LayoutParams =
                    title.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = resources.getDimension(R.dimen.padding_medium).toInt()
                title.layoutParams = params
            }
        }
    }

    /**
     * A linear scan of the account's codes for MW_CODE. It returns false for a missing or empty
     * list.
     */
    private fun isContainCode(): Boolean {
        val codes: List<AccountCode>? = account?.codes
        if (codes != null && codes.isNotEmpty()) {
            for (code in codes) {
                if (code.code == MW_CODE) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns the account codes that filterCodes keeps for this card's aux-info code. The list is
     * empty when the card's account has no codes.
     */
    private fun getCardCodes(): ArrayList<AccountCode> {
        val result = ArrayList<AccountCode>()
        val accountCodes = card?.account?.codes
        if (accountCodes != null) {
            result.addAll(filterCodes(accountCodes, card?.auxInfoCode ?: ""))
        }
        return result
    }

    /**
     * The grace-period block appears only when the next payment has a non-empty grace period. The
     * comment text is set only when the loan provides one.
     */
    private fun setGracePeriodBlock() {
        val graceTitle: String? = card?.account?.loan?.nextPayment?.gracePeriod
        if (!graceTitle.isNullOrEmpty()) {
            view?.findViewById<ConstraintLayout>(R.id.constr_grace_period)?.visibility =
                View.VISIBLE
            view?.findViewById<TextView>(R.id.text_date_grace_period)?.text = graceTitle
            val graceComment = card?.account?.loan?.graceComment
            if (graceComment != null) {
                view?.findViewById<TextView>(R.id.text_comment_grace_period)?.text = graceComment
            }
        }
    }

    /**
     * Payment flows started from this screen use the card as their product.
     */
    override fun getPayProduct(): PayProduct? {
        return card
    }

    /**
     * Reports the outcome of adding the card to Google Pay, together with how long this fragment
     * instance has existed.
     */
    fun sendAnalyticsEvent(isSuccess: Boolean, isCanceledUser: Boolean, message: String) {
        Analytics.sendAnalyticsEvent(
            "adding_card_to_google_pay",
            createAnalyticsBundle(isSuccess, isCanceledUser, message)
        )
    }

    /**
     * Builds a nested bundle. The outer key is the outcome, and under it sit the lifetime in
     * seconds, the host fragment name and the message.
     */
    private fun createAnalyticsBundle(isSuccess: Boolean, isCanceledUser: Boolean, message: String): Bundle {
        val params = Bundle()
        params.putString("time_life_sec", TimeUtils.differenceSec(timeStart, Calendar.getInstance().timeInMillis))
        params.putString("host_fragment", analyticsFragmentName)
        params.putString("message", message)
        val result = Bundle()
        result.putBundle(getResultCardAddingToGooglePayEvent(isSuccess, isCanceledUser), params)
        return result
    }

    /**
     * Success takes precedence. (true, true) gives "success", (false, true) gives
     * "canceled_by_user" and (false, false) gives "error".
     */
    private fun getResultCardAddingToGooglePayEvent(isSuccess: Boolean, isCanceledUser: Boolean): String {
        return if (isSuccess) "success" else if (isCanceledUser) "canceled_by_user" else "error"
    }

    // ----------------------------------------------------------------------------
    // Static section
    // ----------------------------------------------------------------------------
    companion object {
        /**
         * The argument key for the card's aux-info code. newInstance, getCard and
         * updateArgumentObjects all use it.
         */
        const val CARD_INFO_KEY = "card_info_key"
        /**
         * The account code that isContainCode looks for when deciding whether to show the
         * credit-card subtitle.
         */
        const val MW_CODE = "DOG_CRLIMIT"

        /**
         * Rebuilds the card from a bundle without creating a fragment, using the same two keys as
         * onCreateView. It returns null if the account is missing.
         */
        @JvmStatic
        fun getCard(args: Bundle?): Card? {
            val product: Account? = args?.getParcelable("product_info_key")
            return product?.getCardByAuxInfo(args?.getString(CARD_INFO_KEY))
        }

        /**
         * Builds through the two-argument overload, then adds the "without_backstack" flag to the
         * same arguments bundle.
         */
        @JvmStatic
        fun newInstance(
            card: Card,
            target: Fragment?,
            isWithoutBackStack: Boolean
        ): CardDetailFragment {
            val cardDetailFragment = newInstance(card, target)
            val args = cardDetailFragment.requireArguments()
            args.putBoolean("without_backstack", isWithoutBackStack)
            cardDetailFragment.arguments =
                args
            return cardDetailFragment
        }

        /**
         * Stores the card's aux-info code and its account rather than the card itself.
         * onCreateView looks the card up again inside that account. The target is registered with
         * request code 42.
         */
        @JvmStatic
        fun newInstance(card: Card, target: Fragment?): CardDetailFragment {
            val cardDetailFragment = CardDetailFragment()
            val args = Bundle()
            args.putString(
                CARD_INFO_KEY,
                card.auxInfoCode
            )
            args.putParcelable(
                "product_info_key",
                card.account
            )
            cardDetailFragment.arguments = args
            cardDetailFragment.setTargetFragment(target, 42)
            return cardDetailFragment
        }
    }

    /**
     * An inner class, so it can replace the fragment's account directly. On API 33 and above the
     * typed getParcelable is used; below that, an untyped read with a safe cast yields null for
     * anything that is not an Account.
     */
    private inner class RefreshInfoListener : NotVisibleRequestListener() {
        override fun getType(): Int = 0

        override fun setBundle(resultData: Bundle) {
            account = if (Build.VERSION.SDK_INT >= 33) {
                resultData.getParcelable("json/refreshLoanInfo", Account::class.java)
            } else {
                resultData.getParcelable<Parcelable>("json/refreshLoanInfo") as? Account
            }
            // true marks this update as coming from this page, so FinancesFragment receives the
            // refreshed account too.
            updateArgumentObjects(account, true)
        }

        /**
         * A failed refresh only stops the spinner; the current account and card stay on screen.
         */
        override fun onError(request: Request) {
            swipeLayout?.isRefreshing = false
        }
    }

    /**
     * A nested, non-inner class that reaches the fragment through the base listener's fragment
     * field. Success needs no handling here; the only follow-up is stopping the spinner.
     */
    private class ResendingDigitalCardAttributesListener(
        fragment: CardDetailFragment
    ) : OverContentRequestListener<CardDetailFragment>(fragment) {
        override fun setBundle(resultData: Bundle) {
        }

        override fun removeSwipeRefreshing() {
            fragment?.swipeLayout?.isRefreshing = false
        }
    }

    /**
     * A non-empty "url" in the result opens the card details in a web view. Without one, a dialog
     * shows the virtual-card details message instead.
     */
    private inner class ResendingVCardAttributesListener(
        fragment: CardDetailFragment
    ) : OverContentRequestListener<CardDetailFragment>(fragment) {
        override fun setBundle(resultData: Bundle) {
            val url = resultData.getString("url")
            if (!url.isNullOrEmpty()) {
                fragment.innerClick(
                    WebViewFragment.newInstance(
                        url,
                        R.string.card_details,
                        false
                    )
                )
            } else {
                SimpleDialogFragment.createBuilder(
                    this@CardDetailFragment
                )
                    .setAppTitle()
                    .setMessage(R.string.virtual_card_props)
                    .show()
            }
        }

        override fun removeSwipeRefreshing() {
            fragment?.swipeLayout?.isRefreshing = false
        }
    }

    /**
     * A missing or empty "linkUrl" leaves the action list untouched. Otherwise the URL is stored
     * and the list is rebuilt with the online-cashback item.
     */
    private class GetOnlineCashbackLinkListener(fragment: CardDetailFragment) :
        OverContentRequestListener<CardDetailFragment>(fragment) {

        override fun setBundle(resultData: Bundle) {
            val cashBackUrl =
                resultData.getString("linkUrl")
            if (!cashBackUrl.isNullOrEmpty()) {
                fragment.cashBackUrl = cashBackUrl
                fragment.createCardActions(true)
            }
        }
    }

    /**
     * Replaces this screen with a success screen that carries the returned "saved_bundle_data"
     * text. The cast to CardDetailFragment holds because clickAction is the only place that
     * constructs this listener, and it passes this fragment.
     */
    private class ActivateCardRequestListener(fragment: CardDetailFragment) :
        ConfirmationRequestListener(fragment) {

        override fun setBundle(resultData: Bundle?) {
            fragment.replaceLastFragment(
                SuccessFragment.newInstance(
                    getStringFromRemote(R.string.status_card_activated),
                    resultData?.getString("saved_bundle_data"), 1
                )
            )
            (fragment as CardDetailFragment).cardDetailViewModel.updateFinancesOnMainPage()
        }

    }

    /**
     * Shows the text returned under "json/sendPlasticCardAttributes" in a dialog. Nothing is shown
     * when that value is absent.
     */
    private inner class SendPlasticCardAttributesListener(fragment: CardDetailFragment) :
        OverContentRequestListener<CardDetailFragment>(fragment) {
        override fun setBundle(resultData: Bundle?) {
            resultData?.getString("json/sendPlasticCardAttributes")?.let {
                SimpleDialogFragment.createBuilder(this@CardDetailFragment)
                    .setAppTitle()
                    .setMessage(it)
                    .show()
            }
        }

        override fun removeSwipeRefreshing() {
            fragment?.swipeLayout?.isRefreshing = false
        }
    }

    /**
     * A public class that works with any DataDroidFragment. A non-empty "url" opens the personal
     * loyalty cabinet in a web view with inner navigation switched on; an empty or missing one
     * does nothing.
     */
    class GetPersonalLoyaltyCabinetInfoListener(fragment: DataDroidFragment) :
        OverContentRequestListener<DataDroidFragment>(fragment) {

        override fun setBundle(resultData: Bundle) {
            resultData.getString("url").let {
                if (!it.isNullOrEmpty()) {
                    val innerFragment =
                        PersonalCabinetLoyaltyWebViewFragment.newInstance(
                            it,
                            R.string.personal_loyalty_cabinet_text,
                            false
                        )
                    innerFragment.needInnerNavigation = true
                    fragment.innerClick(innerFragment)
                }
            }
        }
    }
}
