package ru.taltavia.faktura.multibank.util;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import ru.taltavia.faktura.multibank.executor.finance.GetFinancesExecutor;
import ru.taltavia.faktura.multibank.executor.group_payment.ClearGroupPaymentCacheExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetApplicationOnMainExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetChargesExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetStoriesExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetTemplatesExecutor;
import ru.taltavia.faktura.multibank.executor.product_detail.sms_informing.SmsInformingExecutor;
import ru.taltavia.faktura.multibank.network.ApiCardChangePin;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule;
import ru.taltavia.faktura.multibank.network.ApiFile;
import ru.taltavia.faktura.multibank.network.ApiFullCardDetails;
import ru.taltavia.faktura.multibank.network.unread_info.UnreadInfoRepository;
import ru.taltavia.faktura.multibank.storage.CustomFlagSecureInteractor;
import ru.taltavia.faktura.multibank.storage.bbo.PermalinkInteractor;
import ru.taltavia.faktura.multibank.storage.change_password.BankSecurityPolicyInteractor;
import ru.taltavia.faktura.multibank.storage.filter.SelectedItemValueInteractor;
import ru.taltavia.faktura.multibank.storage.group_payment.CurrentNumberOfSelectedServiceInteractor;
import ru.taltavia.faktura.multibank.storage.group_payment.CurrentOrderIdOfEditedServiceInteractor;
import ru.taltavia.faktura.multibank.storage.group_payment.DataOrderListInteractor;
import ru.taltavia.faktura.multibank.storage.group_payment.FirstServiceRequestInteractor;
import ru.taltavia.faktura.multibank.storage.group_payment.FoundedServicesListInteractor;
import ru.taltavia.faktura.multibank.storage.group_payment.FullAddressInteractor;
import ru.taltavia.faktura.multibank.storage.group_payment.GroupPaymentStateInteractor;
import ru.taltavia.faktura.multibank.storage.group_payment.SelectedPaymentItemsListInteractor;
import ru.taltavia.faktura.multibank.storage.group_payment.TemplatesOfSelectedGroupInteractor;
import ru.taltavia.faktura.multibank.storage.main_page.NeedNotifyFinanceMainPageInteractor;
import ru.taltavia.faktura.multibank.storage.open_bank_page.FrameCallPointsListInteractor;
import ru.taltavia.faktura.multibank.storage.qr_scanner.DecodingCompletedInteractor;
import ru.taltavia.faktura.multibank.storage.qr_scanner.QRCodeInteractor;
import ru.taltavia.faktura.multibank.storage.qr_scanner.ShowQrScannerLoaderInteractor;
import ru.taltavia.faktura.multibank.storage.selected_product.PayProductSelectedFromFinanceInteractor;
import ru.taltavia.faktura.multibank.storage.selected_product.SelectedProductActionListInteractor;
import ru.taltavia.faktura.multibank.storage.selected_product.SelectedProductCardInfoInteractor;
import ru.taltavia.faktura.multibank.storage.selected_product.SelectedProductInteractor;
import ru.taltavia.faktura.multibank.storage.selected_product.SelectedProductSettingsListInteractor;
import ru.taltavia.faktura.multibank.storage.subscriptions.SelectedSubscriptionInteractor;
import ru.taltavia.faktura.multibank.storage.subscriptions.SelectedSubscriptionNotesInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.UpdatedTemporaryLimitsInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragmentRepository;
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.FcontrolRepository;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsCheckFramosIncidentsExecutor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.DeleteGroupInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.GroupHasBeenEditedInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.PreFinalSelectedGroupInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SelectedGroupInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupsListInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.AgreementTextInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayRepository;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.CheckPointsInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.LinksDataInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.NeedUpdateMapEventInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.TariffInformationUrlInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementRepository;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductToOpenInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ShowcaseChosenCardInteractor;

/**
 * Application-wide component. It holds one cached Provider per binding, and these fields are null
 * until initialize assigns them.
 */
public final class DaggerFakturaApp_HiltComponents_SingletonC extends FakturaApp_HiltComponents.SingletonC {
  private Provider<CheckPointsInteractor> checkPointsInteractorProvider;

  private Provider<NeedUpdateMapEventInteractor> needUpdateMapEventInteractorProvider;

  private Provider<PermalinkInteractor> permalinkInteractorProvider;

  private Provider<SelectedPaymentItemsListInteractor> selectedPaymentItemsListInteractorProvider;

  private Provider<DataOrderListInteractor> dataOrderListInteractorProvider;

  private Provider<CurrentNumberOfSelectedServiceInteractor> currentNumberOfSelectedServiceInteractorProvider;

  private Provider<CurrentOrderIdOfEditedServiceInteractor> currentOrderIdOfEditedServiceInteractorProvider;

  private Provider<PreFinalSelectedGroupInteractor> preFinalSelectedGroupInteractorProvider;

  private Provider<GroupPaymentStateInteractor> groupPaymentStateInteractorProvider;

  private Provider<ClearGroupPaymentCacheExecutor> clearGroupPaymentCacheExecutorProvider;

  private Provider<BankSecurityPolicyInteractor> bankSecurityPolicyInteractorProvider;

  private Provider<PayProductSelectedFromFinanceInteractor> payProductSelectedFromFinanceInteractorProvider;

  private Provider<FrameCallPointsListInteractor> frameCallPointsListInteractorProvider;

  private Provider<SelectedProductInteractor> selectedProductInteractorProvider;

  private Provider<NeedNotifyFinanceMainPageInteractor> needNotifyFinanceMainPageInteractorProvider;

  private Provider<CustomFlagSecureInteractor> customFlagSecureInteractorProvider;

  private Provider<ApiCardChangePin> getApiCardChangePinProvider;

  private Provider<UpdatedTemporaryLimitsInteractor> updatedTemporaryLimitsInteractorProvider;

  private Provider<ChangePasswordFragmentRepository> changePasswordFragmentRepositoryProvider;

  private Provider<SelectedSubscriptionNotesInteractor> selectedSubscriptionNotesInteractorProvider;

  private Provider<SelectedSubscriptionInteractor> selectedSubscriptionInteractorProvider;

  private Provider<SelectedItemValueInteractor> selectedItemValueInteractorProvider;

  private Provider<ProductToOpenInteractor> productToOpenInteractorProvider;

  private Provider<DeleteGroupInteractor> deleteGroupInteractorProvider;

  private Provider<SelectedGroupInteractor> selectedGroupInteractorProvider;

  private Provider<GroupHasBeenEditedInteractor> groupHasBeenEditedInteractorProvider;

  private Provider<GetFinancesExecutor> getFinancesExecutorProvider;

  private Provider<DecodingCompletedInteractor> decodingCompletedInteractorProvider;

  private Provider<QRCodeInteractor> qRCodeInteractorProvider;

  private Provider<FirstServiceRequestInteractor> firstServiceRequestInteractorProvider;

  private Provider<FpsCheckFramosIncidentsExecutor> fpsCheckFramosIncidentsExecutorProvider;

  private Provider<ApiFullCardDetails> getApiFullCardDetailsProvider;

  private Provider<FullAddressInteractor> fullAddressInteractorProvider;

  private Provider<FoundedServicesListInteractor> foundedServicesListInteractorProvider;

  private Provider<TariffInformationUrlInteractor> tariffInformationUrlInteractorProvider;

  private Provider<UnreadInfoRepository> unreadInfoRepositoryProvider;

  private Provider<GetStoriesExecutor> getStoriesExecutorProvider;

  private Provider<GetApplicationOnMainExecutor> getApplicationOnMainExecutorProvider;

  private Provider<GetTemplatesExecutor> getTemplatesExecutorProvider;

  private Provider<GetChargesExecutor> getChargesExecutorProvider;

  private Provider<FcontrolRepository> fcontrolRepositoryProvider;

  private Provider<MoneyForPaydayRepository> moneyForPaydayRepositoryProvider;

  private Provider<AgreementTextInteractor> agreementTextInteractorProvider;

  private Provider<LinksDataInteractor> linksDataInteractorProvider;

  private Provider<ShowQrScannerLoaderInteractor> showQrScannerLoaderInteractorProvider;

  private Provider<TemplatesOfSelectedGroupInteractor> templatesOfSelectedGroupInteractorProvider;

  private Provider<TemplateGroupsListInteractor> templateGroupsListInteractorProvider;

  private Provider<ApiFile> getApiFileProvider;

  private Provider<SelectedProductActionListInteractor> selectedProductActionListInteractorProvider;

  private Provider<SelectedProductSettingsListInteractor> selectedProductSettingsListInteractorProvider;

  private Provider<SelectedProductCardInfoInteractor> selectedProductCardInfoInteractorProvider;

  private Provider<ShowcaseChosenCardInteractor> showcaseChosenCardInteractorProvider;

  private Provider<SmsInformingExecutor> smsInformingExecutorProvider;

  private Provider<StatementRepository> statementRepositoryProvider;

  /**
   * Assigns every provider field in one pass. Until this runs, any of the fields can still be
   * null.
   */
  private void initialize(final ApiDaggerModule apiDaggerModuleParam,
      final ApplicationContextModule applicationContextModuleParam) {
    // Every binding is wrapped in DoubleCheck.provider, so the first get() creates the instance
    // and every later get() returns that same cached instance, making each of these one per
    // component. The id passed to SwitchingProvider is the only thing that tells one provider from
    // another, so each field needs its own id; two fields sharing an id could not be told apart.
    this.checkPointsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 0));
    this.needUpdateMapEventInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 1));
    this.permalinkInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 2));
    this.selectedPaymentItemsListInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 4));
    this.dataOrderListInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 5));
    this.currentNumberOfSelectedServiceInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 6));
    this.currentOrderIdOfEditedServiceInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 7));
    this.preFinalSelectedGroupInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 8));
    this.groupPaymentStateInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 9));
    // Ids are fixed per binding and do not have to follow the assignment order. Id 3 is assigned
    // here, after ids 4 to 9, so keep each id tied to its field rather than renumbering by
    // position when lines are moved.
    this.clearGroupPaymentCacheExecutorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 3));
    this.bankSecurityPolicyInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 10));
    this.payProductSelectedFromFinanceInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 11));
    this.frameCallPointsListInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 12));
    this.selectedProductInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 13));
    this.needNotifyFinanceMainPageInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 14));
    this.customFlagSecureInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 15));
    this.getApiCardChangePinProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 16));
    this.updatedTemporaryLimitsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 17));
    this.changePasswordFragmentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 18));
    this.selectedSubscriptionNotesInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 19));
    this.selectedSubscriptionInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 20));
    this.selectedItemValueInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 21));
    this.productToOpenInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 22));
    this.deleteGroupInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 23));
    this.selectedGroupInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 24));
    this.groupHasBeenEditedInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 25));
    this.valuesForFiltrationInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 26));
    this.getFinancesExecutorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 27));
    this.decodingCompletedInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 28));
    this.qRCodeInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 29));
    this.firstServiceRequestInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 30));
    this.fpsCheckFramosIncidentsExecutorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 31));
    this.getApiFullCardDetailsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 32));
    this.fullAddressInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 33));
    this.foundedServicesListInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 34));
    this.tariffInformationUrlInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 35));
    this.unreadInfoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 36));
    this.getStoriesExecutorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 37));
    this.getApplicationOnMainExecutorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 38));
    this.getTemplatesExecutorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 39));
    this.getChargesExecutorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 40));
    this.fcontrolRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 41));
    this.moneyForPaydayRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 42));
    this.agreementTextInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 43));
    this.linksDataInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 44));
    this.showQrScannerLoaderInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 45));
    this.templatesOfSelectedGroupInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 46));
    this.templateGroupsListInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 47));
    this.getApiFileProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 48));
    this.selectedProductActionListInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 49));
    this.selectedProductSettingsListInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 50));
    this.selectedProductCardInfoInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 51));
    this.showcaseChosenCardInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 52));
    this.smsInformingExecutorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 53));
    this.statementRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 54));
  }

  /**
   * The body is empty, so calling this leaves the application object unchanged.
   */
  @Override
  public void injectFakturaApp(FakturaApp fakturaApp) {
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new builder on each call. Every builder shares this component, so the child
    // components it builds reach the same cached instances held here.
    return new ActivityRetainedCBuilder(singletonC);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Returns a new builder on each call, bound to this same component, so service components see
    // the same cached instances held here.
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Collects the modules for one component. The constructor is private, so instances come only
   * from within this class.
   */
  public static final class Builder {
    private ApiDaggerModule apiDaggerModule;

    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder apiDaggerModule(ApiDaggerModule apiDaggerModule) {
      // Rejects null with a NullPointerException at the call, not later in build(). Calling this
      // again replaces the earlier module.
      this.apiDaggerModule = Preconditions.checkNotNull(apiDaggerModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Rejects null with a NullPointerException at once. This module is the one build() requires,
      // so it has to be set before building.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public FakturaApp_HiltComponents.SingletonC build() {
      // The API module is optional. When none was supplied, a default instance is created so the
      // component always has one.
      if (apiDaggerModule == null) {
        this.apiDaggerModule = new ApiDaggerModule();
      }
      // The application context module has no default. If it was never set,
      // checkBuilderRequirement throws IllegalStateException and no component is built.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerFakturaApp_HiltComponents_SingletonC(apiDaggerModule, applicationContextModule);
    }
  }

  /**
   * Provider keyed by an integer id. It keeps the component it belongs to together with that id,
   * and the two together identify which binding it stands for.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final int id;

    SwitchingProvider(DaggerFakturaApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }
  }
}
