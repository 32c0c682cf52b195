package ru.taltavia.faktura.multibank.util;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.taltavia.faktura.multibank.executor.finance.GetFinancesExecutor;
import ru.taltavia.faktura.multibank.executor.group_payment.ClearGroupPaymentCacheExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetApplicationOnMainExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetChargesExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetStoriesExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetTemplatesExecutor;
import ru.taltavia.faktura.multibank.executor.product_detail.sms_informing.SmsInformingExecutor;
import ru.taltavia.faktura.multibank.network.ApiCardChangePin;
import ru.taltavia.faktura.multibank.network.ApiConfirmGroup;
import ru.taltavia.faktura.multibank.network.ApiCreditProducts;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiCardBarcodeFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiCardChangePinFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiConfirmGroupFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiCreditProductsFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiFcontrolFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiFeedbackFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiFullCardDetailsFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiGetHaveUnreadFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiMobwsFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiMoneyForPaydayFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiPaperlessFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiPaymentsWithTemplatesFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiSmsInformingFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiTariffUrlFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetBankSecurityPolicyFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetCreateTemplateGroupFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetRetrofitFactory;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetUpdatedRetrofitFactory;
import ru.taltavia.faktura.multibank.network.ApiFcontrol;
import ru.taltavia.faktura.multibank.network.ApiFeedback;
import ru.taltavia.faktura.multibank.network.ApiFile;
import ru.taltavia.faktura.multibank.network.ApiFullCardDetails;
import ru.taltavia.faktura.multibank.network.ApiGetBankSecurityPolicy;
import ru.taltavia.faktura.multibank.network.ApiGetHaveUnread;
import ru.taltavia.faktura.multibank.network.ApiMOBWS;
import ru.taltavia.faktura.multibank.network.ApiMoneyForPayday;
import ru.taltavia.faktura.multibank.network.ApiPaperless;
import ru.taltavia.faktura.multibank.network.ApiPaymentsWithTemplates;
import ru.taltavia.faktura.multibank.network.ApiSmsInforming;
import ru.taltavia.faktura.multibank.network.ApiTariffUrl;
import ru.taltavia.faktura.multibank.network.ApiTemplateGroup;
import ru.taltavia.faktura.multibank.network.frame_call_point.ApiFrameCallPoint;
import ru.taltavia.faktura.multibank.network.unread_info.UnreadInfoRepository;
import ru.taltavia.faktura.multibank.storage.CustomFlagSecureInteractor;
import ru.taltavia.faktura.multibank.storage.bbo.PermalinkInteractor;
import ru.taltavia.faktura.multibank.storage.change_password.BankSecurityPolicyInteractor;
import ru.taltavia.faktura.multibank.storage.filter.SelectedItemValueInteractor;
import ru.taltavia.faktura.multibank.storage.filter.ValuesForFiltrationInteractor;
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
 * Application-wide component that wires the app's interactors, executors, repositories and
 * Retrofit APIs from ApiDaggerModule and ApplicationContextModule. Instances come only from
 * builder(), because the constructor is private.
 */
public final class DaggerFakturaApp_HiltComponents_SingletonC extends FakturaApp_HiltComponents.SingletonC {
  private final ApplicationContextModule applicationContextModule;

  /**
   * Holds the same object as this for the component's whole life. The field is final, so it can
   * never point to another component.
   */
  private final DaggerFakturaApp_HiltComponents_SingletonC singletonC = this;

  private final ApiDaggerModule apiDaggerModule;

  /**
   * The Provider fields below are not final and are not set by the field declarations. They stay
   * null until initialize assigns them, so no accessor that reads a provider may run before
   * initialize returns.
   */
  private Provider<SelectedItemValueInteractor> selectedItemValueInteractorProvider;

  private Provider<ValuesForFiltrationInteractor> valuesForFiltrationInteractorProvider;

  private Provider<SelectedSubscriptionInteractor> selectedSubscriptionInteractorProvider;

  private Provider<SelectedSubscriptionNotesInteractor> selectedSubscriptionNotesInteractorProvider;

  private Provider<SelectedPaymentItemsListInteractor> selectedPaymentItemsListInteractorProvider;

  private Provider<DataOrderListInteractor> dataOrderListInteractorProvider;

  private Provider<CurrentNumberOfSelectedServiceInteractor> currentNumberOfSelectedServiceInteractorProvider;

  private Provider<CurrentOrderIdOfEditedServiceInteractor> currentOrderIdOfEditedServiceInteractorProvider;

  private Provider<PreFinalSelectedGroupInteractor> preFinalSelectedGroupInteractorProvider;

  private Provider<GroupPaymentStateInteractor> groupPaymentStateInteractorProvider;

  private Provider<ClearGroupPaymentCacheExecutor> clearGroupPaymentCacheExecutorProvider;

  private Provider<AgreementTextInteractor> agreementTextInteractorProvider;

  private Provider<CustomFlagSecureInteractor> customFlagSecureInteractorProvider;

  private Provider<UpdatedTemporaryLimitsInteractor> updatedTemporaryLimitsInteractorProvider;

  private Provider<ApiFile> getApiFileProvider;

  private Provider<DeleteGroupInteractor> deleteGroupInteractorProvider;

  private Provider<GroupHasBeenEditedInteractor> groupHasBeenEditedInteractorProvider;

  private Provider<SelectedProductActionListInteractor> selectedProductActionListInteractorProvider;

  private Provider<SelectedProductSettingsListInteractor> selectedProductSettingsListInteractorProvider;

  private Provider<SelectedProductCardInfoInteractor> selectedProductCardInfoInteractorProvider;

  private Provider<SelectedProductInteractor> selectedProductInteractorProvider;

  private Provider<PayProductSelectedFromFinanceInteractor> payProductSelectedFromFinanceInteractorProvider;

  private Provider<PermalinkInteractor> permalinkInteractorProvider;

  private Provider<QRCodeInteractor> qRCodeInteractorProvider;

  private Provider<DecodingCompletedInteractor> decodingCompletedInteractorProvider;

  private Provider<ShowQrScannerLoaderInteractor> showQrScannerLoaderInteractorProvider;

  private Provider<NeedUpdateMapEventInteractor> needUpdateMapEventInteractorProvider;

  private Provider<NeedNotifyFinanceMainPageInteractor> needNotifyFinanceMainPageInteractorProvider;

  private Provider<FullAddressInteractor> fullAddressInteractorProvider;

  private Provider<BankSecurityPolicyInteractor> bankSecurityPolicyInteractorProvider;

  private Provider<ProductToOpenInteractor> productToOpenInteractorProvider;

  private Provider<ShowcaseChosenCardInteractor> showcaseChosenCardInteractorProvider;

  private Provider<CheckPointsInteractor> checkPointsInteractorProvider;

  private Provider<FirstServiceRequestInteractor> firstServiceRequestInteractorProvider;

  private Provider<FoundedServicesListInteractor> foundedServicesListInteractorProvider;

  private Provider<FrameCallPointsListInteractor> frameCallPointsListInteractorProvider;

  private Provider<LinksDataInteractor> linksDataInteractorProvider;

  private Provider<TariffInformationUrlInteractor> tariffInformationUrlInteractorProvider;

  private Provider<TemplateGroupsListInteractor> templateGroupsListInteractorProvider;

  private Provider<SelectedGroupInteractor> selectedGroupInteractorProvider;

  private Provider<TemplatesOfSelectedGroupInteractor> templatesOfSelectedGroupInteractorProvider;

  private Provider<ApiFullCardDetails> getApiFullCardDetailsProvider;

  private Provider<GetApplicationOnMainExecutor> getApplicationOnMainExecutorProvider;

  private Provider<GetStoriesExecutor> getStoriesExecutorProvider;

  private Provider<GetTemplatesExecutor> getTemplatesExecutorProvider;

  private Provider<GetChargesExecutor> getChargesExecutorProvider;

  private Provider<SmsInformingExecutor> smsInformingExecutorProvider;

  private Provider<StatementRepository> statementRepositoryProvider;

  private Provider<UnreadInfoRepository> unreadInfoRepositoryProvider;

  private Provider<FcontrolRepository> fcontrolRepositoryProvider;

  private Provider<MoneyForPaydayRepository> moneyForPaydayRepositoryProvider;

  private Provider<GetFinancesExecutor> getFinancesExecutorProvider;

  private Provider<FpsCheckFramosIncidentsExecutor> fpsCheckFramosIncidentsExecutorProvider;

  private Provider<ChangePasswordFragmentRepository> changePasswordFragmentRepositoryProvider;

  private Provider<ApiCardChangePin> getApiCardChangePinProvider;

  /**
   * Both module fields are assigned before initialize is called. Any accessor reached during
   * initialize reads apiDaggerModule, and this order keeps that field from being null at that
   * point.
   */
  private DaggerFakturaApp_HiltComponents_SingletonC(ApiDaggerModule apiDaggerModuleParam,
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.apiDaggerModule = apiDaggerModuleParam;

    initialize(apiDaggerModuleParam, applicationContextModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the Retrofit instance that every API accessor in this class uses. The base Retrofit
   * from getRetrofit is passed into getUpdatedRetrofit, so the updated factory always receives a
   * base instance. Nothing here caches the result, so each call runs both factory methods again.
   */
  private Retrofit namedRetrofit() {
    return ApiDaggerModule_GetUpdatedRetrofitFactory.getUpdatedRetrofit(apiDaggerModule, ApiDaggerModule_GetRetrofitFactory.getRetrofit(apiDaggerModule));
  }

  /**
   * Like every API accessor below, this passes the module plus a Retrofit from namedRetrofit to
   * the module's factory method. Two calls to one accessor therefore also make two calls to
   * namedRetrofit.
   */
  private ApiPaperless apiPaperless() {
    return ApiDaggerModule_GetApiPaperlessFactory.getApiPaperless(apiDaggerModule, namedRetrofit());
  }

  /**
   * The six group-payment interactors come from their providers at the moment of the call. Each
   * get() needs initialize to have run, because a provider field read earlier is still null. The
   * executor receives whatever instances those providers hand out at that time.
   */
  private ClearGroupPaymentCacheExecutor clearGroupPaymentCacheExecutor() {
    return new ClearGroupPaymentCacheExecutor(selectedPaymentItemsListInteractorProvider.get(), dataOrderListInteractorProvider.get(), currentNumberOfSelectedServiceInteractorProvider.get(), currentOrderIdOfEditedServiceInteractorProvider.get(), preFinalSelectedGroupInteractorProvider.get(), groupPaymentStateInteractorProvider.get());
  }

  /**
   * The PIN-change API is built on demand from the shared Retrofit path. There is no field caching
   * it inside this method.
   */
  private ApiCardChangePin apiCardChangePin() {
    return ApiDaggerModule_GetApiCardChangePinFactory.getApiCardChangePin(apiDaggerModule, namedRetrofit());
  }

  private ApiMOBWS apiMOBWS() {
    return ApiDaggerModule_GetApiMobwsFactory.getApiMobws(apiDaggerModule, namedRetrofit());
  }

  /**
   * This feeds changePasswordFragmentRepository. The repository's only dependency is this API.
   */
  private ApiGetBankSecurityPolicy apiGetBankSecurityPolicy() {
    return ApiDaggerModule_GetBankSecurityPolicyFactory.getBankSecurityPolicy(apiDaggerModule, namedRetrofit());
  }

  /**
   * Each call creates a new repository with its own call to apiGetBankSecurityPolicy. Two callers
   * therefore never share a repository object through this method.
   */
  private ChangePasswordFragmentRepository changePasswordFragmentRepository() {
    return new ChangePasswordFragmentRepository(apiGetBankSecurityPolicy());
  }

  private ApiTemplateGroup apiTemplateGroup() {
    return ApiDaggerModule_GetCreateTemplateGroupFactory.getCreateTemplateGroup(apiDaggerModule, namedRetrofit());
  }

  private ApiCreditProducts apiCreditProducts() {
    return ApiDaggerModule_GetApiCreditProductsFactory.getApiCreditProducts(apiDaggerModule, namedRetrofit());
  }

  private ApiFeedback apiFeedback() {
    return ApiDaggerModule_GetApiFeedbackFactory.getApiFeedback(apiDaggerModule, namedRetrofit());
  }

  private ApiFullCardDetails apiFullCardDetails() {
    return ApiDaggerModule_GetApiFullCardDetailsFactory.getApiFullCardDetails(apiDaggerModule, namedRetrofit());
  }

  private ApiGetHaveUnread apiGetHaveUnread() {
    return ApiDaggerModule_GetApiGetHaveUnreadFactory.getApiGetHaveUnread(apiDaggerModule, namedRetrofit());
  }

  /**
   * A new UnreadInfoRepository is created on every call. It wraps the API returned by
   * apiGetHaveUnread for that call.
   */
  private UnreadInfoRepository unreadInfoRepository() {
    return new UnreadInfoRepository(apiGetHaveUnread());
  }

  private ApiFcontrol apiFcontrol() {
    return ApiDaggerModule_GetApiFcontrolFactory.getApiFcontrol(apiDaggerModule, namedRetrofit());
  }

  /**
   * A new FcontrolRepository is created on every call. It wraps the API returned by apiFcontrol
   * for that call.
   */
  private FcontrolRepository fcontrolRepository() {
    return new FcontrolRepository(apiFcontrol());
  }

  private ApiMoneyForPayday apiMoneyForPayday() {
    return ApiDaggerModule_GetApiMoneyForPaydayFactory.getApiMoneyForPayday(apiDaggerModule, namedRetrofit());
  }

  /**
   * A new MoneyForPaydayRepository is created on every call. It wraps the API returned by
   * apiMoneyForPayday for that call.
   */
  private MoneyForPaydayRepository moneyForPaydayRepository() {
    return new MoneyForPaydayRepository(apiMoneyForPayday());
  }

  private ApiTariffUrl apiTariffUrl() {
    return ApiDaggerModule_GetApiTariffUrlFactory.getApiTariffUrl(apiDaggerModule, namedRetrofit());
  }

  private ApiFrameCallPoint apiFrameCallPoint() {
    return ApiDaggerModule_GetApiCardBarcodeFactory.getApiCardBarcode(apiDaggerModule, namedRetrofit());
  }

  private ApiPaymentsWithTemplates apiPaymentsWithTemplates() {
    return ApiDaggerModule_GetApiPaymentsWithTemplatesFactory.getApiPaymentsWithTemplates(apiDaggerModule, namedRetrofit());
  }

  private ApiConfirmGroup apiConfirmGroup() {
    return ApiDaggerModule_GetApiConfirmGroupFactory.getApiConfirmGroup(apiDaggerModule, namedRetrofit());
  }

  private ApiSmsInforming apiSmsInforming() {
    return ApiDaggerModule_GetApiSmsInformingFactory.getApiSmsInforming(apiDaggerModule, namedRetrofit());
  }

  /**
   * Statements are loaded through the ApiMOBWS interface. Each call creates a new repository and
   * calls apiMOBWS again, which in turn calls namedRetrofit again.
   */
  private StatementRepository statementRepository() {
    return new StatementRepository(apiMOBWS());
  }
}
