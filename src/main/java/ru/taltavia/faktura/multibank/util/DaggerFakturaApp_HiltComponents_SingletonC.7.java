package ru.taltavia.faktura.multibank.util;

import android.app.Activity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import javax.inject.Provider;
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditGroupSuccessBottomSheetDialogViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialogViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragmentViewModel;

public final class DaggerFakturaApp_HiltComponents_SingletonC extends FakturaApp_HiltComponents.SingletonC {

  private final ApplicationContextModule applicationContextModule;

  /**
   * This self reference lets nested components and providers reach the singleton through one
   * field, in the same way as activityRetainedCImpl and viewModelCImpl.
   */
  private final DaggerFakturaApp_HiltComponents_SingletonC singletonC = this;

  private static final class ViewModelCImpl extends FakturaApp_HiltComponents.ViewModelC {

    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The provider receives this reference, so every view model it builds comes from this
     * component and shares its scope.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * A single provider class serves every view model in this component. The id it holds picks
     * which view model get() builds, so the numbering and the case labels must change together.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * This is fixed at construction and never changes. Valid values are 0 to 62, and any other
       * value fails only when get() is called, not when the provider is built.
       */
      private final int id;

      /**
       * All three component references must belong to the same chain: this view model component,
       * its activity-retained parent and the singleton root.
       */
      SwitchingProvider(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * The cast is not checked here. The caller's T must be the type that this id returns, or a
       * ClassCastException appears later where the caller uses the value.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each call runs this switch again, so a provider returns a new view model every time and
        // never caches one.
        switch (id) {
          case 0:
          return (T) viewModelCImpl.aboutBankFragmentViewModel();

          case 1:
          return (T) viewModelCImpl.bBOTimerFragmentViewModel();

          case 2:
          return (T) viewModelCImpl.bBOWebVIewFragmentViewModel();

          case 3:
          return (T) viewModelCImpl.baseActivityHiltViewModel();

          case 4:
          return (T) viewModelCImpl.cardChangePinFragmentViewModel();

          case 5:
          return (T) viewModelCImpl.cardLimitsViewModel();

          case 6:
          return (T) viewModelCImpl.categoriesViewModel();

          case 7:
          return (T) viewModelCImpl.changePasswordFragmentViewModel();

          case 8:
          return (T) viewModelCImpl.chargePaymentFragmentViewModel();

          case 9:
          return (T) viewModelCImpl.chargeSubscriptionViewModel();

          // This view model takes no dependencies, so it is built directly instead of through a
          // factory method on viewModelCImpl. The same applies to cases 15, 16, 48 and 60.
          case 10: // ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragmentViewModel 
          return (T) new ConfirmedPaymentFragmentViewModel();

          case 11:
          return (T) viewModelCImpl.createTemplateGroupFragmentViewModel();

          case 12:
          return (T) viewModelCImpl.creditFormFragmentViewModel();

          case 13:
          return (T) viewModelCImpl.creditProductsFragmentViewModel();

          case 14:
          return (T) viewModelCImpl.deleteGroupBottomSheetDialogViewModel();

          case 15: // ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialogViewModel 
          return (T) new DeleteGroupSuccessBottomSheetDialogViewModel();

          case 16: // ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditGroupSuccessBottomSheetDialogViewModel 
          return (T) new EditGroupSuccessBottomSheetDialogViewModel();

          case 17:
          return (T) viewModelCImpl.editTemplatesGroupFragmentViewModel();

          case 18:
          return (T) viewModelCImpl.feedbackFragmentViewModel();

          case 19:
          return (T) viewModelCImpl.filterFragmentViewModel();

          case 20:
          return (T) viewModelCImpl.financesFragmentViewModel();

          case 21:
          return (T) viewModelCImpl.formFragmentViewModel();

          case 22:
          return (T) viewModelCImpl.fpsInstallBankFragmentViewModel();

          case 23:
          return (T) viewModelCImpl.fpsViewModel();

          case 24:
          return (T) viewModelCImpl.freeDocDetailNewViewModel();

          case 25:
          return (T) viewModelCImpl.freeDocDetailViewModel();

          case 26:
          return (T) viewModelCImpl.fullCardDetailsFragmentViewModel();

          case 27:
          return (T) viewModelCImpl.getServicesByAddressFragmentViewModel();

          case 28:
          return (T) viewModelCImpl.groupColorFragmentViewModel();

          case 29:
          return (T) viewModelCImpl.groupPaymentFragmentViewModel();

          case 30:
          return (T) viewModelCImpl.groupSettingsFragmentViewModel();

          case 31:
          return (T) viewModelCImpl.infoFragmentViewModel();

          case 32:
          return (T) viewModelCImpl.loyaltyViewModel();

          case 33:
          return (T) viewModelCImpl.mainPageFragmentViewModel();

          case 34:
          return (T) viewModelCImpl.mapFragmentViewModel();

          case 35:
          return (T) viewModelCImpl.moneyForPaydayViewModel();

          case 36:
          return (T) viewModelCImpl.moreFragmentViewModel();

          case 37:
          return (T) viewModelCImpl.notificationsFragmentViewModel();

          case 38:
          return (T) viewModelCImpl.partnersFragmentViewModel();

          case 39:
          return (T) viewModelCImpl.passwordRequirementDialogViewModel();

          case 40:
          return (T) viewModelCImpl.payByQrCodeViewModel();

          case 41:
          return (T) viewModelCImpl.paymentsWithTemplatesFragmentViewModel();

          case 42:
          return (T) viewModelCImpl.pdfLinkViewModel();

          case 43:
          return (T) viewModelCImpl.preFinalServiceListFragmentViewModel();

          case 44:
          return (T) viewModelCImpl.productDetailViewModel();

          case 45:
          return (T) viewModelCImpl.productShowcaseViewModel();

          case 46:
          return (T) viewModelCImpl.profileFragmentHiltViewModel();

          case 47:
          return (T) viewModelCImpl.qrScannerFragmentViewModel();

          case 48: // ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragmentViewModel 
          return (T) new RegularPayFragmentViewModel();

          case 49:
          return (T) viewModelCImpl.sbpSettingsViewModel();

          case 50:
          return (T) viewModelCImpl.sbpSubscriptionDetailViewModel();

          case 51:
          return (T) viewModelCImpl.sbpSubscriptionsListViewModel();

          case 52:
          return (T) viewModelCImpl.simpleTextViewModel();

          case 53:
          return (T) viewModelCImpl.smsInformingFragmentViewModel();

          case 54:
          return (T) viewModelCImpl.statementFragmentViewModel();

          case 55:
          return (T) viewModelCImpl.subscriptionErrorViewModel();

          case 56:
          return (T) viewModelCImpl.subscriptionsFragmentViewModel();

          case 57:
          return (T) viewModelCImpl.synchronizeFcontrolViewModel();

          case 58:
          return (T) viewModelCImpl.templateGroupPayViewModel();

          case 59:
          return (T) viewModelCImpl.templateGroupViewViewModel();

          case 60: // ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragmentViewModel 
          return (T) new TemplateSettingsFragmentViewModel();

          case 61:
          return (T) viewModelCImpl.templatesFragmentViewModel();

          case 62:
          return (T) viewModelCImpl.temporaryLimitViewModel();

          // An id with no matching case is a programming error rather than bad input, so it throws
          // AssertionError instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityCImpl extends FakturaApp_HiltComponents.ActivityC {

    /**
     * This points to the root component and provides the application context module used by
     * getHiltInternalFactoryFactory.
     */
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The factory combines the application context, the set of view model keys this activity may
      // request, and a builder tied to this activity's retained component. As a result, view
      // models built through it share that retained component's scope rather than a new one for
      // each activity instance.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }
  }
}
