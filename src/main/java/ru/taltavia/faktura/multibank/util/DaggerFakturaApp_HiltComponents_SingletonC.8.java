package ru.taltavia.faktura.multibank.util;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import java.util.Set;
import ru.taltavia.faktura.multibank.map.MapFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity;
import ru.taltavia.faktura.multibank.ui.activity.MainActivity;
import ru.taltavia.faktura.multibank.ui.activity.base_activity.BaseActivityHiltViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.AbstractFinancesFragment;
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.FeedbackFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements.PasswordRequirementDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment.CreditFormFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.end_fragment.BBOEndFragment;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.sign_fragment.BBOSignFragment;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment.BBOTimerFragment;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment.BBOTimerFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment.BBOWebVIewFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.filter_fragment.FilterFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.FinancesFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.get_services_by_address_fragment.GetServicesByAddressFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.detail_group_fragment.TemplateGroupPayViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditGroupSuccessBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditTemplatesGroupFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment.GroupColorFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.GroupSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment.PreFinalServiceListFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.TemplateGroupViewViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.CategoriesViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment.MainPageFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.SimpleTextViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.MoreFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment.AboutBankFragment;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment.AboutBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment.InfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.PartnersFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailNewViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment.PdfLinkViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.SmsInformingFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileFragmentHiltViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrScannerFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionsListViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionErrorViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.SubscriptionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list.ChargeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Root of the component tree. Each nested component keeps final references to this root and to its
 * own parents. The root keeps none to its children, so references only point from narrow scopes
 * toward wide ones.
 */
public final class DaggerFakturaApp_HiltComponents_SingletonC extends FakturaApp_HiltComponents.SingletonC {
  /**
   * Kept as a named field so every nested component gets this same root instance through its
   * constructor.
   */
  private final DaggerFakturaApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Component for a single fragment. Its root, retained-activity and activity parents are fixed at
   * construction and never reassigned.
   */
  private static final class FragmentCImpl extends FakturaApp_HiltComponents.FragmentC {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self reference handed to child builders, so views attached to this fragment all see this one
     * fragment component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Parents are stored as given, with no null check. They must come from one chain: the activity
     * component built under the retained component, which was built under this root.
     */
    private FragmentCImpl(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity so a fragment and its host activity share one key set and one
      // source of view model components. The object returned is still new on each call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // All four ancestors are passed, in the order root, retained, activity, fragment. This lets
      // a view built inside this fragment reach any wider scope.
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Member injection for this fragment sets nothing. The method still has to exist because the
     * parent type declares it.
     */
    @Override
    public void injectAboutBankFragment(AboutBankFragment aboutBankFragment) {
    }

    /**
     * Sets no members, like the other fragment injections here.
     */
    @Override
    public void injectAbstractFinancesFragment(
        AbstractFinancesFragment abstractFinancesFragment) {
    }

    /**
     * Sets no members.
     */
    @Override
    public void injectBBOEndFragment(BBOEndFragment bBOEndFragment) {
    }

    /**
     * Sets no members.
     */
    @Override
    public void injectBBOSignFragment(BBOSignFragment bBOSignFragment) {
    }

    /**
     * Sets no members, even though this fragment's view model key is listed in the activity's key
     * set. View model lookup goes through the factory, not through this method.
     */
    @Override
    public void injectBBOTimerFragment(BBOTimerFragment bBOTimerFragment) {
    }
  }

  /**
   * Component for a single activity. It builds the view model factory and the components for its
   * fragments and views.
   */
  private static final class ActivityCImpl extends FakturaApp_HiltComponents.ActivityC {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed as the direct parent to fragment and view builders.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * Only the root and retained-activity parents are stored. Anything built later under this
     * activity reaches them through this instance.
     */
    private ActivityCImpl(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, MainActivity mainActivity) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Sets no members. The override exists because the parent type declares it.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Sets no members, like the other activity injection here.
     */
    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The key set and a new ViewModelCBuilder go to the factory on every call, so each call
      // returns a distinct factory object. View model components are built under the
      // retained-activity component, not this activity component, so they stay with a scope that
      // outlives a configuration change rather than with one activity instance.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Each string is the key of one view model. Hilt's factory creates a view model only when
      // its key is in this set; a class left out falls back to the default factory. The 63 keys
      // are in ASCII order of class name, so BBOTimer and BBOWebVIew sort before BaseActivity
      // because upper case comes first; a new entry goes where its name sorts. ImmutableSet keeps
      // this order, drops duplicate strings and throws NullPointerException if any provide()
      // returns null. A new set is built on each call.
      return ImmutableSet.<String>of(AboutBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BBOTimerFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BBOWebVIewFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BaseActivityHiltViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CardChangePinFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CardLimitsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CategoriesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChangePasswordFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChargePaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChargeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConfirmedPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreateTemplateGroupFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreditFormFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreditProductsFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeleteGroupBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeleteGroupSuccessBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditGroupSuccessBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditTemplatesGroupFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FeedbackFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FilterFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FinancesFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FormFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FpsInstallBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FpsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FreeDocDetailNewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FreeDocDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FullCardDetailsFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GetServicesByAddressFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GroupColorFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GroupPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GroupSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoyaltyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainPageFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MapFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MoneyForPaydayViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MoreFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotificationsFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PartnersFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PasswordRequirementDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PayByQrCodeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentsWithTemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PdfLinkViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PreFinalServiceListFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductShowcaseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileFragmentHiltViewModel_HiltModules_KeyModule_ProvideFactory.provide(), QrScannerFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RegularPayFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SbpSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SbpSubscriptionDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SbpSubscriptionsListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SimpleTextViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SmsInformingFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StatementFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SubscriptionErrorViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SubscriptionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SynchronizeFcontrolViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TemplateGroupPayViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TemplateGroupViewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TemplateSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TemporaryLimitViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Same parents as the builder given to the factory. The activity component itself is left
      // out, so view models cannot depend on activity-scoped objects.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components receive this activity as their direct parent. A new builder is
      // returned on each call.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // For views outside any fragment; the activity is their nearest parent. Views inside a
      // fragment go through the fragment's view-with-fragment builder instead.
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Component for a view not tied to a fragment. Here it only holds its three parents.
   */
  private static final class ViewCImpl extends FakturaApp_HiltComponents.ViewC {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    /**
     * Parents are stored as given. The activity component must belong to the same retained
     * component and root passed alongside it.
     */
    private ViewCImpl(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }
}
