package ru.taltavia.faktura.multibank.util;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;
import ru.taltavia.faktura.multibank.map.MapFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.activity.base_activity.BaseActivityHiltViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.FeedbackFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements.PasswordRequirementDialogViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment.CreditFormFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment.BBOTimerFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment.BBOWebVIewFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.filter_fragment.FilterFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.FinancesFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.get_services_by_address_fragment.GetServicesByAddressFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditGroupSuccessBottomSheetDialogViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditTemplatesGroupFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment.GroupColorFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupBottomSheetDialogViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialogViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.GroupSettingsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment.PreFinalServiceListFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.CategoriesViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment.MainPageFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.MoreFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment.AboutBankFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment.InfoFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.PartnersFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailNewViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment.PdfLinkViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileFragmentHiltViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrScannerFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSettingsViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionDetailViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list.ChargeSubscriptionViewModel;

/**
 * Application-wide component. The view-model component nested in it exposes the view-model
 * providers that the fields below hold.
 */
public final class DaggerFakturaApp_HiltComponents_SingletonC extends FakturaApp_HiltComponents.SingletonC {
  /*
   * The view-model component keeps one provider per view model and exposes them as a map
   * keyed by the view model's class name.
   */
  private static final class ViewModelCImpl extends FakturaApp_HiltComponents.ViewModelC {
    /**
     * None of these provider fields is final, and getHiltViewModelMap reads them directly. Every
     * one of them must be assigned before that method runs, because ImmutableMap rejects null
     * values with a NullPointerException at put time. Each field feeds exactly one map entry, so
     * adding a view model means adding a field, assigning it, and adding its put call.
     */
    private Provider<AboutBankFragmentViewModel> aboutBankFragmentViewModelProvider;

    private Provider<BBOTimerFragmentViewModel> bBOTimerFragmentViewModelProvider;

    private Provider<BBOWebVIewFragmentViewModel> bBOWebVIewFragmentViewModelProvider;

    /**
     * This is an activity-level view model, yet it goes through the same map as the fragment ones.
     * Its key uses its own package, ui.activity.base_activity, not ui.fragment.
     */
    private Provider<BaseActivityHiltViewModel> baseActivityHiltViewModelProvider;

    private Provider<CardChangePinFragmentViewModel> cardChangePinFragmentViewModelProvider;

    private Provider<CardLimitsViewModel> cardLimitsViewModelProvider;

    private Provider<CategoriesViewModel> categoriesViewModelProvider;

    private Provider<ChangePasswordFragmentViewModel> changePasswordFragmentViewModelProvider;

    private Provider<ChargePaymentFragmentViewModel> chargePaymentFragmentViewModelProvider;

    private Provider<ChargeSubscriptionViewModel> chargeSubscriptionViewModelProvider;

    private Provider<ConfirmedPaymentFragmentViewModel> confirmedPaymentFragmentViewModelProvider;

    private Provider<CreateTemplateGroupFragmentViewModel> createTemplateGroupFragmentViewModelProvider;

    private Provider<CreditFormFragmentViewModel> creditFormFragmentViewModelProvider;

    private Provider<CreditProductsFragmentViewModel> creditProductsFragmentViewModelProvider;

    private Provider<DeleteGroupBottomSheetDialogViewModel> deleteGroupBottomSheetDialogViewModelProvider;

    private Provider<DeleteGroupSuccessBottomSheetDialogViewModel> deleteGroupSuccessBottomSheetDialogViewModelProvider;

    private Provider<EditGroupSuccessBottomSheetDialogViewModel> editGroupSuccessBottomSheetDialogViewModelProvider;

    private Provider<EditTemplatesGroupFragmentViewModel> editTemplatesGroupFragmentViewModelProvider;

    private Provider<FeedbackFragmentViewModel> feedbackFragmentViewModelProvider;

    private Provider<FilterFragmentViewModel> filterFragmentViewModelProvider;

    private Provider<FinancesFragmentViewModel> financesFragmentViewModelProvider;

    private Provider<FormFragmentViewModel> formFragmentViewModelProvider;

    private Provider<FpsInstallBankFragmentViewModel> fpsInstallBankFragmentViewModelProvider;

    private Provider<FpsViewModel> fpsViewModelProvider;

    private Provider<FreeDocDetailNewViewModel> freeDocDetailNewViewModelProvider;

    private Provider<FreeDocDetailViewModel> freeDocDetailViewModelProvider;

    private Provider<FullCardDetailsFragmentViewModel> fullCardDetailsFragmentViewModelProvider;

    private Provider<GetServicesByAddressFragmentViewModel> getServicesByAddressFragmentViewModelProvider;

    private Provider<GroupColorFragmentViewModel> groupColorFragmentViewModelProvider;

    private Provider<GroupPaymentFragmentViewModel> groupPaymentFragmentViewModelProvider;

    private Provider<GroupSettingsFragmentViewModel> groupSettingsFragmentViewModelProvider;

    private Provider<InfoFragmentViewModel> infoFragmentViewModelProvider;

    private Provider<LoyaltyViewModel> loyaltyViewModelProvider;

    private Provider<MainPageFragmentViewModel> mainPageFragmentViewModelProvider;

    /**
     * This class lives in the map package, outside ui.fragment. Its map key follows that real
     * package, so copying the neighbouring keys' prefix would give a name that never matches.
     */
    private Provider<MapFragmentViewModel> mapFragmentViewModelProvider;

    private Provider<MoneyForPaydayViewModel> moneyForPaydayViewModelProvider;

    private Provider<MoreFragmentViewModel> moreFragmentViewModelProvider;

    private Provider<NotificationsFragmentViewModel> notificationsFragmentViewModelProvider;

    private Provider<PartnersFragmentViewModel> partnersFragmentViewModelProvider;

    private Provider<PasswordRequirementDialogViewModel> passwordRequirementDialogViewModelProvider;

    private Provider<PayByQrCodeViewModel> payByQrCodeViewModelProvider;

    private Provider<PaymentsWithTemplatesFragmentViewModel> paymentsWithTemplatesFragmentViewModelProvider;

    private Provider<PdfLinkViewModel> pdfLinkViewModelProvider;

    private Provider<PreFinalServiceListFragmentViewModel> preFinalServiceListFragmentViewModelProvider;

    private Provider<ProductDetailViewModel> productDetailViewModelProvider;

    private Provider<ProductShowcaseViewModel> productShowcaseViewModelProvider;

    private Provider<ProfileFragmentHiltViewModel> profileFragmentHiltViewModelProvider;

    private Provider<QrScannerFragmentViewModel> qrScannerFragmentViewModelProvider;

    private Provider<RegularPayFragmentViewModel> regularPayFragmentViewModelProvider;

    private Provider<SbpSettingsViewModel> sbpSettingsViewModelProvider;

    private Provider<SbpSubscriptionDetailViewModel> sbpSubscriptionDetailViewModelProvider;

    /**
     * Builds a new immutable map on every call, so nothing is cached between calls. Callers cannot
     * change the result: ImmutableMap's mutators throw UnsupportedOperationException. The map
     * holds providers rather than view model instances, so no view model is created until a caller
     * asks a provider for one.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(63).put("ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment.AboutBankFragmentViewModel", ((Provider) aboutBankFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment.BBOTimerFragmentViewModel", ((Provider) bBOTimerFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment.BBOWebVIewFragmentViewModel", ((Provider) bBOWebVIewFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.activity.base_activity.BaseActivityHiltViewModel", ((Provider) baseActivityHiltViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragmentViewModel", ((Provider) cardChangePinFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsViewModel", ((Provider) cardLimitsViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.CategoriesViewModel", ((Provider) categoriesViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragmentViewModel", ((Provider) changePasswordFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragmentViewModel", ((Provider) chargePaymentFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list.ChargeSubscriptionViewModel", ((Provider) chargeSubscriptionViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragmentViewModel", ((Provider) confirmedPaymentFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragmentViewModel", ((Provider) createTemplateGroupFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment.CreditFormFragmentViewModel", ((Provider) creditFormFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsFragmentViewModel", ((Provider) creditProductsFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupBottomSheetDialogViewModel", ((Provider) deleteGroupBottomSheetDialogViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialogViewModel", ((Provider) deleteGroupSuccessBottomSheetDialogViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditGroupSuccessBottomSheetDialogViewModel", ((Provider) editGroupSuccessBottomSheetDialogViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditTemplatesGroupFragmentViewModel", ((Provider) editTemplatesGroupFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.FeedbackFragmentViewModel", ((Provider) feedbackFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.filter_fragment.FilterFragmentViewModel", ((Provider) filterFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.FinancesFragmentViewModel", ((Provider) financesFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.FormFragmentViewModel", ((Provider) formFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragmentViewModel", ((Provider) fpsInstallBankFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsViewModel", ((Provider) fpsViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailNewViewModel", ((Provider) freeDocDetailNewViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailViewModel", ((Provider) freeDocDetailViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsFragmentViewModel", ((Provider) fullCardDetailsFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.get_services_by_address_fragment.GetServicesByAddressFragmentViewModel", ((Provider) getServicesByAddressFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment.GroupColorFragmentViewModel", ((Provider) groupColorFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentFragmentViewModel", ((Provider) groupPaymentFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.GroupSettingsFragmentViewModel", ((Provider) groupSettingsFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment.InfoFragmentViewModel", ((Provider) infoFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyViewModel", ((Provider) loyaltyViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment.MainPageFragmentViewModel", ((Provider) mainPageFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.map.MapFragmentViewModel", ((Provider) mapFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayViewModel", ((Provider) moneyForPaydayViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.more_fragment.MoreFragmentViewModel", ((Provider) moreFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragmentViewModel", ((Provider) notificationsFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.PartnersFragmentViewModel", ((Provider) partnersFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements.PasswordRequirementDialogViewModel", ((Provider) passwordRequirementDialogViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeViewModel", ((Provider) payByQrCodeViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragmentViewModel", ((Provider) paymentsWithTemplatesFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment.PdfLinkViewModel", ((Provider) pdfLinkViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment.PreFinalServiceListFragmentViewModel", ((Provider) preFinalServiceListFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailViewModel", ((Provider) productDetailViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseViewModel", ((Provider) productShowcaseViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileFragmentHiltViewModel", ((Provider) profileFragmentHiltViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrScannerFragmentViewModel", ((Provider) qrScannerFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragmentViewModel", ((Provider) regularPayFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSettingsViewModel", ((Provider) sbpSettingsViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionDetailViewModel", ((Provider) sbpSubscriptionDetailViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionsListViewModel", ((Provider) sbpSubscriptionsListViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.SimpleTextViewModel", ((Provider) simpleTextViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.SmsInformingFragmentViewModel", ((Provider) smsInformingFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementFragmentViewModel", ((Provider) statementFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionErrorViewModel", ((Provider) subscriptionErrorViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.SubscriptionsFragmentViewModel", ((Provider) subscriptionsFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolViewModel", ((Provider) synchronizeFcontrolViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.detail_group_fragment.TemplateGroupPayViewModel", ((Provider) templateGroupPayViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.TemplateGroupViewViewModel", ((Provider) templateGroupViewViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragmentViewModel", ((Provider) templateSettingsFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragmentViewModel", ((Provider) templatesFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitViewModel", ((Provider) temporaryLimitViewModelProvider)).build();
    }
  }
}
