/*
 * Analytics keys for confirmation (OTP) dialogs, plus the function that chooses a key from the
 * fragment that opened the dialog. Each of the 25 constants here is returned by
 * getAnalyticFragmentName for exactly one fragment type or one TransferInnerFragment section.
 * Fragments without a mapping fall back to their Java class simple name, so analytics still gets a
 * label for them.
 */
package ru.taltavia.faktura.multibank.util.analytics.dictionary

import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.ui.fragment.AccountOpenFormFragment
import ru.taltavia.faktura.multibank.ui.fragment.C2cFragment
import ru.taltavia.faktura.multibank.ui.fragment.CardIssueFormFragment
import ru.taltavia.faktura.multibank.ui.fragment.CardReissueFragment
import ru.taltavia.faktura.multibank.ui.fragment.ConfirmExchangeTransferFragment
import ru.taltavia.faktura.multibank.ui.fragment.EnterModeFragment
import ru.taltavia.faktura.multibank.ui.fragment.RegistrationSetLoginFragment
import ru.taltavia.faktura.multibank.ui.fragment.TransferInnerFragment
import ru.taltavia.faktura.multibank.ui.fragment.VCardIssueFormFragment
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_me2me.FpsMe2MeFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_organization_fragment.FpsTransferOrganizationFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragment
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment.PreFinalServiceListFragment
import ru.taltavia.faktura.multibank.ui.fragment.login_fragment.LoginFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.CardDetailFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.SmsInformingFragment
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragment

/**
 * The values are event names and are matched as exact strings, so changing one splits its history
 * from earlier reports.
 */
const val TRANSFER_TYPE_OTP = "transfer_type_otp"
const val TRANSFER_CARD_BONUS_OTP = "transfer_card_bonus_otp"
const val OPEN_ACCOUNT_OTP = "open_account_otp"
const val CURRENCY_EXCHANGE_OTP = "currency_exchange_otp"
const val DEPOSIT_REPLENISH_OTP = "deposit_replenish_otp"
const val DEPOSIT_TAKE_OFF_OTP = "deposit_take_off_otp"
const val DEPOSIT_EXCHANGE_OTP = "deposit_exchange_otp"
const val CARD_ISSUE_OTP = "card_issue_otp"
const val VIRTUAL_CARD_OTP = "virtual_card_otp"
const val CARD_REISSUE_OTP = "card_reissue_otp"
const val CARD_REPLENISH_OTP = "card_replenish_otp"
const val CARD_DETAIL_OTP = "card_detail_otp"
const val CARD_REPLENISH_C2C_OTP = "card_replenish_c2c_otp"
const val SET_LOGIN_OTP = "set_login_otp"
const val CARD_LIMITS_OTP = "card_limits_otp"
const val ENTER_BY_LOGIN_OTP = "enter_by_login_otp"
const val SELF_REGISTRATION_OTP = "self_registration_otp"
const val TRANSFER_BETWEEN_YOUR_ACCOUNTS_OTS = "transfer_between_your_accounts_ots"
const val TRANSFER_ORGANIZATION_OTP = "transfer_organization_otp"
const val FPS_TRANSFER_OTP = "fps_transfer_otp"
const val SMS_SETTINGS_OTP = "sms_settings_otp"
const val GROUP_PAYMENT_OTP = "group_payment_otp"
const val FPS_ME2ME_OTP = "fps_me2me_otp"
const val FPS_INSTALL_BANK_OTP = "fps_install_bank_otp"
const val SUBSCRIPTION_PAY_OTP = "subscription_pay_otp"

@JvmName("getAnalyticFragmentName")
fun getAnalyticFragmentName(fragment: Fragment): String =
	when (fragment) {
		is ChargePaymentFragment -> SUBSCRIPTION_PAY_OTP
		is ConfirmExchangeTransferFragment -> TRANSFER_BETWEEN_YOUR_ACCOUNTS_OTS
		// login_fragment, registration
		is LoginFragment -> ENTER_BY_LOGIN_OTP
		is EnterModeFragment -> SELF_REGISTRATION_OTP
		// FPS
		is FpsFragment -> FPS_TRANSFER_OTP
		is FpsInstallBankFragment -> FPS_INSTALL_BANK_OTP
		is FpsMe2MeFragment -> FPS_ME2ME_OTP
		is FpsTransferOrganizationFragment -> TRANSFER_ORGANIZATION_OTP
		is PreFinalServiceListFragment -> GROUP_PAYMENT_OTP
		is SmsInformingFragment -> SMS_SETTINGS_OTP
		// transfer fragments
		is TransferInnerFragment ->
			when (fragment.getType(fragment.arguments)) {
				TransferInnerFragment.Section.TRANSFER_TYPE -> TRANSFER_TYPE_OTP
				TransferInnerFragment.Section.CURRENCY_EXCHANGE -> CURRENCY_EXCHANGE_OTP
				TransferInnerFragment.Section.DEPOSIT_REPLENISH -> DEPOSIT_REPLENISH_OTP
				TransferInnerFragment.Section.DEPOSIT_TAKE_OFF -> DEPOSIT_TAKE_OFF_OTP
				TransferInnerFragment.Section.DEPOSIT_EXCHANGE -> DEPOSIT_EXCHANGE_OTP
				TransferInnerFragment.Section.CARD_REPLENISH -> CARD_REPLENISH_OTP
				TransferInnerFragment.Section.CARD_BONUS_TRANSFER -> TRANSFER_CARD_BONUS_OTP
			}
		// registration
		is RegistrationSetLoginFragment -> SET_LOGIN_OTP
		is CardLimitsFragment -> CARD_LIMITS_OTP
		is AccountOpenFormFragment -> OPEN_ACCOUNT_OTP
		// card issue
		is CardIssueFormFragment -> CARD_ISSUE_OTP
		is CardReissueFragment -> CARD_REISSUE_OTP
		is VCardIssueFormFragment -> VIRTUAL_CARD_OTP
		is CardDetailFragment -> CARD_DETAIL_OTP
		is C2cFragment -> CARD_REPLENISH_C2C_OTP
		else -> fragment.javaClass.simpleName
	}
