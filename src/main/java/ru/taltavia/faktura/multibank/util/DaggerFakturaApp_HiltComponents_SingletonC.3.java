package ru.taltavia.faktura.multibank.util;
import android.app.Service;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import ru.taltavia.faktura.multibank.executor.finance.GetFinancesExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetApplicationOnMainExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetChargesExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetStoriesExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetTemplatesExecutor;
import ru.taltavia.faktura.multibank.executor.product_detail.sms_informing.SmsInformingExecutor;
import ru.taltavia.faktura.multibank.map.MapFragmentViewModel;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiFileFactory;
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
import ru.taltavia.faktura.multibank.ui.activity.base_activity.BaseActivityHiltViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.FeedbackFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.UpdatedTemporaryLimitsInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements.PasswordRequirementDialogViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment.CreditFormFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment.BBOTimerFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment.BBOWebVIewFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.filter_fragment.FilterFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.FinancesFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsCheckFramosIncidentsExecutor;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.get_services_by_address_fragment.GetServicesByAddressFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.DeleteGroupInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.GroupHasBeenEditedInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.PreFinalSelectedGroupInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SelectedGroupInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupsListInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditGroupSuccessBottomSheetDialogViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditTemplatesGroupFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment.GroupColorFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupBottomSheetDialogViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialogViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.GroupSettingsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.CategoriesViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment.MainPageFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.AgreementTextInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.MoreFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment.AboutBankFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment.InfoFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.PartnersFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.CheckPointsInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.LinksDataInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.NeedUpdateMapEventInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.TariffInformationUrlInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailNewViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment.PdfLinkViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductToOpenInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ShowcaseChosenCardInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list.ChargeSubscriptionViewModel;

public final class DaggerFakturaApp_HiltComponents_SingletonC extends FakturaApp_HiltComponents.SingletonC {
  /**
   * Self-reference with the same name as the field in every nested class. Static nested classes
   * cannot reach the outer instance implicitly, so they receive it through this explicit field.
   */
  private final DaggerFakturaApp_HiltComponents_SingletonC singletonC =
      this;

  /**
   * Resolves every singleton-level binding through one class keyed by an int id, instead of one
   * provider class per binding. The id is fixed when the provider is created and only looked up
   * when get() is called, so an id with no matching case fails at first use, not at construction.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    /**
     * Selects the case in get(). Valid values are 0 to 54; any other value throws on the first
     * get().
     */
    private final int id;

    SwitchingProvider(DaggerFakturaApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // The cast to T is unchecked and erased at runtime. If a provider is created with an id
      // whose case returns a different type than its declared T, nothing fails here; the
      // ClassCastException appears later, where the caller uses the value as T. Keep each id tied
      // to exactly one type.
      switch (id) {
        case 0: // ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.CheckPointsInteractor 
        // The plain "new" cases build a fresh object on every get(). Callers share one instance
        // only if this provider is wrapped in a caching provider such as DoubleCheck, as the
        // retained component does for its lifecycle.
        return (T) new CheckPointsInteractor();

        case 1: // ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.NeedUpdateMapEventInteractor 
        return (T) new NeedUpdateMapEventInteractor();

        case 2: // ru.taltavia.faktura.multibank.storage.bbo.PermalinkInteractor 
        return (T) new PermalinkInteractor();

        case 3:
        // Cases that call back into the component delegate construction to a method on singletonC.
        // That method decides whether the result is cached, so repeated get() calls may or may not
        // return the same object.
        return (T) singletonC.clearGroupPaymentCacheExecutor();

        case 4: // ru.taltavia.faktura.multibank.storage.group_payment.SelectedPaymentItemsListInteractor 
        return (T) new SelectedPaymentItemsListInteractor();

        case 5: // ru.taltavia.faktura.multibank.storage.group_payment.DataOrderListInteractor 
        return (T) new DataOrderListInteractor();

        case 6: // ru.taltavia.faktura.multibank.storage.group_payment.CurrentNumberOfSelectedServiceInteractor 
        return (T) new CurrentNumberOfSelectedServiceInteractor();

        case 7: // ru.taltavia.faktura.multibank.storage.group_payment.CurrentOrderIdOfEditedServiceInteractor 
        return (T) new CurrentOrderIdOfEditedServiceInteractor();

        case 8: // ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.PreFinalSelectedGroupInteractor 
        return (T) new PreFinalSelectedGroupInteractor();

        case 9: // ru.taltavia.faktura.multibank.storage.group_payment.GroupPaymentStateInteractor 
        return (T) new GroupPaymentStateInteractor();

        case 10: // ru.taltavia.faktura.multibank.storage.change_password.BankSecurityPolicyInteractor 
        return (T) new BankSecurityPolicyInteractor();

        case 11: // ru.taltavia.faktura.multibank.storage.selected_product.PayProductSelectedFromFinanceInteractor 
        return (T) new PayProductSelectedFromFinanceInteractor();

        case 12: // ru.taltavia.faktura.multibank.storage.open_bank_page.FrameCallPointsListInteractor 
        return (T) new FrameCallPointsListInteractor();

        case 13: // ru.taltavia.faktura.multibank.storage.selected_product.SelectedProductInteractor 
        return (T) new SelectedProductInteractor();

        case 14: // ru.taltavia.faktura.multibank.storage.main_page.NeedNotifyFinanceMainPageInteractor 
        return (T) new NeedNotifyFinanceMainPageInteractor();

        case 15: // ru.taltavia.faktura.multibank.storage.CustomFlagSecureInteractor 
        return (T) new CustomFlagSecureInteractor();

        case 16:
        return (T) singletonC.apiCardChangePin();

        case 17: // ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.UpdatedTemporaryLimitsInteractor 
        return (T) new UpdatedTemporaryLimitsInteractor();

        case 18:
        return (T) singletonC.changePasswordFragmentRepository();

        case 19: // ru.taltavia.faktura.multibank.storage.subscriptions.SelectedSubscriptionNotesInteractor 
        return (T) new SelectedSubscriptionNotesInteractor();

        case 20: // ru.taltavia.faktura.multibank.storage.subscriptions.SelectedSubscriptionInteractor 
        return (T) new SelectedSubscriptionInteractor();

        case 21: // ru.taltavia.faktura.multibank.storage.filter.SelectedItemValueInteractor 
        return (T) new SelectedItemValueInteractor();

        case 22: // ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductToOpenInteractor 
        return (T) new ProductToOpenInteractor();

        case 23: // ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.DeleteGroupInteractor 
        return (T) new DeleteGroupInteractor();

        case 24: // ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SelectedGroupInteractor 
        return (T) new SelectedGroupInteractor();

        case 25: // ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.GroupHasBeenEditedInteractor 
        return (T) new GroupHasBeenEditedInteractor();

        case 26: // ru.taltavia.faktura.multibank.storage.filter.ValuesForFiltrationInteractor 
        return (T) new ValuesForFiltrationInteractor();

        case 27: // ru.taltavia.faktura.multibank.executor.finance.GetFinancesExecutor 
        return (T) new GetFinancesExecutor();

        case 28: // ru.taltavia.faktura.multibank.storage.qr_scanner.DecodingCompletedInteractor 
        return (T) new DecodingCompletedInteractor();

        case 29: // ru.taltavia.faktura.multibank.storage.qr_scanner.QRCodeInteractor 
        return (T) new QRCodeInteractor();

        case 30: // ru.taltavia.faktura.multibank.storage.group_payment.FirstServiceRequestInteractor 
        return (T) new FirstServiceRequestInteractor();

        case 31: // ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsCheckFramosIncidentsExecutor 
        return (T) new FpsCheckFramosIncidentsExecutor();

        case 32:
        return (T) singletonC.apiFullCardDetails();

        case 33: // ru.taltavia.faktura.multibank.storage.group_payment.FullAddressInteractor 
        return (T) new FullAddressInteractor();

        case 34: // ru.taltavia.faktura.multibank.storage.group_payment.FoundedServicesListInteractor 
        return (T) new FoundedServicesListInteractor();

        case 35: // ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.TariffInformationUrlInteractor 
        return (T) new TariffInformationUrlInteractor();

        case 36:
        return (T) singletonC.unreadInfoRepository();

        case 37: // ru.taltavia.faktura.multibank.executor.main_page.GetStoriesExecutor 
        return (T) new GetStoriesExecutor();

        case 38: // ru.taltavia.faktura.multibank.executor.main_page.GetApplicationOnMainExecutor 
        return (T) new GetApplicationOnMainExecutor();

        case 39: // ru.taltavia.faktura.multibank.executor.main_page.GetTemplatesExecutor 
        return (T) new GetTemplatesExecutor();

        case 40: // ru.taltavia.faktura.multibank.executor.main_page.GetChargesExecutor 
        return (T) new GetChargesExecutor();

        case 41:
        return (T) singletonC.fcontrolRepository();

        case 42:
        return (T) singletonC.moneyForPaydayRepository();

        case 43: // ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.AgreementTextInteractor 
        return (T) new AgreementTextInteractor();

        case 44: // ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.LinksDataInteractor 
        return (T) new LinksDataInteractor();

        case 45: // ru.taltavia.faktura.multibank.storage.qr_scanner.ShowQrScannerLoaderInteractor 
        return (T) new ShowQrScannerLoaderInteractor();

        case 46: // ru.taltavia.faktura.multibank.storage.group_payment.TemplatesOfSelectedGroupInteractor 
        return (T) new TemplatesOfSelectedGroupInteractor();

        case 47: // ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupsListInteractor 
        return (T) new TemplateGroupsListInteractor();

        case 48:
        // Reads the module instance held by this component. The module must already be set on
        // singletonC before any provider with this id is asked for a value.
        return (T) ApiDaggerModule_GetApiFileFactory.getApiFile(singletonC.apiDaggerModule);

        case 49: // ru.taltavia.faktura.multibank.storage.selected_product.SelectedProductActionListInteractor 
        return (T) new SelectedProductActionListInteractor();

        case 50: // ru.taltavia.faktura.multibank.storage.selected_product.SelectedProductSettingsListInteractor 
        return (T) new SelectedProductSettingsListInteractor();

        case 51: // ru.taltavia.faktura.multibank.storage.selected_product.SelectedProductCardInfoInteractor 
        return (T) new SelectedProductCardInfoInteractor();

        case 52: // ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ShowcaseChosenCardInteractor 
        return (T) new ShowcaseChosenCardInteractor();

        case 53: // ru.taltavia.faktura.multibank.executor.product_detail.sms_informing.SmsInformingExecutor 
        return (T) new SmsInformingExecutor();

        case 54:
        return (T) singletonC.statementRepository();

        // Reaching this means the id does not match any case. AssertionError carries the bad id,
        // which points straight to the provider that was created with it.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Creates the activity-retained component. It takes no inputs, so build() has no required-state
   * check and never fails for a missing argument.
   */
  private static final class ActivityRetainedCBuilder implements FakturaApp_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerFakturaApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public FakturaApp_HiltComponents.ActivityRetainedC build() {
      // Each call returns a new retained component with its own lifecycle. Build it once per
      // retained scope, not once per activity instance, or state meant to survive recreation is
      // lost.
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Builder for a per-service component. service() must be called before build().
   */
  private static final class ServiceCBuilder implements FakturaApp_HiltComponents.ServiceC.Builder {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerFakturaApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects null right away with a NullPointerException, so a bad argument fails at the call
      // that passed it, not later in build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public FakturaApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called. Calling build() twice reuses
      // the same service and gives two separate components.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  private static final class ServiceCImpl extends FakturaApp_HiltComponents.ServiceC {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    /**
     * Self-reference kept for the same uniform passing style as the other components.
     */
    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


    }
  }

  /**
   * Component that lives across configuration changes of an activity. It owns the
   * ActivityRetainedLifecycle and is the parent of every activity component it builds.
   */
  private static final class ActivityRetainedCImpl extends FakturaApp_HiltComponents.ActivityRetainedC {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    /**
     * Field initializers run after the superclass constructor returns and before the constructor
     * body. So this is already non-null when initialize() passes it to the provider.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned only in initialize(), which the constructor calls. It must not be read before the
     * constructor finishes.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerFakturaApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

      // Must run after singletonC is assigned, because the provider created here captures
      // singletonC.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck caches the first value, so every getActivityRetainedLifecycle() call on this
      // component returns the same lifecycle. The value is created lazily on first access and with
      // a lock, so concurrent first calls still yield one instance. Without the wrapper, each call
      // would create a new lifecycle object.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on each call. Every activity component built from it shares this
      // retained component, and therefore the same lifecycle.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached lifecycle held by the DoubleCheck wrapper, not a fresh one. Callers
      // that compare or register on it see the same object for the life of this component.
      return lifecycleProvider.get();
    }

    /**
     * Same id-switch scheme as the singleton-level provider, but scoped to this retained
     * component. Ids here are numbered separately from the outer ones, so id 0 in this class and
     * id 0 in the outer class refer to different bindings.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

      /**
       * Held so that bindings in this scope can reach retained-scope state. The single binding
       * shown here does not use it.
       */
      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Creates a new lifecycle object on each call. Only the DoubleCheck wrapper set up in
          // initialize() makes it a single instance per component.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          // Only id 0 is valid in this scope.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Holds one provider per view model type. Each field is typed to exactly one view model class,
   * so two view models can never share a provider.
   */
  private static final class ViewModelCImpl extends FakturaApp_HiltComponents.ViewModelC {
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

  }
}
