/*
 * Fills ProductDetailFragment's shared layout for one account. onCreateView must set account and
 * loan before calling super.onCreateView, because the base calls getViewOrBinding and
 * getPayProduct from there. It then fills the header, builds the pager and posts the action and
 * setting rows to productDetailViewModel, where the pages read them. clickAction passes rows that
 * carry a frame call point to the base and routes the others by row id. getAccount, newInstance
 * and the base's getLoan all use the "product_info_key" argument.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentDetailTopBinding
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.PayProduct
import ru.taltavia.faktura.multibank.model.SimpleImgAndTextRecourseModel
import ru.taltavia.faktura.multibank.ui.fragment.AccountPropsFragment
import ru.taltavia.faktura.multibank.ui.fragment.LoanEarlyRepaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.LoanPropsFragment
import ru.taltavia.faktura.multibank.ui.fragment.LoanScheduleFragment
import ru.taltavia.faktura.multibank.ui.fragment.account_close.AccountCloseFragment
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.LoanInfoFragment
import ru.taltavia.faktura.multibank.util.FakturaApp

/**
 * Account screen: the account of the arguments ("product_info_key") with its name, number, balance
 * and the cards issued to it (a tap on a card opens the card screen), and the pages of actions,
 * history and settings that the card screen gives for its account.
 */
class AccountDetailFragment : ProductDetailFragment() {

    /**
     * Set in getViewOrBinding, which the base onCreateView calls, so it must not be read before
     * super.onCreateView.
     */
    private lateinit var binding: FragmentDetailTopBinding
    /**
     * Null when the arguments carry no account; name, number and balance then stay empty.
     */
    private var account: Account? = null

    override fun getViewOrBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentDetailTopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getPayProduct(): PayProduct? = account

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must come before super.onCreateView, which reads getPayProduct to select the product.
        account = arguments?.let { getAccount(it) }
        // Overwrites the base's loan. showLoanBlock, the action rows and goToFragment (under
        // LOAN_KEY) all read it.
        loan = account?.loan
        val view = super.onCreateView(inflater, container, savedInstanceState)
        title.text = account?.name
        binding.productDetailOwner.text = account?.number
        binding.productDetailBackButton.setOnClickListener { onBackPressed() }
        binding.container.isEnabled = false
        createViewPager(binding.productDetailFrame, account, this, resources.getStringArray(R.array.card_details), null, null)
        // Must come before createAccountSettings, which checks mainSum.amount to decide on the
        // hide row.
        setMainSum(account?.balance, account?.currency)
        createAccountActions()
        createAccountSettings()
        // With a null card no card is left out, so every card on the account's limits is listed;
        // the block is hidden when there are none.
        showAnotherCardInAccount(view, account, null)
        showLoanBlock(view, loan)
        return view
    }

    /** The card screen's rows that come from the account: its loan's schedule and terms, its requisites. */
    private fun createAccountActions() {
        // Starts with the title row. A loan with a schedule only gives [title, schedule]. No loan
        // and a CRD account leave just [title], which is cleared below.
        val actionsList = arrayListOf(SimpleImgAndTextRecourseModel.createTitle(R.string.info))
        if (loan?.hasSchedule() == true) {
            actionsList.add(SimpleImgAndTextRecourseModel(R.drawable.ic_schedule, R.string.loans_detail_schedule, null, SCHEDULE))
        }
        if (loan?.canEarlyRepayment() == true) {
            actionsList.add(SimpleImgAndTextRecourseModel(R.drawable.ic_schedule, R.string.loans_early_repayment, null, EARLY_REPAYMENT))
        }
        if (loan?.outstandingDebt != null) {
            // Uses the literal id 30, which clickAction routes to LoanInfoFragment.
            actionsList.add(SimpleImgAndTextRecourseModel(R.drawable.ic_product_info, R.string.loans_info, null, 30))
        }
        // Shown only when the account exists and isCRD is false.
        if (account?.isCRD == false) {
            actionsList.add(SimpleImgAndTextRecourseModel(R.drawable.ic_card_details, R.string.account_details, null, IS_CRD))
        }
        if (loan != null) {
            actionsList.add(SimpleImgAndTextRecourseModel(R.drawable.ic_product_detail_terms, R.string.product_detail_terms, null, TERMS))
        }
        // drop the "info" title when nothing follows it
        if (actionsList.size == 1) actionsList.clear()
        productDetailViewModel.setActionsList(actionsList)
    }

    /** The balance's hide toggle (as the card screen's row 28) and the account's closing. */
    private fun createAccountSettings() {
        val settingsList = ArrayList<SimpleImgAndTextRecourseModel>()
        if (mainSum.amount != null) {
            // Reads the same preference the base's hide toggle writes, with true (shown) as the
            // default. A shown balance gets the closed icon and the "hide" text.
            val viewSum = FakturaApp.getPrefs().getBoolean(product.productId, true)
            settingsList.add(
                SimpleImgAndTextRecourseModel(
                    if (viewSum) R.drawable.ic_closed_new else R.drawable.ic_opened_new,
                    if (viewSum) R.string.balance_hide else R.string.balance_show, 28
                )
            )
        }
        if (account?.isCloseEnabled == true) {
            settingsList.add(SimpleImgAndTextRecourseModel(R.drawable.ic_block_new, R.string.lock_account, CLOSE))
        }
        // Always replaces the previous list, even with an empty one.
        productDetailViewModel.setSettingsList(settingsList)
    }

    override fun clickAction(idListener: Int, simpleImgAndTextRecourseModel: SimpleImgAndTextRecourseModel?) {
        // A row with a frame call point goes to the base whatever its id.
        if (simpleImgAndTextRecourseModel?.frameCallPoint != null) {
            super.clickAction(idListener, simpleImgAndTextRecourseModel)
            return
        }
        when (idListener) {
            // goToFragment merges this screen's arguments and the loan into the target's
            // arguments.
            SCHEDULE -> goToFragment(LoanScheduleFragment())
            EARLY_REPAYMENT -> goToFragment(LoanEarlyRepaymentFragment())
            30 -> goToFragment(LoanInfoFragment.newInstance(loan))
            IS_CRD -> goToFragment(AccountPropsFragment())
            TERMS -> goToFragment(LoanPropsFragment())
            28 -> {
                // The base's click listener flips the preference and refreshes the sum. Rebuilding
                // the row makes its icon and text follow: a stored true becomes false, and the row
                // then shows the opened icon and "balance_show".
                imageHideProduct.performClick()
                createAccountSettings()
            }
            CLOSE -> goToFragment(AccountCloseFragment.newInstance())
        }
    }

    companion object {
        /** The account a product screen's arguments carry. */
        @JvmStatic
        fun getAccount(args: Bundle): Account? = args.getParcelable("product_info_key")

        @JvmStatic
        fun newInstance(account: Account) = AccountDetailFragment().apply {
            arguments = Bundle().apply { putParcelable("product_info_key", account) }
        }
    }
}
