/*
 * Declares the dependency-injection component tree for the application as nested Dagger
 * components, running from the application-wide singleton root down to activity, fragment, view,
 * ViewModel and service scopes. SingletonC is the only @Component; every other nested class is a
 * @Subcomponent, reached through one of the builder modules at the bottom. Each builder module
 * names one subcomponent as a child of whatever component installs it and binds that child's
 * Builder to the matching Hilt builder interface. Child scopes see their parents' bindings but not
 * their siblings'. The injector and entry-point interfaces on each component decide which Android
 * classes it can inject and what Hilt's component managers can pull out of it at runtime.
 */
package ru.taltavia.faktura.multibank.util;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import ru.taltavia.faktura.multibank.map.MapFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.map.MapFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.network.ApiDaggerModule;
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.activity.MainActivity_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.activity.base_activity.BaseActivityHiltViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.AbstractFinancesFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.FeedbackFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.FeedbackFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.ServicePaymentFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.CardInfoFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements.PasswordRequirementDialogViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements.PasswordRequirementsDialog_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment.CreditFormFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment.CreditFormFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.end_fragment.BBOEndFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.sign_fragment.BBOSignFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment.BBOTimerFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment.BBOTimerFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment.BBOWebVIewFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment.BBOWebViewFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.filter_fragment.FilterFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.filter_fragment.FilterFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.FinancesFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment.FpsCustomizationFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.sbpay_account_management_fragment.FpsSbpayAccountManagementFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.get_services_by_address_fragment.GetServicesByAddressFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.get_services_by_address_fragment.GetServicesByAddressFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.detail_group_fragment.TemplateGroupPayFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.detail_group_fragment.TemplateGroupPayViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditGroupSuccessBottomSheetDialogViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditGroupSuccessBottomSheetDialog_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditTemplatesGroupFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditTemplatesGroupFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment.GroupColorFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment.GroupColorFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupBottomSheetDialogViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupBottomSheetDialog_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialogViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialog_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.GroupSettingsFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.GroupSettingsFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment.PreFinalServiceListFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment.PreFinalServiceListFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.TemplateGroupViewFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.TemplateGroupViewViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.CategoriesViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyBonusesFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyCategoriesFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment.MainPageFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayCalculatorFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.SimpleTextFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.SimpleTextViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.MoreFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.MoreFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment.AboutBankFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment.AboutBankFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment.InfoFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment.InfoFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.PartnersFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.PartnersFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailGraphicFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailNewFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailNewViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment.PdfLinkFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment.PdfLinkViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.LoanDetailFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductPage_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.SmsInformingFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.SmsInformingFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileFragmentHiltViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrScannerFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrScannerFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSettingsBottomSheetDialog_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSettingsViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionDetailFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionDetailViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionsListViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionErrorFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionErrorViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionsListFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionsOkFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.SubscriptionsFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.SubscriptionsFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list.ChargeSubscriptionFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list.ChargeSubscriptionViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragment_GeneratedInjector;
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragmentViewModel_HiltModules;
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragment_GeneratedInjector;

/**
 * Serves only as a holder: every component and module is a nested type here. A component's place
 * in the tree comes from which builder module lists it, not from the order or nesting of these
 * declarations. For example, a fragment is reached through a chain: SingletonC builds
 * ActivityRetainedC, that builds ActivityC for the host activity, that builds FragmentC, and the
 * fragment's injector method on FragmentC fills its fields.
 */
public final class FakturaApp_HiltComponents {
  /**
   * Private so the holder is never instantiated; only the nested annotated types are used.
   */
  private FakturaApp_HiltComponents() {
  }

  /**
   * Leaf scope for views created with a fragment-aware context. It is a child of FragmentC because
   * only FragmentC installs ViewWithFragmentCBuilderModule. It declares no modules of its own, so
   * every binding such a view sees comes from the fragment, activity, retained and singleton
   * scopes above it, plus what its builder supplies.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger implements this builder. ViewWithFragmentCBuilderModule binds it to
     * ViewWithFragmentComponentBuilder, which is the type the
     * ViewWithFragmentComponentBuilderEntryPoint on FragmentC hands to view component managers.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-fragment scope, a child of ActivityC through FragmentCBuilderModule. Each
   * X_GeneratedInjector it implements adds an inject method for one fragment or dialog class, so a
   * fragment whose injector is absent from this list has no inject method here and cannot be
   * injected through this component. DefaultViewModelFactories.FragmentEntryPoint lets the
   * fragment obtain the Hilt ViewModel factory. The ViewWithFragment builder entry point lets
   * views created under this fragment build their own child component, which is why
   * ViewWithFragmentCBuilderModule is installed here and nowhere else.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent, MapFragment_GeneratedInjector, AbstractFinancesFragment_GeneratedInjector,
      CardChangePinFragment_GeneratedInjector, FeedbackFragment_GeneratedInjector, FormFragment_GeneratedInjector,
      MainPageFragment_GeneratedInjector, ServicePaymentFragment_GeneratedInjector,
      CardInfoFragment_GeneratedInjector, CardLimitsFragment_GeneratedInjector,
      TemporaryLimitFragment_GeneratedInjector, ChangePasswordFragment_GeneratedInjector,
      PasswordRequirementsDialog_GeneratedInjector, ConfirmedPaymentFragment_GeneratedInjector,
      CreditFormFragment_GeneratedInjector, CreditProductsFragment_GeneratedInjector,
      BBOEndFragment_GeneratedInjector, BBOSignFragment_GeneratedInjector,
      BBOTimerFragment_GeneratedInjector, BBOWebViewFragment_GeneratedInjector,
      SynchronizeFcontrolFragment_GeneratedInjector, FilterFragment_GeneratedInjector,
      FpsFragment_GeneratedInjector, FpsCustomizationFragment_GeneratedInjector,
      FpsInstallBankFragment_GeneratedInjector,
      FpsSbpayAccountManagementFragment_GeneratedInjector,
      GetServicesByAddressFragment_GeneratedInjector,
      CreateTemplateGroupFragment_GeneratedInjector, TemplateGroupPayFragment_GeneratedInjector,
      EditGroupSuccessBottomSheetDialog_GeneratedInjector,
      EditTemplatesGroupFragment_GeneratedInjector, GroupColorFragment_GeneratedInjector,
      DeleteGroupBottomSheetDialog_GeneratedInjector,
      DeleteGroupSuccessBottomSheetDialog_GeneratedInjector, GroupSettingsFragment_GeneratedInjector,
      PreFinalServiceListFragment_GeneratedInjector, GroupPaymentFragment_GeneratedInjector,
      TemplateGroupViewFragment_GeneratedInjector, LoyaltyBonusesFragment_GeneratedInjector,
      LoyaltyCategoriesFragment_GeneratedInjector, LoyaltyFragment_GeneratedInjector,
      MoneyForPaydayCalculatorFragment_GeneratedInjector, SimpleTextFragment_GeneratedInjector,
      MoreFragment_GeneratedInjector, AboutBankFragment_GeneratedInjector,
      InfoFragment_GeneratedInjector, PartnersFragment_GeneratedInjector,
      FreeDocDetailFragment_GeneratedInjector, FreeDocDetailGraphicFragment_GeneratedInjector,
      FreeDocDetailNewFragment_GeneratedInjector, NotificationsFragment_GeneratedInjector,
      PayByQrCodeFragment_GeneratedInjector, PaymentsWithTemplatesFragment_GeneratedInjector,
      PdfLinkFragment_GeneratedInjector, LoanDetailFragment_GeneratedInjector,
      ProductDetailFragment_GeneratedInjector, ProductPage_GeneratedInjector,
      FullCardDetailsFragment_GeneratedInjector, SmsInformingFragment_GeneratedInjector,
      StatementFragment_GeneratedInjector, ProductShowcaseFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector, QrScannerFragment_GeneratedInjector,
      RegularPayFragment_GeneratedInjector, SbpSettingsBottomSheetDialog_GeneratedInjector,
      SbpSubscriptionDetailFragment_GeneratedInjector, SbpSubscriptionFragment_GeneratedInjector,
      SubscriptionErrorFragment_GeneratedInjector, SubscriptionsListFragment_GeneratedInjector,
      SubscriptionsOkFragment_GeneratedInjector, SubscriptionsFragment_GeneratedInjector,
      ChargePaymentFragment_GeneratedInjector, ChargeSubscriptionFragment_GeneratedInjector,
      TemplateSettingsFragment_GeneratedInjector, TemplatesFragment_GeneratedInjector {
    // The Hilt fragment component manager obtains this builder through
    // FragmentComponentBuilderEntryPoint on ActivityC, passes it the fragment, and builds one
    // FragmentC per fragment instance. Two fragments in the same activity therefore share
    // activity-scoped bindings but not fragment-scoped ones.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View scope for views whose context is the activity itself. It is a child of ActivityC via
   * ViewCBuilderModule, unlike ViewWithFragmentC, which hangs below a fragment. It installs no
   * modules, so its bindings come from ActivityC and the scopes above it, plus what its builder
   * supplies.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound as ViewComponentBuilder and exposed to views through
     * ViewComponentManager.ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * ViewModel scope, a child of ActivityRetainedC through ViewModelCBuilderModule, and so a
   * sibling of ActivityC. ViewModels here can use retained and singleton bindings but nothing
   * bound only in the activity, fragment or view scopes. Each BindsModule contributes one
   * ViewModel's creation binding, and HiltWrapper_HiltViewModelFactory_ViewModelModule together
   * with ViewModelFactoriesEntryPoint exposes the collected bindings to HiltViewModelFactory.
   * Every ViewModel whose BindsModule is listed here also has its KeyModule listed in
   * ActivityRetainedC, so keep the two lists matched when adding or removing a ViewModel.
   */
  @Subcomponent(
      modules = {
          AboutBankFragmentViewModel_HiltModules.BindsModule.class,
          BBOTimerFragmentViewModel_HiltModules.BindsModule.class,
          BBOWebVIewFragmentViewModel_HiltModules.BindsModule.class,
          BaseActivityHiltViewModel_HiltModules.BindsModule.class,
          CardChangePinFragmentViewModel_HiltModules.BindsModule.class,
          CardLimitsViewModel_HiltModules.BindsModule.class,
          CategoriesViewModel_HiltModules.BindsModule.class,
          ChangePasswordFragmentViewModel_HiltModules.BindsModule.class,
          ChargePaymentFragmentViewModel_HiltModules.BindsModule.class,
          ChargeSubscriptionViewModel_HiltModules.BindsModule.class,
          ConfirmedPaymentFragmentViewModel_HiltModules.BindsModule.class,
          CreateTemplateGroupFragmentViewModel_HiltModules.BindsModule.class,
          CreditFormFragmentViewModel_HiltModules.BindsModule.class,
          CreditProductsFragmentViewModel_HiltModules.BindsModule.class,
          DeleteGroupBottomSheetDialogViewModel_HiltModules.BindsModule.class,
          DeleteGroupSuccessBottomSheetDialogViewModel_HiltModules.BindsModule.class,
          EditGroupSuccessBottomSheetDialogViewModel_HiltModules.BindsModule.class,
          EditTemplatesGroupFragmentViewModel_HiltModules.BindsModule.class,
          FeedbackFragmentViewModel_HiltModules.BindsModule.class,
          FilterFragmentViewModel_HiltModules.BindsModule.class,
          FinancesFragmentViewModel_HiltModules.BindsModule.class,
          FormFragmentViewModel_HiltModules.BindsModule.class,
          FpsInstallBankFragmentViewModel_HiltModules.BindsModule.class,
          FpsViewModel_HiltModules.BindsModule.class,
          FreeDocDetailNewViewModel_HiltModules.BindsModule.class,
          FreeDocDetailViewModel_HiltModules.BindsModule.class,
          FullCardDetailsFragmentViewModel_HiltModules.BindsModule.class,
          GetServicesByAddressFragmentViewModel_HiltModules.BindsModule.class,
          GroupColorFragmentViewModel_HiltModules.BindsModule.class,
          GroupPaymentFragmentViewModel_HiltModules.BindsModule.class,
          GroupSettingsFragmentViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InfoFragmentViewModel_HiltModules.BindsModule.class,
          LoyaltyViewModel_HiltModules.BindsModule.class,
          MainPageFragmentViewModel_HiltModules.BindsModule.class,
          MapFragmentViewModel_HiltModules.BindsModule.class,
          MoneyForPaydayViewModel_HiltModules.BindsModule.class,
          MoreFragmentViewModel_HiltModules.BindsModule.class,
          NotificationsFragmentViewModel_HiltModules.BindsModule.class,
          PartnersFragmentViewModel_HiltModules.BindsModule.class,
          PasswordRequirementDialogViewModel_HiltModules.BindsModule.class,
          PayByQrCodeViewModel_HiltModules.BindsModule.class,
          PaymentsWithTemplatesFragmentViewModel_HiltModules.BindsModule.class,
          PdfLinkViewModel_HiltModules.BindsModule.class,
          PreFinalServiceListFragmentViewModel_HiltModules.BindsModule.class,
          ProductDetailViewModel_HiltModules.BindsModule.class,
          ProductShowcaseViewModel_HiltModules.BindsModule.class,
          ProfileFragmentHiltViewModel_HiltModules.BindsModule.class,
          QrScannerFragmentViewModel_HiltModules.BindsModule.class,
          RegularPayFragmentViewModel_HiltModules.BindsModule.class,
          SbpSettingsViewModel_HiltModules.BindsModule.class,
          SbpSubscriptionDetailViewModel_HiltModules.BindsModule.class,
          SbpSubscriptionsListViewModel_HiltModules.BindsModule.class,
          SimpleTextViewModel_HiltModules.BindsModule.class,
          SmsInformingFragmentViewModel_HiltModules.BindsModule.class,
          StatementFragmentViewModel_HiltModules.BindsModule.class,
          SubscriptionErrorViewModel_HiltModules.BindsModule.class,
          SubscriptionsFragmentViewModel_HiltModules.BindsModule.class,
          SynchronizeFcontrolViewModel_HiltModules.BindsModule.class,
          TemplateGroupPayViewModel_HiltModules.BindsModule.class,
          TemplateGroupViewViewModel_HiltModules.BindsModule.class,
          TemplateSettingsFragmentViewModel_HiltModules.BindsModule.class,
          TemplatesFragmentViewModel_HiltModules.BindsModule.class,
          TemporaryLimitViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // HiltViewModelFactory builds a fresh ViewModelC through this builder for each ViewModel it
    // creates. As a result, ViewModel-scoped bindings are never shared between two ViewModels,
    // even when both belong to the same screen.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity scope, a child of ActivityRetainedC through ActivityCBuilderModule. It installs
   * the builder modules for FragmentC and ViewC, so both are created from here.
   * HiltWrapper_ActivityModule and the default ViewModel factories module add the activity-level
   * bindings that the ActivityEntryPoint and the activity creator entry point expose. Only
   * BaseActivity and MainActivity have injectors on it; an activity not listed has no inject
   * method here.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
      BaseActivity_GeneratedInjector, MainActivity_GeneratedInjector {
    // ActivityComponentManager reaches this builder through the ActivityComponentBuilderEntryPoint
    // on ActivityRetainedC, gives it the activity, and builds one ActivityC per activity instance.
    // A recreated activity gets a new ActivityC under the same retained parent, so anything
    // activity-scoped is rebuilt on rotation.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Scope that outlives configuration changes of one activity. It is a child of SingletonC via
   * ActivityRetainedCBuilderModule and the parent of both ActivityC and ViewModelC. Together, the
   * KeyModule entries tell the Hilt factory which ViewModel classes it handles; a ViewModel with a
   * BindsModule in ViewModelC but no KeyModule here would not be recognised by that factory.
   * HiltWrapper_ActivityRetainedComponentManager_LifecycleModule supplies the retained lifecycle
   * exposed by the lifecycle entry point. Module order in this array carries no meaning, so the
   * two builder modules placed among the key modules behave the same anywhere in it.
   */
  @Subcomponent(
      modules = {
          AboutBankFragmentViewModel_HiltModules.KeyModule.class,
          BBOTimerFragmentViewModel_HiltModules.KeyModule.class,
          BBOWebVIewFragmentViewModel_HiltModules.KeyModule.class,
          BaseActivityHiltViewModel_HiltModules.KeyModule.class,
          CardChangePinFragmentViewModel_HiltModules.KeyModule.class,
          CardLimitsViewModel_HiltModules.KeyModule.class,
          CategoriesViewModel_HiltModules.KeyModule.class,
          ChangePasswordFragmentViewModel_HiltModules.KeyModule.class,
          ChargePaymentFragmentViewModel_HiltModules.KeyModule.class,
          ChargeSubscriptionViewModel_HiltModules.KeyModule.class,
          ConfirmedPaymentFragmentViewModel_HiltModules.KeyModule.class,
          CreateTemplateGroupFragmentViewModel_HiltModules.KeyModule.class,
          CreditFormFragmentViewModel_HiltModules.KeyModule.class,
          CreditProductsFragmentViewModel_HiltModules.KeyModule.class,
          DeleteGroupBottomSheetDialogViewModel_HiltModules.KeyModule.class,
          DeleteGroupSuccessBottomSheetDialogViewModel_HiltModules.KeyModule.class,
          EditGroupSuccessBottomSheetDialogViewModel_HiltModules.KeyModule.class,
          EditTemplatesGroupFragmentViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          FeedbackFragmentViewModel_HiltModules.KeyModule.class,
          FilterFragmentViewModel_HiltModules.KeyModule.class,
          FinancesFragmentViewModel_HiltModules.KeyModule.class,
          FormFragmentViewModel_HiltModules.KeyModule.class,
          FpsInstallBankFragmentViewModel_HiltModules.KeyModule.class,
          FpsViewModel_HiltModules.KeyModule.class,
          FreeDocDetailNewViewModel_HiltModules.KeyModule.class,
          FreeDocDetailViewModel_HiltModules.KeyModule.class,
          FullCardDetailsFragmentViewModel_HiltModules.KeyModule.class,
          GetServicesByAddressFragmentViewModel_HiltModules.KeyModule.class,
          GroupColorFragmentViewModel_HiltModules.KeyModule.class,
          GroupPaymentFragmentViewModel_HiltModules.KeyModule.class,
          GroupSettingsFragmentViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          InfoFragmentViewModel_HiltModules.KeyModule.class,
          LoyaltyViewModel_HiltModules.KeyModule.class,
          MainPageFragmentViewModel_HiltModules.KeyModule.class,
          MapFragmentViewModel_HiltModules.KeyModule.class,
          MoneyForPaydayViewModel_HiltModules.KeyModule.class,
          MoreFragmentViewModel_HiltModules.KeyModule.class,
          NotificationsFragmentViewModel_HiltModules.KeyModule.class,
          PartnersFragmentViewModel_HiltModules.KeyModule.class,
          PasswordRequirementDialogViewModel_HiltModules.KeyModule.class,
          PayByQrCodeViewModel_HiltModules.KeyModule.class,
          PaymentsWithTemplatesFragmentViewModel_HiltModules.KeyModule.class,
          PdfLinkViewModel_HiltModules.KeyModule.class,
          PreFinalServiceListFragmentViewModel_HiltModules.KeyModule.class,
          ProductDetailViewModel_HiltModules.KeyModule.class,
          ProductShowcaseViewModel_HiltModules.KeyModule.class,
          ProfileFragmentHiltViewModel_HiltModules.KeyModule.class,
          QrScannerFragmentViewModel_HiltModules.KeyModule.class,
          RegularPayFragmentViewModel_HiltModules.KeyModule.class,
          SbpSettingsViewModel_HiltModules.KeyModule.class,
          SbpSubscriptionDetailViewModel_HiltModules.KeyModule.class,
          SbpSubscriptionsListViewModel_HiltModules.KeyModule.class,
          SimpleTextViewModel_HiltModules.KeyModule.class,
          SmsInformingFragmentViewModel_HiltModules.KeyModule.class,
          StatementFragmentViewModel_HiltModules.KeyModule.class,
          SubscriptionErrorViewModel_HiltModules.KeyModule.class,
          SubscriptionsFragmentViewModel_HiltModules.KeyModule.class,
          SynchronizeFcontrolViewModel_HiltModules.KeyModule.class,
          TemplateGroupPayViewModel_HiltModules.KeyModule.class,
          TemplateGroupViewViewModel_HiltModules.KeyModule.class,
          TemplateSettingsFragmentViewModel_HiltModules.KeyModule.class,
          TemplatesFragmentViewModel_HiltModules.KeyModule.class,
          TemporaryLimitViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Built through the retained builder entry point on SingletonC. The activity's component
    // manager keeps one ActivityRetainedC for an activity across its configuration changes and
    // asks it for each new ActivityC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-service scope, a child of SingletonC through ServiceCBuilderModule, and a sibling of
   * ActivityRetainedC. It installs no modules and carries no service injectors, so besides what
   * its builder supplies, every binding it offers comes from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * ServiceComponentManager obtains this builder through ServiceComponentBuilderEntryPoint on
     * SingletonC and builds one ServiceC per service instance.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Singleton
  @Component(
      modules = {
          ApiDaggerModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  public abstract static class SingletonC implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      GeneratedComponent, FakturaApp_GeneratedInjector {
  }

  /**
   * Installing this module makes ViewWithFragmentC a child of whichever component includes it,
   * which here is FragmentC. Its bind method lets code ask for the Hilt builder interface and
   * receive ViewWithFragmentC.Builder.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Listed only in ActivityC's modules, which places FragmentC directly under the activity scope.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentBuilderEntryPoint return FragmentComponentBuilder while Dagger
     * supplies FragmentC.Builder behind it.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Listed only in ActivityC, so ViewC shares the activity as its parent with FragmentC.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps the Hilt ViewComponentBuilder to ViewC.Builder so that ViewComponentBuilderEntryPoint
     * has something to return.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ViewModelC is built under the retained scope rather
   * than under ActivityC, which keeps it usable after the activity is recreated.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * The binding HiltViewModelFactory relies on to start a ViewModelC. Without it,
     * ViewModelComponentBuilder would be unbound for anything in ActivityRetainedC or its children
     * that requests it.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes ActivityC a child of the retained scope.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Binds ActivityComponentBuilder, the type returned by ActivityComponentBuilderEntryPoint on
     * ActivityRetainedC, to ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC a direct child of the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Provides the ActivityRetainedComponentBuilder that SingletonC exposes through its retained
     * builder entry point.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ServiceC a direct child of the root alongside
   * ActivityRetainedC.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Backs ServiceComponentBuilderEntryPoint on SingletonC with ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
