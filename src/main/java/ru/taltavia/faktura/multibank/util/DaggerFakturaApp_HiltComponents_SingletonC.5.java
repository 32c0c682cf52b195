package ru.taltavia.faktura.multibank.util;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;
import ru.taltavia.faktura.multibank.map.MapFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.activity.base_activity.BaseActivityHiltViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.FeedbackFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.UpdatedTemporaryLimitsInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitViewModel;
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
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SelectedGroupInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupsListInteractor;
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
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list.ChargeSubscriptionViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragmentViewModel;

/**
 * Root component of the app's Hilt graph, built by Dagger. It owns the singleton-scoped providers,
 * such as the template group, selected group and temporary limit interactors that the view-model
 * factories below read through singletonC.
 */
public final class DaggerFakturaApp_HiltComponents_SingletonC  extends FakturaApp_HiltComponents.SingletonC {
  /**
   * A self-reference under the same name the nested classes use. This lets code here and in nested
   * components reach singleton bindings the same way, as singletonC.xxxProvider.
   */
  private final DaggerFakturaApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Holds the bindings for one view-model component. Each Hilt view model has a Provider field
   * here, and every field is assigned in initialize, so none may be read before that method has
   * run.
   */
  private static final class ViewModelCImpl extends FakturaApp_HiltComponents.ViewModelC {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    /**
     * Declared in alphabetical order of the view model type. The indexes given in initialize
     * follow that same order, starting at 0.
     */
    private Provider<AboutBankFragmentViewModel> aboutBankFragmentViewModelProvider;

    private Provider<BBOTimerFragmentViewModel> bBOTimerFragmentViewModelProvider;

    private Provider<BBOWebVIewFragmentViewModel> bBOWebVIewFragmentViewModelProvider;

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

    /**
     * Builds a new TemplatesFragmentViewModel on every call; nothing here caches the result. The
     * repository comes from this component's own templateGroupRepository(), while both interactors
     * are fetched from the singleton component's providers. View models that go through those same
     * providers can therefore share interactor state with this one.
     */
    private TemplatesFragmentViewModel templatesFragmentViewModel() {
      return new TemplatesFragmentViewModel(templateGroupRepository(), (TemplateGroupsListInteractor) singletonC.templateGroupsListInteractorProvider.get(), (SelectedGroupInteractor) singletonC.selectedGroupInteractorProvider.get());
    }

    /**
     * Builds a new TemporaryLimitViewModel on every call. Its only dependency is the interactor
     * fetched from the singleton component's updatedTemporaryLimitsInteractorProvider.
     */
    private TemporaryLimitViewModel temporaryLimitViewModel() {
      return new TemporaryLimitViewModel((UpdatedTemporaryLimitsInteractor) singletonC.updatedTemporaryLimitsInteractorProvider.get());
    }

    /**
     * The diamond assignments below create SwitchingProvider instances whose type argument is
     * inferred from each field. The annotation silences the unchecked warnings those generic
     * assignments raise.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // All providers receive the same three component references and differ only in the trailing
      // integer. That integer alone tells them apart, so each field needs its own value. Reusing a
      // value would make two fields hand out the same view model type, and a field typed for
      // another view model would then fail with a ClassCastException when read. For example, index
      // 0 goes to the about-bank provider and index 62 to the temporary-limit provider.
      this.aboutBankFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.bBOTimerFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.bBOWebVIewFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      // Indexes keep counting up with no gaps. Any provider added in the middle of the
      // alphabetical order shifts every index after it by one.
      this.baseActivityHiltViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.cardChangePinFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.cardLimitsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.categoriesViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.changePasswordFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.chargePaymentFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.chargeSubscriptionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.confirmedPaymentFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.createTemplateGroupFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.creditFormFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.creditProductsFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.deleteGroupBottomSheetDialogViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.deleteGroupSuccessBottomSheetDialogViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.editGroupSuccessBottomSheetDialogViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.editTemplatesGroupFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
      this.feedbackFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
      this.filterFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
      this.financesFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
      this.formFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
      this.fpsInstallBankFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 22);
      this.fpsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 23);
      this.freeDocDetailNewViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 24);
      this.freeDocDetailViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 25);
      this.fullCardDetailsFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 26);
      this.getServicesByAddressFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 27);
      this.groupColorFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 28);
      this.groupPaymentFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 29);
      this.groupSettingsFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 30);
      this.infoFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 31);
      this.loyaltyViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 32);
      this.mainPageFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 33);
      this.mapFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 34);
      this.moneyForPaydayViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 35);
      this.moreFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 36);
      this.notificationsFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 37);
      this.partnersFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 38);
      this.passwordRequirementDialogViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 39);
      this.payByQrCodeViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 40);
      this.paymentsWithTemplatesFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 41);
      this.pdfLinkViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 42);
      this.preFinalServiceListFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 43);
      this.productDetailViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 44);
      this.productShowcaseViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 45);
      this.profileFragmentHiltViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 46);
      this.qrScannerFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 47);
      // Index 48 is the last provider declared above. The assignments from 49 onward follow the
      // same scheme for the remaining view models, up to 62.
      this.regularPayFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 48);
      this.sbpSettingsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 49);
      this.sbpSubscriptionDetailViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 50);
      this.sbpSubscriptionsListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 51);
      this.simpleTextViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 52);
      this.smsInformingFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 53);
      this.statementFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 54);
      this.subscriptionErrorViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 55);
      this.subscriptionsFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 56);
      this.synchronizeFcontrolViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 57);
      this.templateGroupPayViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 58);
      this.templateGroupViewViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 59);
      this.templateSettingsFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 60);
      // Index 61 goes to the templates provider, just before the temporary-limit provider at 62.
      // Both of those view models are also built directly by the factory methods above, which take
      // their interactors from the singleton component.
      this.templatesFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 61);
      this.temporaryLimitViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 62);
    }
  }
}
