package ru.taltavia.faktura.multibank.util;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import ru.taltavia.faktura.multibank.executor.ClearLiveDataCacheInteractor;
import ru.taltavia.faktura.multibank.executor.finance.GetFinancesExecutor;
import ru.taltavia.faktura.multibank.executor.group_payment.ClearGroupPaymentCacheExecutor;
import ru.taltavia.faktura.multibank.network.ApiCardChangePin;
import ru.taltavia.faktura.multibank.network.ApiFullCardDetails;
import ru.taltavia.faktura.multibank.storage.CustomFlagSecureInteractor;
import ru.taltavia.faktura.multibank.storage.bbo.PermalinkInteractor;
import ru.taltavia.faktura.multibank.storage.change_password.BankSecurityPolicyInteractor;
import ru.taltavia.faktura.multibank.storage.filter.SelectedItemValueInteractor;
import ru.taltavia.faktura.multibank.storage.filter.ValuesForFiltrationInteractor;
import ru.taltavia.faktura.multibank.storage.group_payment.CurrentNumberOfSelectedServiceInteractor;
import ru.taltavia.faktura.multibank.storage.group_payment.CurrentOrderIdOfEditedServiceInteractor;
import ru.taltavia.faktura.multibank.storage.group_payment.FirstServiceRequestInteractor;
import ru.taltavia.faktura.multibank.storage.group_payment.GroupPaymentStateInteractor;
import ru.taltavia.faktura.multibank.storage.group_payment.SelectedPaymentItemsListInteractor;
import ru.taltavia.faktura.multibank.storage.main_page.NeedNotifyFinanceMainPageInteractor;
import ru.taltavia.faktura.multibank.storage.open_bank_page.FrameCallPointsListInteractor;
import ru.taltavia.faktura.multibank.storage.qr_scanner.DecodingCompletedInteractor;
import ru.taltavia.faktura.multibank.storage.qr_scanner.QRCodeInteractor;
import ru.taltavia.faktura.multibank.storage.selected_product.PayProductSelectedFromFinanceInteractor;
import ru.taltavia.faktura.multibank.storage.selected_product.SelectedProductInteractor;
import ru.taltavia.faktura.multibank.storage.subscriptions.SelectedSubscriptionInteractor;
import ru.taltavia.faktura.multibank.storage.subscriptions.SelectedSubscriptionNotesInteractor;
import ru.taltavia.faktura.multibank.ui.activity.base_activity.BaseActivityHiltViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinRepository;
import ru.taltavia.faktura.multibank.ui.fragment.FeedbackFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.UpdatedTemporaryLimitsInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragmentRepository;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment.CreditFormFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsRepository;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment.BBOTimerFragmentRepository;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment.BBOTimerFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment.BBOWebVIewFragmentRepository;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment.BBOWebVIewFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.filter_fragment.FilterFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.FinancesFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsCheckFramosIncidentsExecutor;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.DeleteGroupInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.GroupHasBeenEditedInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.PreFinalSelectedGroupInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SelectedGroupInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.TemplateGroupRepository;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.detail_group_fragment.TemplateGroupPayViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditTemplatesGroupFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupBottomSheetDialogViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment.PreFinalServiceListFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.TemplateGroupViewViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.CategoriesViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyRepository;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.SimpleTextViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment.AboutBankFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.CheckPointsInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.NeedUpdateMapEventInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailNewRepository;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailNewViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailRepository;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsRepository;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.SmsInformingFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductToOpenInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileFragmentHiltViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrScannerFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpRepository;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSettingsViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionDetailViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionsListViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionErrorViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.SubscriptionsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list.ChargeSubscriptionViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragmentViewModel;

/**
 * Root Dagger/Hilt component for the app. Nested components take this instance and reach app-wide
 * bindings through its provider fields and api methods.
 */
public final class DaggerFakturaApp_HiltComponents_SingletonC extends FakturaApp_HiltComponents.SingletonC {
  /**
   * Self-reference under the same name the nested components use, so code here and in them reads
   * bindings the same way, as singletonC.
   */
  private final DaggerFakturaApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Component for one ViewModel creation, built with that ViewModel's SavedStateHandle. It does
   * not cache ViewModels: each factory method below returns a new object on every call.
   */
  private static final class ViewModelCImpl extends FakturaApp_HiltComponents.ViewModelC {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Provider fields are not final and are not set at declaration. They stay null until
     * initialize assigns them, so nothing may call them from the constructor before that.
     */
    private Provider<PreFinalServiceListFragmentViewModel> preFinalServiceListFragmentViewModelProvider;

    private Provider<ProductDetailViewModel> productDetailViewModelProvider;

    private Provider<ProductShowcaseViewModel> productShowcaseViewModelProvider;

    private Provider<ProfileFragmentHiltViewModel> profileFragmentHiltViewModelProvider;

    private Provider<QrScannerFragmentViewModel> qrScannerFragmentViewModelProvider;

    private Provider<RegularPayFragmentViewModel> regularPayFragmentViewModelProvider;

    private Provider<SbpSettingsViewModel> sbpSettingsViewModelProvider;

    private Provider<SbpSubscriptionDetailViewModel> sbpSubscriptionDetailViewModelProvider;

    private Provider<SbpSubscriptionsListViewModel> sbpSubscriptionsListViewModelProvider;

    private Provider<SimpleTextViewModel> simpleTextViewModelProvider;

    private Provider<SmsInformingFragmentViewModel> smsInformingFragmentViewModelProvider;

    private Provider<StatementFragmentViewModel> statementFragmentViewModelProvider;

    private Provider<SubscriptionErrorViewModel> subscriptionErrorViewModelProvider;

    private Provider<SubscriptionsFragmentViewModel> subscriptionsFragmentViewModelProvider;

    private Provider<SynchronizeFcontrolViewModel> synchronizeFcontrolViewModelProvider;

    private Provider<TemplateGroupPayViewModel> templateGroupPayViewModelProvider;

    private Provider<TemplateGroupViewViewModel> templateGroupViewViewModelProvider;

    private Provider<TemplateSettingsFragmentViewModel> templateSettingsFragmentViewModelProvider;

    private Provider<TemplatesFragmentViewModel> templatesFragmentViewModelProvider;

    private Provider<TemporaryLimitViewModel> temporaryLimitViewModelProvider;

    /**
     * Both parent references are assigned before initialize runs. Code in initialize that read
     * singletonC or activityRetainedCImpl earlier would see null, because final fields stay null
     * until their assignment.
     */
    private ViewModelCImpl(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam);
    }

    /**
     * Both interactors come from singletonC's providers, so their lifetime is decided there, not
     * by this ViewModel. The casts narrow the value Provider.get() returns; a binding of another
     * type would fail here with ClassCastException when the ViewModel is created.
     */
    private AboutBankFragmentViewModel aboutBankFragmentViewModel() {
      return new AboutBankFragmentViewModel((CheckPointsInteractor) singletonC.checkPointsInteractorProvider.get(),
          (NeedUpdateMapEventInteractor) singletonC.needUpdateMapEventInteractorProvider.get());
    }

    /**
     * Takes whatever singletonC.apiPaperless() returns on this call. The web-view repository below
     * calls it separately, so each repository holds its own reference.
     */
    private BBOTimerFragmentRepository bBOTimerFragmentRepository() {
      return new BBOTimerFragmentRepository(singletonC.apiPaperless());
    }

    /**
     * The repository is new for each ViewModel. PermalinkInteractor comes from the same singletonC
     * provider used by the web-view ViewModel and by ClearLiveDataCacheInteractor, so all three
     * share one object only when that provider returns one.
     */
    private BBOTimerFragmentViewModel bBOTimerFragmentViewModel() {
      return new BBOTimerFragmentViewModel(bBOTimerFragmentRepository(),
          (PermalinkInteractor) singletonC.permalinkInteractorProvider.get());
    }

    private BBOWebVIewFragmentRepository bBOWebVIewFragmentRepository() {
      return new BBOWebVIewFragmentRepository(singletonC.apiPaperless());
    }

    private BBOWebVIewFragmentViewModel bBOWebVIewFragmentViewModel() {
      return new BBOWebVIewFragmentViewModel(bBOWebVIewFragmentRepository(),
          (PermalinkInteractor) singletonC.permalinkInteractorProvider.get());
    }

    /**
     * Built anew for each call and not kept here. Its five dependencies are read from singletonC
     * at that moment.
     */
    private ClearLiveDataCacheInteractor clearLiveDataCacheInteractor() {
      return new ClearLiveDataCacheInteractor((BankSecurityPolicyInteractor) singletonC.bankSecurityPolicyInteractorProvider.get(),
          (PayProductSelectedFromFinanceInteractor) singletonC.payProductSelectedFromFinanceInteractorProvider.get(),
          (FrameCallPointsListInteractor) singletonC.frameCallPointsListInteractorProvider.get(),
          (PermalinkInteractor) singletonC.permalinkInteractorProvider.get(),
          (SelectedProductInteractor) singletonC.selectedProductInteractorProvider.get());
    }

    /**
     * FrameCallPointsListInteractor is passed directly and also inside
     * clearLiveDataCacheInteractor(). Both come from the same provider, so they are one object
     * only if that provider returns the same instance. Argument order must follow the constructor.
     * All types differ, so a swap fails to compile rather than passing the wrong value.
     */
    private BaseActivityHiltViewModel baseActivityHiltViewModel() {
      return new BaseActivityHiltViewModel((ClearGroupPaymentCacheExecutor) singletonC.clearGroupPaymentCacheExecutorProvider.get(),
          clearLiveDataCacheInteractor(),
          (FrameCallPointsListInteractor) singletonC.frameCallPointsListInteractorProvider.get(),
          (NeedNotifyFinanceMainPageInteractor) singletonC.needNotifyFinanceMainPageInteractorProvider.get(),
          (CustomFlagSecureInteractor) singletonC.customFlagSecureInteractorProvider.get());
    }

    /**
     * Start of the chain repository, then interactor, then ViewModel. Every level is new per
     * ViewModel; only ApiCardChangePin comes from singletonC.
     */
    private CardChangePinRepository cardChangePinRepository() {
      return new CardChangePinRepository((ApiCardChangePin) singletonC.getApiCardChangePinProvider.get());
    }

    private CardChangePinInteractor cardChangePinInteractor() {
      return new CardChangePinInteractor(cardChangePinRepository());
    }

    /**
     * CustomFlagSecureInteractor is the same binding BaseActivityHiltViewModel receives.
     */
    private CardChangePinFragmentViewModel cardChangePinFragmentViewModel() {
      return new CardChangePinFragmentViewModel(cardChangePinInteractor(),
          (CustomFlagSecureInteractor) singletonC.customFlagSecureInteractorProvider.get());
    }

    private CardLimitsViewModel cardLimitsViewModel() {
      return new CardLimitsViewModel((UpdatedTemporaryLimitsInteractor) singletonC.updatedTemporaryLimitsInteractorProvider.get());
    }

    /**
     * apiMOBWS() also backs the SBP and both FreeDoc repositories. Each repository gets the result
     * of its own call.
     */
    private LoyaltyRepository loyaltyRepository() {
      return new LoyaltyRepository(singletonC.apiMOBWS());
    }

    private CategoriesViewModel categoriesViewModel() {
      return new CategoriesViewModel(loyaltyRepository());
    }

    private ChangePasswordFragmentViewModel changePasswordFragmentViewModel() {
      return new ChangePasswordFragmentViewModel((ChangePasswordFragmentRepository) singletonC.changePasswordFragmentRepositoryProvider.get(),
          (BankSecurityPolicyInteractor) singletonC.bankSecurityPolicyInteractorProvider.get());
    }

    /**
     * SelectedSubscriptionNotesInteractor comes from the same provider the charge subscription
     * ViewModel uses. This lets notes set on one screen be read on the other, as long as that
     * provider returns one instance.
     */
    private ChargePaymentFragmentViewModel chargePaymentFragmentViewModel() {
      return new ChargePaymentFragmentViewModel((SelectedSubscriptionNotesInteractor) singletonC.selectedSubscriptionNotesInteractorProvider.get());
    }

    private ChargeSubscriptionViewModel chargeSubscriptionViewModel() {
      return new ChargeSubscriptionViewModel((SelectedSubscriptionInteractor) singletonC.selectedSubscriptionInteractorProvider.get(),
          (SelectedSubscriptionNotesInteractor) singletonC.selectedSubscriptionNotesInteractorProvider.get());
    }

    /**
     * Called by both the create and edit template group ViewModels. Each gets its own repository,
     * so the two share no state through it.
     */
    private TemplateGroupRepository templateGroupRepository() {
      return new TemplateGroupRepository(singletonC.apiTemplateGroup());
    }

    private CreateTemplateGroupFragmentViewModel createTemplateGroupFragmentViewModel() {
      return new CreateTemplateGroupFragmentViewModel(templateGroupRepository());
    }

    /**
     * SelectedItemValueInteractor comes from the same singletonC provider as in the credit
     * products and filter ViewModels.
     */
    private CreditFormFragmentViewModel creditFormFragmentViewModel() {
      return new CreditFormFragmentViewModel((SelectedItemValueInteractor) singletonC.selectedItemValueInteractorProvider.get());
    }

    private CreditProductsRepository creditProductsRepository() {
      return new CreditProductsRepository(singletonC.apiCreditProducts());
    }

    private CreditProductsFragmentViewModel creditProductsFragmentViewModel() {
      return new CreditProductsFragmentViewModel(creditProductsRepository(),
          (SelectedItemValueInteractor) singletonC.selectedItemValueInteractorProvider.get(),
          (ProductToOpenInteractor) singletonC.productToOpenInteractorProvider.get());
    }

    private DeleteGroupBottomSheetDialogViewModel deleteGroupBottomSheetDialogViewModel() {
      return new DeleteGroupBottomSheetDialogViewModel((DeleteGroupInteractor) singletonC.deleteGroupInteractorProvider.get());
    }

    /**
     * The repository is new here. The selected group and the edited flag come from singletonC, so
     * they outlive this ViewModel.
     */
    private EditTemplatesGroupFragmentViewModel editTemplatesGroupFragmentViewModel() {
      return new EditTemplatesGroupFragmentViewModel(templateGroupRepository(),
          (SelectedGroupInteractor) singletonC.selectedGroupInteractorProvider.get(),
          (GroupHasBeenEditedInteractor) singletonC.groupHasBeenEditedInteractorProvider.get());
    }

    private FeedbackFragmentViewModel feedbackFragmentViewModel() {
      return new FeedbackFragmentViewModel(singletonC.apiFeedback());
    }

    private FilterFragmentViewModel filterFragmentViewModel() {
      return new FilterFragmentViewModel((ValuesForFiltrationInteractor) singletonC.valuesForFiltrationInteractorProvider.get(),
          (SelectedItemValueInteractor) singletonC.selectedItemValueInteractorProvider.get());
    }

    private FinancesFragmentViewModel financesFragmentViewModel() {
      return new FinancesFragmentViewModel((GetFinancesExecutor) singletonC.getFinancesExecutorProvider.get());
    }

    /**
     * Eleven dependencies, all from singletonC and none built per ViewModel, in the order the
     * constructor declares. Several are also handed to other ViewModels:
     * ClearGroupPaymentCacheExecutor, PayProductSelectedFromFinanceInteractor and
     * SelectedProductInteractor.
     */
    private FormFragmentViewModel formFragmentViewModel() {
      return new FormFragmentViewModel((SelectedPaymentItemsListInteractor) singletonC.selectedPaymentItemsListInteractorProvider.get(),
          (CurrentNumberOfSelectedServiceInteractor) singletonC.currentNumberOfSelectedServiceInteractorProvider.get(),
          (CurrentOrderIdOfEditedServiceInteractor) singletonC.currentOrderIdOfEditedServiceInteractorProvider.get(),
          (ClearGroupPaymentCacheExecutor) singletonC.clearGroupPaymentCacheExecutorProvider.get(),
          (PreFinalSelectedGroupInteractor) singletonC.preFinalSelectedGroupInteractorProvider.get(),
          (PayProductSelectedFromFinanceInteractor) singletonC.payProductSelectedFromFinanceInteractorProvider.get(),
          (DecodingCompletedInteractor) singletonC.decodingCompletedInteractorProvider.get(),
          (QRCodeInteractor) singletonC.qRCodeInteractorProvider.get(),
          (SelectedProductInteractor) singletonC.selectedProductInteractorProvider.get(),
          (FirstServiceRequestInteractor) singletonC.firstServiceRequestInteractorProvider.get(),
          (GroupPaymentStateInteractor) singletonC.groupPaymentStateInteractorProvider.get());
    }

    private SbpRepository sbpRepository() {
      return new SbpRepository(singletonC.apiMOBWS());
    }

    /**
     * Wraps a new SbpRepository per ViewModel. Nothing is shared with other SBP screens except
     * what apiMOBWS() returns.
     */
    private FpsInstallBankFragmentViewModel fpsInstallBankFragmentViewModel() {
      return new FpsInstallBankFragmentViewModel(sbpRepository());
    }

    private FpsViewModel fpsViewModel() {
      return new FpsViewModel((FpsCheckFramosIncidentsExecutor) singletonC.fpsCheckFramosIncidentsExecutorProvider.get());
    }

    /**
     * The New and the plain FreeDoc repositories are separate classes and are built separately,
     * each with its own call to apiMOBWS().
     */
    private FreeDocDetailNewRepository freeDocDetailNewRepository() {
      return new FreeDocDetailNewRepository(singletonC.apiMOBWS());
    }

    private FreeDocDetailNewViewModel freeDocDetailNewViewModel() {
      return new FreeDocDetailNewViewModel(freeDocDetailNewRepository());
    }

    private FreeDocDetailRepository freeDocDetailRepository() {
      return new FreeDocDetailRepository(singletonC.apiMOBWS());
    }

    private FreeDocDetailViewModel freeDocDetailViewModel() {
      return new FreeDocDetailViewModel(freeDocDetailRepository());
    }

    /**
     * Same chain shape as the PIN change: repository, then interactor, both new per call, with the
     * API taken from singletonC's provider.
     */
    private FullCardDetailsRepository fullCardDetailsRepository() {
      return new FullCardDetailsRepository((ApiFullCardDetails) singletonC.getApiFullCardDetailsProvider.get());
    }

    private FullCardDetailsInteractor fullCardDetailsInteractor() {
      return new FullCardDetailsInteractor(fullCardDetailsRepository());
    }
  }
}
