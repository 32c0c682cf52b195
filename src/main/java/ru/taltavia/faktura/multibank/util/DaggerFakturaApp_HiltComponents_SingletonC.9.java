package ru.taltavia.faktura.multibank.util;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import dagger.internal.Preconditions;
import ru.taltavia.faktura.multibank.map.MapFragment;
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragment;
import ru.taltavia.faktura.multibank.ui.fragment.FeedbackFragment;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragment;
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment;
import ru.taltavia.faktura.multibank.ui.fragment.ServicePaymentFragment;
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.CardInfoFragment;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitFragment;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragment;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements.PasswordRequirementsDialog;
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragment;
import ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment.CreditFormFragment;
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment.BBOWebViewFragment;
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolFragment;
import ru.taltavia.faktura.multibank.ui.fragment.filter_fragment.FilterFragment;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment.FpsCustomizationFragment;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragment;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.sbpay_account_management_fragment.FpsSbpayAccountManagementFragment;
import ru.taltavia.faktura.multibank.ui.fragment.get_services_by_address_fragment.GetServicesByAddressFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.detail_group_fragment.TemplateGroupPayFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditGroupSuccessBottomSheetDialog;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditTemplatesGroupFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment.GroupColorFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupBottomSheetDialog;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialog;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.GroupSettingsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment.PreFinalServiceListFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.TemplateGroupViewFragment;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyBonusesFragment;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyCategoriesFragment;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyFragment;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayCalculatorFragment;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.SimpleTextFragment;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.MoreFragment;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment.InfoFragment;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.PartnersFragment;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailFragment;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailGraphicFragment;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailNewFragment;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeFragment;
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragment;
import ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment.PdfLinkFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.LoanDetailFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductPage;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.SmsInformingFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseFragment;
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileFragment;
import ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrScannerFragment;
import ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragment;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSettingsBottomSheetDialog;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionDetailFragment;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionFragment;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionErrorFragment;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionsListFragment;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionsOkFragment;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.SubscriptionsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragment;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list.ChargeSubscriptionFragment;
import ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragment;

// Generated Hilt singleton component: fragment injection and the nested builders that create
// the view, fragment, activity and view model subcomponents.
public final class DaggerFakturaApp_HiltComponents_SingletonC extends FakturaApp_HiltComponents.SingletonC {
  /**
   * Self-reference, so that nested builders and components receive the root under the same name
   * they use for it. It always equals this.
   */
  private final DaggerFakturaApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Builder for the view-model scope. It keeps the ActivityRetainedCImpl it was created with, so
   * every view-model component it builds sits under that retained scope rather than a new one.
   */
  private static final class ViewModelCBuilder implements FakturaApp_HiltComponents.ViewModelC.Builder {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects null here with a NullPointerException, so a missing handle fails at the caller
      // that passed it instead of later at build time.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public FakturaApp_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException if savedStateHandle() was never called. The handle is the
      // only required input, so it must be set before build().
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      // Each call makes a new component. The builder keeps its handle, so building twice without
      // setting a new handle gives two components that share one SavedStateHandle.
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Builder for the activity scope. It carries the root and the retained component so the activity
   * component is a child of both.
   */
  private static final class ActivityCBuilder implements FakturaApp_HiltComponents.ActivityC.Builder {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected at set time with a NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public FakturaApp_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was not called first.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for views whose parent is the activity component, not a fragment. It needs the
   * activity component as well as its ancestors, so it can only come from an existing
   * ActivityCImpl.
   */
  private static final class ViewCBuilder implements FakturaApp_HiltComponents.ViewC.Builder {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Null is rejected at set time with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FakturaApp_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view() was not called before build().
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for views tied to a fragment. It holds all three ancestors, so it can only be created
   * once a FragmentCImpl exists for that fragment.
   */
  private static final class ViewWithFragmentCBuilder implements FakturaApp_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null is rejected at set time with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FakturaApp_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was not called before build().
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for the fragment scope. It sits between the activity component and the
   * view-with-fragment component in the chain of parents.
   */
  private static final class FragmentCBuilder implements FakturaApp_HiltComponents.FragmentC.Builder {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected at set time with a NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FakturaApp_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was not called before build().
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Component for a view inside a fragment. It keeps a reference to each ancestor component, from
   * the root down to the fragment.
   */
  private static final class ViewWithFragmentCImpl extends FakturaApp_HiltComponents.ViewWithFragmentC {
    /**
     * Self-reference, kept in the same form as singletonC in the root.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private ViewWithFragmentCImpl(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  private static final class FragmentCImpl extends FakturaApp_HiltComponents.FragmentC {

    private FragmentCImpl(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {
    }

    @Override
    public void injectBBOWebViewFragment(BBOWebViewFragment bBOWebViewFragment) {

    }

    @Override
    public void injectCardChangePinFragment(CardChangePinFragment cardChangePinFragment) {

    }

    @Override
    public void injectCardInfoFragment(CardInfoFragment cardInfoFragment) {

    }

    @Override
    public void injectCardLimitsFragment(CardLimitsFragment cardLimitsFragment) {

    }

    @Override
    public void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment) {

    }

    @Override
    public void injectChargePaymentFragment(ChargePaymentFragment chargePaymentFragment) {

    }

    @Override
    public void injectChargeSubscriptionFragment(ChargeSubscriptionFragment chargeSubscriptionFragment) {

    }

    @Override
    public void injectConfirmedPaymentFragment(ConfirmedPaymentFragment confirmedPaymentFragment) {

    }

    @Override
    public void injectCreateTemplateGroupFragment(CreateTemplateGroupFragment createTemplateGroupFragment) {

    }

    @Override
    public void injectCreditFormFragment(CreditFormFragment creditFormFragment) {

    }

    @Override
    public void injectCreditProductsFragment(CreditProductsFragment creditProductsFragment) {

    }

    @Override
    public void injectDeleteGroupBottomSheetDialog(DeleteGroupBottomSheetDialog deleteGroupBottomSheetDialog) {

    }

    @Override
    public void injectDeleteGroupSuccessBottomSheetDialog(DeleteGroupSuccessBottomSheetDialog deleteGroupSuccessBottomSheetDialog) {

    }

    @Override
    public void injectEditGroupSuccessBottomSheetDialog(EditGroupSuccessBottomSheetDialog editGroupSuccessBottomSheetDialog) {

    }

    @Override
    public void injectEditTemplatesGroupFragment(EditTemplatesGroupFragment editTemplatesGroupFragment) {

    }

    @Override
    public void injectFeedbackFragment(FeedbackFragment feedbackFragment) {

    }

    @Override
    public void injectFilterFragment(FilterFragment filterFragment) {

    }

    @Override
    public void injectFormFragment(FormFragment formFragment) {

    }

    @Override
    public void injectFpsCustomizationFragment(FpsCustomizationFragment fpsCustomizationFragment) {

    }

    @Override
    public void injectFpsFragment(FpsFragment fpsFragment) {

    }

    @Override
    public void injectFpsInstallBankFragment(FpsInstallBankFragment fpsInstallBankFragment) {

    }

    @Override
    public void injectFpsSbpayAccountManagementFragment(FpsSbpayAccountManagementFragment fpsSbpayAccountManagementFragment) {

    }

    @Override
    public void injectFreeDocDetailFragment(FreeDocDetailFragment freeDocDetailFragment) {

    }

    @Override
    public void injectFreeDocDetailGraphicFragment(FreeDocDetailGraphicFragment freeDocDetailGraphicFragment) {

    }

    @Override
    public void injectFreeDocDetailNewFragment(FreeDocDetailNewFragment freeDocDetailNewFragment) {

    }

    @Override
    public void injectFullCardDetailsFragment(FullCardDetailsFragment fullCardDetailsFragment) {

    }

    @Override
    public void injectGetServicesByAddressFragment(GetServicesByAddressFragment getServicesByAddressFragment) {

    }

    @Override
    public void injectGroupColorFragment(GroupColorFragment groupColorFragment) {

    }

    @Override
    public void injectGroupPaymentFragment(GroupPaymentFragment groupPaymentFragment) {

    }

    @Override
    public void injectGroupSettingsFragment(GroupSettingsFragment groupSettingsFragment) {

    }

    @Override
    public void injectInfoFragment(InfoFragment infoFragment) {

    }

    @Override
    public void injectLoanDetailFragment(LoanDetailFragment loanDetailFragment) {

    }

    @Override
    public void injectLoyaltyBonusesFragment(LoyaltyBonusesFragment loyaltyBonusesFragment) {

    }

    @Override
    public void injectLoyaltyCategoriesFragment(LoyaltyCategoriesFragment loyaltyCategoriesFragment) {

    }

    @Override
    public void injectLoyaltyFragment(LoyaltyFragment loyaltyFragment) {

    }

    @Override
    public void injectMainPageFragment(MainPageFragment mainPageFragment) {

    }

    @Override
    public void injectMapFragment(MapFragment mapFragment) {

    }

    @Override
    public void injectMoneyForPaydayCalculatorFragment(MoneyForPaydayCalculatorFragment moneyForPaydayCalculatorFragment) {

    }

    @Override
    public void injectMoreFragment(MoreFragment moreFragment) {

    }

    @Override
    public void injectNotificationsFragment(NotificationsFragment notificationsFragment) {

    }

    @Override
    public void injectPartnersFragment(PartnersFragment partnersFragment) {

    }

    @Override
    public void injectPasswordRequirementsDialog(PasswordRequirementsDialog passwordRequirementsDialog) {

    }

    @Override
    public void injectPayByQrCodeFragment(PayByQrCodeFragment payByQrCodeFragment) {

    }

    @Override
    public void injectPaymentsWithTemplatesFragment(PaymentsWithTemplatesFragment paymentsWithTemplatesFragment) {

    }

    @Override
    public void injectPdfLinkFragment(PdfLinkFragment pdfLinkFragment) {

    }

    @Override
    public void injectPreFinalServiceListFragment(PreFinalServiceListFragment preFinalServiceListFragment) {

    }

    @Override
    public void injectProductDetailFragment(ProductDetailFragment productDetailFragment) {

    }

    @Override
    public void injectProductPage(ProductPage productPage) {

    }

    @Override
    public void injectProductShowcaseFragment(ProductShowcaseFragment productShowcaseFragment) {

    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {

    }

    @Override
    public void injectQrScannerFragment(QrScannerFragment qrScannerFragment) {

    }

    @Override
    public void injectRegularPayFragment(RegularPayFragment regularPayFragment) {

    }

    @Override
    public void injectSbpSettingsBottomSheetDialog(SbpSettingsBottomSheetDialog sbpSettingsBottomSheetDialog) {

    }

    @Override
    public void injectSbpSubscriptionDetailFragment(SbpSubscriptionDetailFragment sbpSubscriptionDetailFragment) {

    }

    @Override
    public void injectSbpSubscriptionFragment(SbpSubscriptionFragment sbpSubscriptionFragment) {

    }

    @Override
    public void injectServicePaymentFragment(ServicePaymentFragment servicePaymentFragment) {

    }

    @Override
    public void injectSimpleTextFragment(SimpleTextFragment simpleTextFragment) {

    }

    @Override
    public void injectSmsInformingFragment(SmsInformingFragment smsInformingFragment) {

    }

    @Override
    public void injectStatementFragment(StatementFragment statementFragment) {

    }

    @Override
    public void injectSubscriptionErrorFragment(SubscriptionErrorFragment subscriptionErrorFragment) {

    }

    @Override
    public void injectSubscriptionsFragment(SubscriptionsFragment subscriptionsFragment) {

    }

    @Override
    public void injectSubscriptionsListFragment(SubscriptionsListFragment subscriptionsListFragment) {

    }

    @Override
    public void injectSubscriptionsOkFragment(SubscriptionsOkFragment subscriptionsOkFragment) {

    }

    @Override
    public void injectSynchronizeFcontrolFragment(SynchronizeFcontrolFragment synchronizeFcontrolFragment) {

    }

    @Override
    public void injectTemplateGroupPayFragment(TemplateGroupPayFragment templateGroupPayFragment) {

    }

    @Override
    public void injectTemplateGroupViewFragment(TemplateGroupViewFragment templateGroupViewFragment) {

    }

    @Override
    public void injectTemplateSettingsFragment(TemplateSettingsFragment templateSettingsFragment) {

    }

    @Override
    public void injectTemplatesFragment(TemplatesFragment templatesFragment) {

    }

    @Override
    public void injectTemporaryLimitFragment(TemporaryLimitFragment temporaryLimitFragment) {

    }
  }
}
