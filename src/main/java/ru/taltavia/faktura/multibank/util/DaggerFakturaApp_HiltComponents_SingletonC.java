/*
 * Builds the app's dependency graph for Hilt: a root component that lazily creates and caches
 * shared interactors, executors, repositories and network APIs, and a tree of nested components
 * for retained activities, activities, fragments, views, services and view models. The root comes
 * from Builder, and its initialize fills every shared binding with a DoubleCheck-cached provider
 * keyed by an integer id. Each nested component is made by its own builder from references to its
 * parents. A view model is requested through ActivityCImpl.getHiltInternalFactoryFactory, which
 * pairs the allowed key set with a ViewModelCBuilder. Each ViewModelCImpl then maps class names to
 * uncached providers that build a new view model per request, while pulling shared state from the
 * root's cached providers. Several view models therefore hold the same interactor objects, but the
 * repositories built inside ViewModelCImpl are new on every call.
 */
package ru.taltavia.faktura.multibank.util;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import retrofit2.Retrofit;
import ru.taltavia.faktura.multibank.executor.ClearLiveDataCacheInteractor;
import ru.taltavia.faktura.multibank.executor.finance.GetFinancesExecutor;
import ru.taltavia.faktura.multibank.executor.group_payment.ClearGroupPaymentCacheExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetApplicationOnMainExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetChargesExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetStoriesExecutor;
import ru.taltavia.faktura.multibank.executor.main_page.GetTemplatesExecutor;
import ru.taltavia.faktura.multibank.executor.product_detail.sms_informing.SmsInformingExecutor;
import ru.taltavia.faktura.multibank.map.MapFragment;
import ru.taltavia.faktura.multibank.map.MapFragmentViewModel;
import ru.taltavia.faktura.multibank.map.MapFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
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
import ru.taltavia.faktura.multibank.network.ApiDaggerModule_GetApiFileFactory;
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
import ru.taltavia.faktura.multibank.network.frame_call_point.FrameCallPointRepository;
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
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity;
import ru.taltavia.faktura.multibank.ui.activity.MainActivity;
import ru.taltavia.faktura.multibank.ui.activity.base_activity.BaseActivityHiltViewModel;
import ru.taltavia.faktura.multibank.ui.activity.base_activity.BaseActivityHiltViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.AbstractFinancesFragment;
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragment;
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.CardChangePinRepository;
import ru.taltavia.faktura.multibank.ui.fragment.FeedbackFragment;
import ru.taltavia.faktura.multibank.ui.fragment.FeedbackFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.FeedbackFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragment;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment;
import ru.taltavia.faktura.multibank.ui.fragment.ServicePaymentFragment;
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.CardInfoFragment;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.UpdatedTemporaryLimitsInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitFragment;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragment;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragmentRepository;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements.PasswordRequirementDialogViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements.PasswordRequirementDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements.PasswordRequirementsDialog;
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragment;
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment.CreditFormFragment;
import ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment.CreditFormFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment.CreditFormFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsRepository;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.end_fragment.BBOEndFragment;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.sign_fragment.BBOSignFragment;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment.BBOTimerFragment;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment.BBOTimerFragmentRepository;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment.BBOTimerFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment.BBOTimerFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment.BBOWebVIewFragmentRepository;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment.BBOWebVIewFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment.BBOWebVIewFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment.BBOWebViewFragment;
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.FcontrolRepository;
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolFragment;
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.filter_fragment.FilterFragment;
import ru.taltavia.faktura.multibank.ui.fragment.filter_fragment.FilterFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.filter_fragment.FilterFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.FinancesFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.FinancesFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsCheckFramosIncidentsExecutor;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment.FpsCustomizationFragment;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragment;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.sbpay_account_management_fragment.FpsSbpayAccountManagementFragment;
import ru.taltavia.faktura.multibank.ui.fragment.get_services_by_address_fragment.GetServicesByAddressFragment;
import ru.taltavia.faktura.multibank.ui.fragment.get_services_by_address_fragment.GetServicesByAddressFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.get_services_by_address_fragment.GetServicesByAddressFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.DeleteGroupInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.GroupHasBeenEditedInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.PreFinalSelectedGroupInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SelectedGroupInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupsListInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.TemplateGroupRepository;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.detail_group_fragment.TemplateGroupPayFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.detail_group_fragment.TemplateGroupPayViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.detail_group_fragment.TemplateGroupPayViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditGroupSuccessBottomSheetDialog;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditGroupSuccessBottomSheetDialogViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditGroupSuccessBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditTemplatesGroupFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditTemplatesGroupFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditTemplatesGroupFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment.GroupColorFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment.GroupColorFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment.GroupColorFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupBottomSheetDialog;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupBottomSheetDialogViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialog;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialogViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.GroupSettingsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.GroupSettingsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.GroupSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment.PreFinalServiceListFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment.PreFinalServiceListFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment.PreFinalServiceListFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment.PreFinalServiceListRepository;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentRepository;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.TemplateGroupViewFragment;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.TemplateGroupViewViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.TemplateGroupViewViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.CategoriesViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.CategoriesViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyBonusesFragment;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyCategoriesFragment;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyFragment;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyRepository;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment.MainPageFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment.MainPageFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.AgreementTextInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayCalculatorFragment;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayRepository;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.SimpleTextFragment;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.SimpleTextViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.SimpleTextViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.MoreFragment;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.MoreFragmentRepository;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.MoreFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.MoreFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment.AboutBankFragment;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment.AboutBankFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment.AboutBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment.InfoFragment;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment.InfoFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment.InfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.PartnersFragment;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.PartnersFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.PartnersFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.CheckPointsInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.NeedUpdateMapEventInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.TariffInformationUrlInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailFragment;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailGraphicFragment;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailNewFragment;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailNewRepository;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailNewViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailNewViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailRepository;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeFragment;
import ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragment;
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesRepository;
import ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment.PdfLinkFragment;
import ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment.PdfLinkViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment.PdfLinkViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.LoanDetailFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductPage;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsRepository;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.SmsInformingFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.SmsInformingFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.SmsInformingFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.SmsInformingRepository;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementRepository;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductToOpenInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ShowcaseChosenCardInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileFragment;
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileFragmentHiltViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileFragmentHiltViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrScannerFragment;
import ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrScannerFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrScannerFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragment;
import ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpRepository;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSettingsBottomSheetDialog;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSettingsViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionDetailFragment;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionDetailViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionFragment;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionsListViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionsListViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionErrorFragment;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionErrorViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionErrorViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionsListFragment;
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionsOkFragment;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.SubscriptionsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.SubscriptionsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.SubscriptionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragment;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list.ChargeSubscriptionFragment;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list.ChargeSubscriptionViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list.ChargeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragment;
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory;

// Generated Hilt singleton component: fragment injection and the nested builders that create
// the view, fragment, activity and view model subcomponents.
/**
 * Application-wide component that wires the app's interactors, executors, repositories and
 * Retrofit APIs from ApiDaggerModule and ApplicationContextModule. Instances come only from
 * builder(), because the constructor is private.
 *
 * Application-wide component. It holds one cached Provider per binding, and these fields are null
 * until initialize assigns them.
 *
 * Root Dagger/Hilt component for the app. Nested components take this instance and reach app-wide
 * bindings through its provider fields and api methods.
 *
 * Root component of the app's Hilt graph, built by Dagger. It owns the singleton-scoped providers,
 * such as the template group, selected group and temporary limit interactors that the view-model
 * factories below read through singletonC.
 *
 * Application-wide component. The view-model component nested in it exposes the view-model
 * providers that the fields below hold.
 *
 * Root of the component tree. Each nested component keeps final references to this root and to its
 * own parents. The root keeps none to its children, so references only point from narrow scopes
 * toward wide ones.
 */
public final class DaggerFakturaApp_HiltComponents_SingletonC extends FakturaApp_HiltComponents.SingletonC {
  /**
   * Read only by ActivityCImpl.getHiltInternalFactoryFactory, which passes it to
   * ApplicationContextModule_ProvideApplicationFactory to get the Application for the view model
   * factory; no singleton binding in this class reads it.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Holds the same object as this for the component's whole life. The field is final, so it can
   * never point to another component.
   *
   * Self-reference with the same name as the field in every nested class. Static nested classes
   * cannot reach the outer instance implicitly, so they receive it through this explicit field.
   *
   * Self-reference under the same name the nested components use, so code here and in them reads
   * bindings the same way, as singletonC.
   *
   * A self-reference under the same name the nested classes use. This lets code here and in nested
   * components reach singleton bindings the same way, as singletonC.xxxProvider.
   *
   * This self reference lets nested components and providers reach the singleton through one
   * field, in the same way as activityRetainedCImpl and viewModelCImpl.
   *
   * Kept as a named field so every nested component gets this same root instance through its
   * constructor.
   *
   * Self-reference, so that nested builders and components receive the root under the same name
   * they use for it. It always equals this.
   */
  private final DaggerFakturaApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Passed to every ApiDaggerModule_* factory call below, both by namedRetrofit and by each api
   * method. Every Retrofit and API object this component builds therefore comes from this one
   * module instance, set once in the constructor.
   */
  private final ApiDaggerModule apiDaggerModule;

  /**
   * Built by case 21 and cached, so CreditFormFragmentViewModel, CreditProductsFragmentViewModel
   * and FilterFragmentViewModel all receive one and the same SelectedItemValueInteractor object.
   */
  private Provider<SelectedItemValueInteractor> selectedItemValueInteractorProvider;

  /**
   * Built by case 26 and cached; in the shown code only FilterFragmentViewModel reads it, together
   * with the shared SelectedItemValueInteractor.
   */
  private Provider<ValuesForFiltrationInteractor> valuesForFiltrationInteractorProvider;

  /**
   * Case 20, cached. ChargeSubscriptionViewModel and SubscriptionsFragmentViewModel both receive
   * this same object.
   */
  private Provider<SelectedSubscriptionInteractor> selectedSubscriptionInteractorProvider;

  /**
   * Case 19, cached. ChargePaymentFragmentViewModel and ChargeSubscriptionViewModel both receive
   * this same object.
   */
  private Provider<SelectedSubscriptionNotesInteractor> selectedSubscriptionNotesInteractorProvider;

  /**
   * Case 4, cached. The clear executor (case 3), FormFragmentViewModel,
   * GroupPaymentFragmentViewModel and TemplateGroupPayViewModel all hold this one instance.
   */
  private Provider<SelectedPaymentItemsListInteractor> selectedPaymentItemsListInteractorProvider;

  /**
   * Case 5, cached. Shared by the clear executor, FormFragmentViewModel and
   * PreFinalServiceListFragmentViewModel.
   */
  private Provider<DataOrderListInteractor> dataOrderListInteractorProvider;

  /**
   * Case 6, cached. Read by the clear executor and FormFragmentViewModel, so both refer to one
   * object.
   */
  private Provider<CurrentNumberOfSelectedServiceInteractor> currentNumberOfSelectedServiceInteractorProvider;

  /**
   * Case 7, cached. Like id 6, it is read only by the clear executor and FormFragmentViewModel.
   */
  private Provider<CurrentOrderIdOfEditedServiceInteractor> currentOrderIdOfEditedServiceInteractorProvider;

  /**
   * Case 8, cached. Shared by the clear executor, FormFragmentViewModel,
   * PreFinalServiceListFragmentViewModel and TemplateGroupPayViewModel.
   */
  private Provider<PreFinalSelectedGroupInteractor> preFinalSelectedGroupInteractorProvider;

  /**
   * Case 9, cached. The interactor with the widest reach in the group payment flow: the clear
   * executor, FormFragmentViewModel, GroupPaymentFragmentViewModel,
   * PreFinalServiceListFragmentViewModel and TemplateGroupPayViewModel all receive it.
   */
  private Provider<GroupPaymentStateInteractor> groupPaymentStateInteractorProvider;

  /**
   * Case 3, cached. It is built once from the interactors for ids 4 to 9, so the executor holds
   * the very objects that the group payment view models receive. BaseActivityHiltViewModel and
   * FormFragmentViewModel both get this single executor.
   */
  private Provider<ClearGroupPaymentCacheExecutor> clearGroupPaymentCacheExecutorProvider;

  /**
   * Case 43, cached. MoneyForPaydayViewModel and SimpleTextViewModel receive the same
   * AgreementTextInteractor.
   */
  private Provider<AgreementTextInteractor> agreementTextInteractorProvider;

  /**
   * Case 15, cached. Passed to BaseActivityHiltViewModel, CardChangePinFragmentViewModel,
   * FullCardDetailsFragmentViewModel and ProfileFragmentHiltViewModel, which thus share one
   * object.
   */
  private Provider<CustomFlagSecureInteractor> customFlagSecureInteractorProvider;

  /**
   * Case 17, cached. CardLimitsViewModel and TemporaryLimitViewModel both receive this one
   * instance.
   */
  private Provider<UpdatedTemporaryLimitsInteractor> updatedTemporaryLimitsInteractorProvider;

  /**
   * Case 48, cached. Unlike the other API bindings, it is obtained from getApiFile with the module
   * alone and no Retrofit argument. Every PdfLinkViewModel receives this same ApiFile.
   */
  private Provider<ApiFile> getApiFileProvider;

  /**
   * Case 23, cached. Shared by DeleteGroupBottomSheetDialogViewModel and
   * GroupSettingsFragmentViewModel.
   */
  private Provider<DeleteGroupInteractor> deleteGroupInteractorProvider;

  /**
   * Case 25, cached. EditTemplatesGroupFragmentViewModel, GroupColorFragmentViewModel,
   * GroupSettingsFragmentViewModel and TemplateGroupViewViewModel all hold this one object.
   */
  private Provider<GroupHasBeenEditedInteractor> groupHasBeenEditedInteractorProvider;

  /**
   * Case 49, cached. In the shown code only ProductDetailViewModel reads it, as does the provider
   * for id 50.
   */
  private Provider<SelectedProductActionListInteractor> selectedProductActionListInteractorProvider;

  /**
   * Case 50, cached. Read only by ProductDetailViewModel.
   */
  private Provider<SelectedProductSettingsListInteractor> selectedProductSettingsListInteractorProvider;

  /**
   * Case 51, cached. Read only by ProductDetailViewModel.
   */
  private Provider<SelectedProductCardInfoInteractor> selectedProductCardInfoInteractorProvider;

  /**
   * Case 13, cached. Given to ClearLiveDataCacheInteractor, FormFragmentViewModel and
   * ProductDetailViewModel.
   */
  private Provider<SelectedProductInteractor> selectedProductInteractorProvider;

  /**
   * Case 11, cached. Given to ClearLiveDataCacheInteractor, FormFragmentViewModel and
   * ProductDetailViewModel, the same three holders as id 13.
   */
  private Provider<PayProductSelectedFromFinanceInteractor> payProductSelectedFromFinanceInteractorProvider;

  /**
   * Case 2, cached. Shared by BBOTimerFragmentViewModel, BBOWebVIewFragmentViewModel and
   * ClearLiveDataCacheInteractor.
   */
  private Provider<PermalinkInteractor> permalinkInteractorProvider;

  /**
   * Case 29, cached. FormFragmentViewModel and PayByQrCodeViewModel receive the same
   * QRCodeInteractor.
   */
  private Provider<QRCodeInteractor> qRCodeInteractorProvider;

  /**
   * Case 28, cached. FormFragmentViewModel and PayByQrCodeViewModel receive the same object, as
   * with id 29.
   */
  private Provider<DecodingCompletedInteractor> decodingCompletedInteractorProvider;

  /**
   * Case 45, cached. Read only by QrScannerFragmentViewModel.
   */
  private Provider<ShowQrScannerLoaderInteractor> showQrScannerLoaderInteractorProvider;

  /**
   * Case 1, cached. AboutBankFragmentViewModel and MapFragmentViewModel both receive it.
   */
  private Provider<NeedUpdateMapEventInteractor> needUpdateMapEventInteractorProvider;

  /**
   * Case 14, cached. Shared by BaseActivityHiltViewModel and MainPageFragmentViewModel.
   */
  private Provider<NeedNotifyFinanceMainPageInteractor> needNotifyFinanceMainPageInteractorProvider;

  /**
   * Case 33, cached. GetServicesByAddressFragmentViewModel and GroupPaymentFragmentViewModel hold
   * the same instance.
   */
  private Provider<FullAddressInteractor> fullAddressInteractorProvider;

  /**
   * Case 10, cached. Passed to ClearLiveDataCacheInteractor, ChangePasswordFragmentViewModel and
   * PasswordRequirementDialogViewModel.
   */
  private Provider<BankSecurityPolicyInteractor> bankSecurityPolicyInteractorProvider;

  /**
   * Case 22, cached. Shared by CreditProductsFragmentViewModel and ProductShowcaseViewModel.
   */
  private Provider<ProductToOpenInteractor> productToOpenInteractorProvider;

  /**
   * Case 52, cached. Read only by ProductShowcaseViewModel.
   */
  private Provider<ShowcaseChosenCardInteractor> showcaseChosenCardInteractorProvider;

  /**
   * Case 0, cached. AboutBankFragmentViewModel and MapFragmentViewModel both receive it, paired
   * with the id 1 interactor.
   */
  private Provider<CheckPointsInteractor> checkPointsInteractorProvider;

  /**
   * Case 30, cached. FormFragmentViewModel, GroupPaymentFragmentViewModel and
   * TemplateGroupPayViewModel share it.
   */
  private Provider<FirstServiceRequestInteractor> firstServiceRequestInteractorProvider;

  /**
   * Case 34, cached. Shared by GetServicesByAddressFragmentViewModel and
   * GroupPaymentFragmentViewModel, like id 33.
   */
  private Provider<FoundedServicesListInteractor> foundedServicesListInteractorProvider;

  /**
   * Case 12, cached. The widest shared object here: ClearLiveDataCacheInteractor,
   * BaseActivityHiltViewModel, MoreFragmentViewModel, PartnersFragmentViewModel,
   * ProductDetailViewModel and ProductShowcaseViewModel all receive this one instance.
   */
  private Provider<FrameCallPointsListInteractor> frameCallPointsListInteractorProvider;


  /**
   * Case 35, cached. InfoFragmentViewModel and MoreFragmentViewModel receive the same object.
   */
  private Provider<TariffInformationUrlInteractor> tariffInformationUrlInteractorProvider;

  /**
   * Case 47, cached. Shared by PaymentsWithTemplatesFragmentViewModel, TemplateGroupViewViewModel
   * and TemplatesFragmentViewModel.
   */
  private Provider<TemplateGroupsListInteractor> templateGroupsListInteractorProvider;

  /**
   * Case 24, cached. Seven view models receive this same instance: EditTemplatesGroup, GroupColor,
   * GroupSettings, PaymentsWithTemplates, TemplateGroupPay, TemplateGroupView and Templates.
   */
  private Provider<SelectedGroupInteractor> selectedGroupInteractorProvider;

  /**
   * Case 46, cached. Shared by PaymentsWithTemplatesFragmentViewModel, TemplateGroupPayViewModel
   * and TemplateGroupViewViewModel.
   */
  private Provider<TemplatesOfSelectedGroupInteractor> templatesOfSelectedGroupInteractorProvider;

  /**
   * Case 32, cached. It holds one ApiFullCardDetails built from a single namedRetrofit call, and
   * every new FullCardDetailsRepository wraps this same API object.
   */
  private Provider<ApiFullCardDetails> getApiFullCardDetailsProvider;

  /**
   * Case 38, cached. Read only by MainPageFragmentViewModel, as are the providers for ids 37, 39
   * and 40.
   */
  private Provider<GetApplicationOnMainExecutor> getApplicationOnMainExecutorProvider;

  /**
   * Case 37, cached; passed to MainPageFragmentViewModel.
   */
  private Provider<GetStoriesExecutor> getStoriesExecutorProvider;

  /**
   * Case 39, cached; passed to MainPageFragmentViewModel.
   */
  private Provider<GetTemplatesExecutor> getTemplatesExecutorProvider;

  /**
   * Case 40, cached; passed to MainPageFragmentViewModel.
   */
  private Provider<GetChargesExecutor> getChargesExecutorProvider;

  /**
   * Case 53, cached. SmsInformingFragmentViewModel pairs this shared executor with a
   * SmsInformingRepository that is new for each view model.
   */
  private Provider<SmsInformingExecutor> smsInformingExecutorProvider;

  /**
   * Case 54, cached. Unlike most repositories, it is built at the root, so every
   * StatementFragmentViewModel shares one StatementRepository and the one ApiMOBWS it wraps.
   */
  private Provider<StatementRepository> statementRepositoryProvider;

  /**
   * Case 36, cached. It is built once over one ApiGetHaveUnread, and every
   * NotificationsFragmentViewModel receives it.
   */
  private Provider<UnreadInfoRepository> unreadInfoRepositoryProvider;

  /**
   * Case 41, cached. It is built once over one ApiFcontrol and handed to every
   * SynchronizeFcontrolViewModel.
   */
  private Provider<FcontrolRepository> fcontrolRepositoryProvider;

  /**
   * Case 42, cached. It is built once over one ApiMoneyForPayday and handed to every
   * MoneyForPaydayViewModel.
   */
  private Provider<MoneyForPaydayRepository> moneyForPaydayRepositoryProvider;

  /**
   * Case 27, cached. Read only by FinancesFragmentViewModel.
   */
  private Provider<GetFinancesExecutor> getFinancesExecutorProvider;

  /**
   * Case 31, cached. Read only by FpsViewModel.
   */
  private Provider<FpsCheckFramosIncidentsExecutor> fpsCheckFramosIncidentsExecutorProvider;

  /**
   * Case 18, cached. This repository and the ApiGetBankSecurityPolicy inside it are built once;
   * ChangePasswordFragmentViewModel reads it.
   */
  private Provider<ChangePasswordFragmentRepository> changePasswordFragmentRepositoryProvider;

  /**
   * Case 16, cached. Each CardChangePinRepository is new per view model, but all of them wrap this
   * one ApiCardChangePin.
   */
  private Provider<ApiCardChangePin> getApiCardChangePinProvider;

  /**
   * Both modules are stored before initialize runs, because nothing built later reads the
   * parameters; helpers such as namedRetrofit read the fields. The field initializer has already
   * set singletonC to this before this body starts, so the providers created in initialize capture
   * a non-null root.
   */
  private DaggerFakturaApp_HiltComponents_SingletonC(ApiDaggerModule apiDaggerModuleParam,
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.apiDaggerModule = apiDaggerModuleParam;

    // Creates providers only; no binding is built here. Once this returns, every provider field
    // that SwitchingProvider and ViewModelCImpl read is set, and in the shown code nothing assigns
    // them again.
    initialize(apiDaggerModuleParam, applicationContextModuleParam);
  }

  /**
   * Each call returns a fresh Builder with both modules unset. Builder.build decides which module
   * may stay unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a Retrofit in two steps: getRetrofit makes a base instance from the module, and
   * getUpdatedRetrofit takes that base and returns the instance handed to the API factories.
   * Nothing caches the result, so every api method below runs both steps again. Only the API
   * bindings for ids 16 and 32 keep what they build from it.
   */
  private Retrofit namedRetrofit() {
    return ApiDaggerModule_GetUpdatedRetrofitFactory.getUpdatedRetrofit(apiDaggerModule, ApiDaggerModule_GetRetrofitFactory.getRetrofit(apiDaggerModule));
  }

  /**
   * Not cached. BBOTimerFragmentRepository and BBOWebVIewFragmentRepository each call it, so every
   * such repository gets its own ApiPaperless over a Retrofit built for that call.
   */
  private ApiPaperless apiPaperless() {
    return ApiDaggerModule_GetApiPaperlessFactory.getApiPaperless(apiDaggerModule, namedRetrofit());
  }

  /**
   * Called only from case 3, whose DoubleCheck wrapper keeps the result. The six get() calls hand
   * over the cached interactors for ids 4 to 9, in that order, so the executor and the group
   * payment view models refer to one set of interactor objects.
   */
  private ClearGroupPaymentCacheExecutor clearGroupPaymentCacheExecutor() {
    return new ClearGroupPaymentCacheExecutor(selectedPaymentItemsListInteractorProvider.get(), dataOrderListInteractorProvider.get(), currentNumberOfSelectedServiceInteractorProvider.get(), currentOrderIdOfEditedServiceInteractorProvider.get(), preFinalSelectedGroupInteractorProvider.get(), groupPaymentStateInteractorProvider.get());
  }

  /**
   * Reached only through case 16, so with the DoubleCheck wrapper it runs once per root component,
   * on the first request.
   */
  private ApiCardChangePin apiCardChangePin() {
    return ApiDaggerModule_GetApiCardChangePinFactory.getApiCardChangePin(apiDaggerModule, namedRetrofit());
  }

  /**
   * Not cached. statementRepository, loyaltyRepository, sbpRepository and both FreeDocDetail
   * repositories call it, and each call returns a new API object over a new Retrofit.
   * StatementRepository keeps a single one only because that repository is itself cached.
   */
  private ApiMOBWS apiMOBWS() {
    return ApiDaggerModule_GetApiMobwsFactory.getApiMobws(apiDaggerModule, namedRetrofit());
  }

  /**
   * Called only by changePasswordFragmentRepository, which case 18 caches, so this runs once per
   * root component.
   */
  private ApiGetBankSecurityPolicy apiGetBankSecurityPolicy() {
    return ApiDaggerModule_GetBankSecurityPolicyFactory.getBankSecurityPolicy(apiDaggerModule, namedRetrofit());
  }

  /**
   * Reached only through case 18. The repository and its policy API are therefore built together
   * on the first request and reused afterwards.
   */
  private ChangePasswordFragmentRepository changePasswordFragmentRepository() {
    return new ChangePasswordFragmentRepository(apiGetBankSecurityPolicy());
  }

  /**
   * Not cached. Both templateGroupRepository and groupPaymentRepository call it, so, for example,
   * a GroupSettingsFragmentViewModel and a TemplatesFragmentViewModel each hold a different
   * ApiTemplateGroup.
   */
  private ApiTemplateGroup apiTemplateGroup() {
    return ApiDaggerModule_GetCreateTemplateGroupFactory.getCreateTemplateGroup(apiDaggerModule, namedRetrofit());
  }

  /**
   * Not cached. Each CreditProductsRepository made in ViewModelCImpl gets its own instance.
   */
  private ApiCreditProducts apiCreditProducts() {
    return ApiDaggerModule_GetApiCreditProductsFactory.getApiCreditProducts(apiDaggerModule, namedRetrofit());
  }

  /**
   * Not cached. It is passed straight to FeedbackFragmentViewModel with no repository between
   * them, one new API object per view model.
   */
  private ApiFeedback apiFeedback() {
    return ApiDaggerModule_GetApiFeedbackFactory.getApiFeedback(apiDaggerModule, namedRetrofit());
  }

  /**
   * Reached only through case 32, so it runs once and the result is shared by every
   * FullCardDetailsRepository.
   */
  private ApiFullCardDetails apiFullCardDetails() {
    return ApiDaggerModule_GetApiFullCardDetailsFactory.getApiFullCardDetails(apiDaggerModule, namedRetrofit());
  }

  /**
   * Used only by unreadInfoRepository below, so with case 36 caching that repository, it runs once
   * per component.
   */
  private ApiGetHaveUnread apiGetHaveUnread() {
    return ApiDaggerModule_GetApiGetHaveUnreadFactory.getApiGetHaveUnread(apiDaggerModule, namedRetrofit());
  }

  /**
   * Called only by case 36. The repository and its API are built together on the first request.
   */
  private UnreadInfoRepository unreadInfoRepository() {
    return new UnreadInfoRepository(apiGetHaveUnread());
  }

  /**
   * Used only by fcontrolRepository, which case 41 caches.
   */
  private ApiFcontrol apiFcontrol() {
    return ApiDaggerModule_GetApiFcontrolFactory.getApiFcontrol(apiDaggerModule, namedRetrofit());
  }

  /**
   * Called only by case 41; one repository and one API per component.
   */
  private FcontrolRepository fcontrolRepository() {
    return new FcontrolRepository(apiFcontrol());
  }

  /**
   * Used only by moneyForPaydayRepository, which case 42 caches.
   */
  private ApiMoneyForPayday apiMoneyForPayday() {
    return ApiDaggerModule_GetApiMoneyForPaydayFactory.getApiMoneyForPayday(apiDaggerModule, namedRetrofit());
  }

  /**
   * Called only by case 42; one repository and one API per component.
   */
  private MoneyForPaydayRepository moneyForPaydayRepository() {
    return new MoneyForPaydayRepository(apiMoneyForPayday());
  }

  /**
   * Not cached. Each MoreFragmentRepository, and so each MoreFragmentViewModel, gets its own
   * ApiTariffUrl.
   */
  private ApiTariffUrl apiTariffUrl() {
    return ApiDaggerModule_GetApiTariffUrlFactory.getApiTariffUrl(apiDaggerModule, namedRetrofit());
  }

  /**
   * Obtains the ApiFrameCallPoint through
   * ApiDaggerModule_GetApiCardBarcodeFactory.getApiCardBarcode with a fresh Retrofit. It is not
   * cached: ProductDetailViewModel and ProductShowcaseViewModel each build their own
   * FrameCallPointRepository, and each repository calls this method once.
   */
  private ApiFrameCallPoint apiFrameCallPoint() {
    return ApiDaggerModule_GetApiCardBarcodeFactory.getApiCardBarcode(apiDaggerModule, namedRetrofit());
  }

  /**
   * Not cached; one new API object per PaymentsWithTemplatesRepository.
   */
  private ApiPaymentsWithTemplates apiPaymentsWithTemplates() {
    return ApiDaggerModule_GetApiPaymentsWithTemplatesFactory.getApiPaymentsWithTemplates(apiDaggerModule, namedRetrofit());
  }

  /**
   * Not cached; one new API object per PreFinalServiceListRepository.
   */
  private ApiConfirmGroup apiConfirmGroup() {
    return ApiDaggerModule_GetApiConfirmGroupFactory.getApiConfirmGroup(apiDaggerModule, namedRetrofit());
  }

  /**
   * Not cached; one new API object per SmsInformingRepository.
   */
  private ApiSmsInforming apiSmsInforming() {
    return ApiDaggerModule_GetApiSmsInformingFactory.getApiSmsInforming(apiDaggerModule, namedRetrofit());
  }

  /**
   * Called only by case 54. The cached repository keeps the one ApiMOBWS built by this call for
   * the component's whole life.
   */
  private StatementRepository statementRepository() {
    return new StatementRepository(apiMOBWS());
  }

  /**
   * Each line wraps a SwitchingProvider in DoubleCheck.provider, which builds nothing yet. The
   * binding is created on the first get(), and later get() calls return that same instance, with
   * DoubleCheck keeping two threads from building it twice. Each binding thus has one instance per
   * root component, and its construction cost moves to first use.
   */
  private void initialize(final ApiDaggerModule apiDaggerModuleParam,
      final ApplicationContextModule applicationContextModuleParam) {
    // The id is the key that SwitchingProvider.get switches on. For example, id 0 selects case 0,
    // which returns a new CheckPointsInteractor, and aboutBankFragmentViewModel later casts the
    // cached result back to CheckPointsInteractor. A wrong pairing would show up as a
    // ClassCastException at that cast.
    this.checkPointsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 0));
    this.needUpdateMapEventInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 1));
    this.permalinkInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 2));
    // Ids 4 to 9 are assigned before id 3, the executor that reads them. Correctness does not
    // depend on this order: the executor's provider reads those fields only on its first get(),
    // which happens after the constructor has returned and all fields are set.
    this.selectedPaymentItemsListInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 4));
    this.dataOrderListInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 5));
    this.currentNumberOfSelectedServiceInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 6));
    this.currentOrderIdOfEditedServiceInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 7));
    this.preFinalSelectedGroupInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 8));
    this.groupPaymentStateInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 9));
    // Case 3 and the fields for ids 4 to 9 resolve through the same DoubleCheck providers, so the
    // executor built on first use holds exactly the instances those fields return to every later
    // caller.
    this.clearGroupPaymentCacheExecutorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 3));
    this.bankSecurityPolicyInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 10));
    this.payProductSelectedFromFinanceInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 11));
    this.frameCallPointsListInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 12));
    this.selectedProductInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 13));
    this.needNotifyFinanceMainPageInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 14));
    this.customFlagSecureInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 15));
    // One of the cached API bindings; the uncached api methods above are called afresh by each
    // repository instead.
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
    // Caching the repository here also caches the ApiGetHaveUnread built inside it, because
    // unreadInfoRepository creates that API only on this provider's single construction.
    this.unreadInfoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 36));
    this.getStoriesExecutorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 37));
    this.getApplicationOnMainExecutorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 38));
    this.getTemplatesExecutorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 39));
    this.getChargesExecutorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 40));
    this.fcontrolRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 41));
    this.moneyForPaydayRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 42));
    this.agreementTextInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 43));
    this.showQrScannerLoaderInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 45));
    this.templatesOfSelectedGroupInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 46));
    this.templateGroupsListInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 47));
    // Assigned like the rest, though case 48 builds its value from the module alone.
    this.getApiFileProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 48));
    this.selectedProductActionListInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 49));
    this.selectedProductSettingsListInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 50));
    this.selectedProductCardInfoInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 51));
    this.showcaseChosenCardInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 52));
    this.smsInformingExecutorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 53));
    // The last provider assigned. From here on, every SwitchingProvider created above can be read
    // safely.
    this.statementRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 54));
  }

  /**
   * Empty body: the application object gets no members set by this component.
   */
  @Override
  public void injectFakturaApp(FakturaApp fakturaApp) {
  }

  /**
   * Returns Collections.emptySet, an immutable empty set, so this component contributes no Boolean
   * values. Callers cannot add to it, because add throws UnsupportedOperationException.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }

  /**
   * A new builder on each call, holding only the root. Each build() then creates a separate
   * ActivityRetainedCImpl with its own lifecycle provider, while every such component shares this
   * root's cached bindings.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * A new builder on each call. Its build() fails unless service() was given a non-null Service
   * first.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Collects the two modules before the root exists. Each setter rejects null at once through
   * checkNotNull, and calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private ApiDaggerModule apiDaggerModule;

    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Optional: when this is never called, build supplies an ApiDaggerModule made with its
     * no-argument constructor.
     */
    public Builder apiDaggerModule(ApiDaggerModule apiDaggerModule) {
      this.apiDaggerModule = Preconditions.checkNotNull(apiDaggerModule);
      return this;
    }

    /**
     * Required: build throws when this was never called, because this module has no default.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each call makes a new root component with its own cached providers, so two build() calls
     * give two separate graphs that share only the module objects held by this builder.
     */
    public FakturaApp_HiltComponents.SingletonC build() {
      // The default is stored in the builder's field, so a second build() call reuses that same
      // default module instead of creating another.
      if (apiDaggerModule == null) {
        this.apiDaggerModule = new ApiDaggerModule();
      }
      // Dagger's checkBuilderRequirement throws IllegalStateException naming
      // ApplicationContextModule when the field is still null. Only this module has no default.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Arguments go in the constructor's order: the API module first, then the application
      // context module.
      return new DaggerFakturaApp_HiltComponents_SingletonC(apiDaggerModule, applicationContextModule);
    }
  }

  /**
   * Provider keyed by an integer id. It keeps the component it belongs to together with that id,
   * and the two together identify which binding it stands for.
   *
   * Resolves every singleton-level binding through one class keyed by an int id, instead of one
   * provider class per binding. The id is fixed when the provider is created and only looked up
   * when get() is called, so an id with no matching case fails at first use, not at construction.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Lets cases 3, 16, 18, 32, 36, 41, 42, 48 and 54 call the root's private helpers or read its
     * module; every other case calls a no-argument constructor and ignores this field.
     */
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    /**
     * Fixed for the provider's life. It selects one case in get(), and that case must build the
     * type of the field that initialize assigns this provider to.
     */
    private final int id;

    SwitchingProvider(DaggerFakturaApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    /**
     * Builds a new object on every call; the only caching is the DoubleCheck that initialize wraps
     * around each instance. The (T) casts are unchecked, so a wrong id-to-field pairing does not
     * fail here but at the caller's cast, as a ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // An id with no case falls to default and throws AssertionError carrying that id.
      switch (id) {
        case 0: // ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.CheckPointsInteractor 
        return (T) new CheckPointsInteractor();

        case 1: // ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.NeedUpdateMapEventInteractor 
        return (T) new NeedUpdateMapEventInteractor();

        case 2: // ru.taltavia.faktura.multibank.storage.bbo.PermalinkInteractor 
        return (T) new PermalinkInteractor();

        // Delegates to the root's helper, which calls get() on the providers for ids 4 to 9. Those
        // are separate DoubleCheck providers, so building the executor does not re-enter the
        // provider that is building it.
        case 3:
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

        // Builds the API over a fresh namedRetrofit(); the DoubleCheck around this provider keeps
        // the result, so this case runs once.
        case 16:
        return (T) singletonC.apiCardChangePin();

        case 17: // ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.UpdatedTemporaryLimitsInteractor 
        return (T) new UpdatedTemporaryLimitsInteractor();

        // Builds the repository together with its own ApiGetBankSecurityPolicy; both are then kept
        // by DoubleCheck.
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

        // Runs once per component; every FullCardDetailsRepository later wraps the object returned
        // here.
        case 32:
        return (T) singletonC.apiFullCardDetails();

        case 33: // ru.taltavia.faktura.multibank.storage.group_payment.FullAddressInteractor 
        return (T) new FullAddressInteractor();

        case 34: // ru.taltavia.faktura.multibank.storage.group_payment.FoundedServicesListInteractor 
        return (T) new FoundedServicesListInteractor();

        case 35: // ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.TariffInformationUrlInteractor 
        return (T) new TariffInformationUrlInteractor();

        // Builds the repository over a new ApiGetHaveUnread; DoubleCheck then keeps both alive for
        // the component's life.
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

        // Builds the repository over a new ApiFcontrol; cached afterwards.
        case 41:
        return (T) singletonC.fcontrolRepository();

        // Builds the repository over a new ApiMoneyForPayday; cached afterwards.
        case 42:
        return (T) singletonC.moneyForPaydayRepository();

        case 43: // ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.AgreementTextInteractor 
        return (T) new AgreementTextInteractor();

        case 45: // ru.taltavia.faktura.multibank.storage.qr_scanner.ShowQrScannerLoaderInteractor 
        return (T) new ShowQrScannerLoaderInteractor();

        case 46: // ru.taltavia.faktura.multibank.storage.group_payment.TemplatesOfSelectedGroupInteractor 
        return (T) new TemplatesOfSelectedGroupInteractor();

        case 47: // ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupsListInteractor 
        return (T) new TemplateGroupsListInteractor();

        // Unlike the other API cases, it passes only the module and no Retrofit to its factory.
        case 48:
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

        // Builds the repository over a new ApiMOBWS; the cached result is what every
        // StatementFragmentViewModel receives.
        case 54:
        return (T) singletonC.statementRepository();

        // AssertionError is an Error, not an Exception, so a catch (Exception) around a get() call
        // does not intercept it.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Needs nothing but the root, so build() may be called with no setter. Each build() gives a
   * separate retained component.
   */
  private static final class ActivityRetainedCBuilder implements FakturaApp_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerFakturaApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public FakturaApp_HiltComponents.ActivityRetainedC build() {
      // Each retained component starts with its own lifecycle provider, which builds nothing until
      // getActivityRetainedLifecycle is first called.
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * The Service is required: build() checks that service() was called with a non-null value.
   */
  private static final class ServiceCBuilder implements FakturaApp_HiltComponents.ServiceC.Builder {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    /**
     * Null until service() is called; build() rejects the builder while it is still null.
     */
    private Service service;

    private ServiceCBuilder(DaggerFakturaApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // checkNotNull throws NullPointerException at once for a null Service, before build() is
      // reached.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public FakturaApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException naming Service when service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * A service-level component that keeps a reference to the root and declares no providers of its
   * own.
   */
  private static final class ServiceCImpl extends FakturaApp_HiltComponents.ServiceC {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


    }
  }

  /**
   * Made by ActivityRetainedCBuilder and passed as the parent of every ActivityCImpl and
   * ViewModelCImpl built under it, so all of them reach the root through the same singletonC.
   */
  private static final class ActivityRetainedCImpl extends FakturaApp_HiltComponents.ActivityRetainedC {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so each retained component has exactly one
     * ActivityRetainedLifecycle, created on the first call to getActivityRetainedLifecycle.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerFakturaApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Passes activityRetainedCImpl, which its field initializer set to this before the
      // constructor body called initialize, so the provider never captures null.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    /**
     * A new builder on each call. Every ActivityCImpl built from it has this retained component as
     * its parent.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * Returns the same lifecycle object on every call, because the provider is the
     * DoubleCheck-wrapped one from initialize.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Same id scheme as the root's SwitchingProvider, but with only id 0, for the retained
     * lifecycle.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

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
          // Creates a new lifecycle object; reuse comes from the DoubleCheck that wraps this
          // provider.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          // Any id other than 0 throws AssertionError with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /*
   * The view-model component keeps one provider per view model and exposes them as a map
   * keyed by the view model's class name.
   */
  /**
   * Holds one provider per view model type. Each field is typed to exactly one view model class,
   * so two view models can never share a provider.
   *
   * Component for one ViewModel creation, built with that ViewModel's SavedStateHandle. It does
   * not cache ViewModels: each factory method below returns a new object on every call.
   *
   * Holds the bindings for one view-model component. Each Hilt view model has a Provider field
   * here, and every field is assigned in initialize, so none may be read before that method has
   * run.
   */
  private static final class ViewModelCImpl extends FakturaApp_HiltComponents.ViewModelC {
    /**
     * The source of every shared binding read by the factory methods below. Nothing in this class
     * caches, so shared state lives only in the root's DoubleCheck providers.
     */
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Handed to every SwitchingProvider so that its get() can call this component's private
     * factory methods.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Declared in alphabetical order of the view model type. The indexes given in initialize
     * follow that same order, starting at 0.
     *
     * None of these provider fields is final, and getHiltViewModelMap reads them directly. Every
     * one of them must be assigned before that method runs, because ImmutableMap rejects null
     * values with a NullPointerException at put time. Each field feeds exactly one map entry, so
     * adding a view model means adding a field, assigning it, and adding its put call.
     */
    private Provider<AboutBankFragmentViewModel> aboutBankFragmentViewModelProvider;

    private Provider<BBOTimerFragmentViewModel> bBOTimerFragmentViewModelProvider;

    private Provider<BBOWebVIewFragmentViewModel> bBOWebVIewFragmentViewModelProvider;

    /**
     * Id 3. Its factory builds a new ClearLiveDataCacheInteractor for each view model, unlike the
     * shared executor it also receives.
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

    /**
     * Id 21, the factory with the longest argument list in this class.
     */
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

    /**
     * Id 62, the last field; the map builder's expected size of 63 counts ids 0 through 62.
     */
    private Provider<TemporaryLimitViewModel> temporaryLimitViewModelProvider;

    /**
     * Both parents are stored before initialize runs. initialize only creates providers, so no
     * view model and no repository is built while this component is being constructed.
     */
    private ViewModelCImpl(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam);
    }

    /**
     * Reads the same two cached interactors as mapFragmentViewModel, so an
     * AboutBankFragmentViewModel and a MapFragmentViewModel get identical CheckPointsInteractor
     * and NeedUpdateMapEventInteractor objects.
     */
    private AboutBankFragmentViewModel aboutBankFragmentViewModel() {
      return new AboutBankFragmentViewModel((CheckPointsInteractor) singletonC.checkPointsInteractorProvider.get(),
          (NeedUpdateMapEventInteractor) singletonC.needUpdateMapEventInteractorProvider.get());
    }

    /**
     * A new repository and a new ApiPaperless on each call; nothing here caches either.
     */
    private BBOTimerFragmentRepository bBOTimerFragmentRepository() {
      return new BBOTimerFragmentRepository(singletonC.apiPaperless());
    }

    /**
     * The repository comes first and the cached PermalinkInteractor second, matching the
     * constructor's order. That interactor is also held by BBOWebVIewFragmentViewModel and
     * ClearLiveDataCacheInteractor.
     */
    private BBOTimerFragmentViewModel bBOTimerFragmentViewModel() {
      return new BBOTimerFragmentViewModel(bBOTimerFragmentRepository(),
          (PermalinkInteractor) singletonC.permalinkInteractorProvider.get());
    }

    /**
     * Same construction as bBOTimerFragmentRepository, over its own new ApiPaperless.
     */
    private BBOWebVIewFragmentRepository bBOWebVIewFragmentRepository() {
      return new BBOWebVIewFragmentRepository(singletonC.apiPaperless());
    }

    /**
     * Gets a repository built for this view model alone, but the same PermalinkInteractor as the
     * timer view model.
     */
    private BBOWebVIewFragmentViewModel bBOWebVIewFragmentViewModel() {
      return new BBOWebVIewFragmentViewModel(bBOWebVIewFragmentRepository(),
          (PermalinkInteractor) singletonC.permalinkInteractorProvider.get());
    }

    /**
     * Not cached: it is built anew for every BaseActivityHiltViewModel. All five arguments are the
     * root's cached interactors, though, so every copy points at the same shared objects.
     */
    private ClearLiveDataCacheInteractor clearLiveDataCacheInteractor() {
      return new ClearLiveDataCacheInteractor((BankSecurityPolicyInteractor) singletonC.bankSecurityPolicyInteractorProvider.get(),
          (PayProductSelectedFromFinanceInteractor) singletonC.payProductSelectedFromFinanceInteractorProvider.get(),
          (FrameCallPointsListInteractor) singletonC.frameCallPointsListInteractorProvider.get(),
          (PermalinkInteractor) singletonC.permalinkInteractorProvider.get(),
          (SelectedProductInteractor) singletonC.selectedProductInteractorProvider.get());
    }

    /**
     * Receives FrameCallPointsListInteractor twice, once inside clearLiveDataCacheInteractor and
     * once directly. Both are the same object, because both come from one DoubleCheck provider.
     */
    private BaseActivityHiltViewModel baseActivityHiltViewModel() {
      return new BaseActivityHiltViewModel((ClearGroupPaymentCacheExecutor) singletonC.clearGroupPaymentCacheExecutorProvider.get(),
          clearLiveDataCacheInteractor(),
          (FrameCallPointsListInteractor) singletonC.frameCallPointsListInteractorProvider.get(),
          (NeedNotifyFinanceMainPageInteractor) singletonC.needNotifyFinanceMainPageInteractorProvider.get(),
          (CustomFlagSecureInteractor) singletonC.customFlagSecureInteractorProvider.get());
    }

    /**
     * The first link of a three-step chain: API, then repository, then interactor, then view
     * model. The repository and interactor are new per view model; only the API is cached.
     */
    private CardChangePinRepository cardChangePinRepository() {
      return new CardChangePinRepository((ApiCardChangePin) singletonC.getApiCardChangePinProvider.get());
    }

    /**
     * A new interactor on each call, wrapping a repository that is also new.
     */
    private CardChangePinInteractor cardChangePinInteractor() {
      return new CardChangePinInteractor(cardChangePinRepository());
    }

    /**
     * Builds the whole chain on each call and adds the cached CustomFlagSecureInteractor that
     * BaseActivityHiltViewModel, FullCardDetailsFragmentViewModel and ProfileFragmentHiltViewModel
     * also hold.
     */
    private CardChangePinFragmentViewModel cardChangePinFragmentViewModel() {
      return new CardChangePinFragmentViewModel(cardChangePinInteractor(),
          (CustomFlagSecureInteractor) singletonC.customFlagSecureInteractorProvider.get());
    }

    /**
     * Shares its UpdatedTemporaryLimitsInteractor with TemporaryLimitViewModel, since both read
     * the id 17 provider.
     */
    private CardLimitsViewModel cardLimitsViewModel() {
      return new CardLimitsViewModel((UpdatedTemporaryLimitsInteractor) singletonC.updatedTemporaryLimitsInteractorProvider.get());
    }

    /**
     * Called by categoriesViewModel and loyaltyViewModel; each call makes its own repository over
     * its own ApiMOBWS.
     */
    private LoyaltyRepository loyaltyRepository() {
      return new LoyaltyRepository(singletonC.apiMOBWS());
    }

    /**
     * A new LoyaltyRepository for each view model.
     */
    private CategoriesViewModel categoriesViewModel() {
      return new CategoriesViewModel(loyaltyRepository());
    }

    /**
     * Both arguments are cached at the root, including the repository, so every
     * ChangePasswordFragmentViewModel talks to the same repository. Its
     * BankSecurityPolicyInteractor is the one PasswordRequirementDialogViewModel also holds.
     */
    private ChangePasswordFragmentViewModel changePasswordFragmentViewModel() {
      return new ChangePasswordFragmentViewModel((ChangePasswordFragmentRepository) singletonC.changePasswordFragmentRepositoryProvider.get(),
          (BankSecurityPolicyInteractor) singletonC.bankSecurityPolicyInteractorProvider.get());
    }

    /**
     * Shares SelectedSubscriptionNotesInteractor with ChargeSubscriptionViewModel.
     */
    private ChargePaymentFragmentViewModel chargePaymentFragmentViewModel() {
      return new ChargePaymentFragmentViewModel((SelectedSubscriptionNotesInteractor) singletonC.selectedSubscriptionNotesInteractorProvider.get());
    }

    /**
     * Takes both subscription interactors; the first is shared with SubscriptionsFragmentViewModel
     * and the second with ChargePaymentFragmentViewModel.
     */
    private ChargeSubscriptionViewModel chargeSubscriptionViewModel() {
      return new ChargeSubscriptionViewModel((SelectedSubscriptionInteractor) singletonC.selectedSubscriptionInteractorProvider.get(),
          (SelectedSubscriptionNotesInteractor) singletonC.selectedSubscriptionNotesInteractorProvider.get());
    }

    /**
     * Called by six factory methods: create template group, edit templates group, group color,
     * group settings, template group view and templates. Each call builds a new repository over a
     * new ApiTemplateGroup.
     */
    private TemplateGroupRepository templateGroupRepository() {
      return new TemplateGroupRepository(singletonC.apiTemplateGroup());
    }

    /**
     * Its only argument is a repository made for this view model, so it holds no shared state from
     * the root.
     */
    private CreateTemplateGroupFragmentViewModel createTemplateGroupFragmentViewModel() {
      return new CreateTemplateGroupFragmentViewModel(templateGroupRepository());
    }

    /**
     * Shares SelectedItemValueInteractor with CreditProductsFragmentViewModel and
     * FilterFragmentViewModel.
     */
    private CreditFormFragmentViewModel creditFormFragmentViewModel() {
      return new CreditFormFragmentViewModel((SelectedItemValueInteractor) singletonC.selectedItemValueInteractorProvider.get());
    }

    /**
     * A new repository over a new ApiCreditProducts on each call.
     */
    private CreditProductsRepository creditProductsRepository() {
      return new CreditProductsRepository(singletonC.apiCreditProducts());
    }

    /**
     * The repository is its own, while SelectedItemValueInteractor and ProductToOpenInteractor are
     * shared: the first with the credit form and filter view models, the second with
     * ProductShowcaseViewModel.
     */
    private CreditProductsFragmentViewModel creditProductsFragmentViewModel() {
      return new CreditProductsFragmentViewModel(creditProductsRepository(),
          (SelectedItemValueInteractor) singletonC.selectedItemValueInteractorProvider.get(),
          (ProductToOpenInteractor) singletonC.productToOpenInteractorProvider.get());
    }

    /**
     * Holds the DeleteGroupInteractor that GroupSettingsFragmentViewModel also receives.
     */
    private DeleteGroupBottomSheetDialogViewModel deleteGroupBottomSheetDialogViewModel() {
      return new DeleteGroupBottomSheetDialogViewModel((DeleteGroupInteractor) singletonC.deleteGroupInteractorProvider.get());
    }

    /**
     * A new repository for this view model, plus the shared SelectedGroupInteractor and
     * GroupHasBeenEditedInteractor that the group color, group settings and template group view
     * models also hold.
     */
    private EditTemplatesGroupFragmentViewModel editTemplatesGroupFragmentViewModel() {
      return new EditTemplatesGroupFragmentViewModel(templateGroupRepository(),
          (SelectedGroupInteractor) singletonC.selectedGroupInteractorProvider.get(),
          (GroupHasBeenEditedInteractor) singletonC.groupHasBeenEditedInteractorProvider.get());
    }

    /**
     * Gets the API object directly, new on each call.
     */
    private FeedbackFragmentViewModel feedbackFragmentViewModel() {
      return new FeedbackFragmentViewModel(singletonC.apiFeedback());
    }

    /**
     * Two cached interactors; the second is shared with both credit view models.
     */
    private FilterFragmentViewModel filterFragmentViewModel() {
      return new FilterFragmentViewModel((ValuesForFiltrationInteractor) singletonC.valuesForFiltrationInteractorProvider.get(),
          (SelectedItemValueInteractor) singletonC.selectedItemValueInteractorProvider.get());
    }

    /**
     * Holds the one cached GetFinancesExecutor.
     */
    private FinancesFragmentViewModel financesFragmentViewModel() {
      return new FinancesFragmentViewModel((GetFinancesExecutor) singletonC.getFinancesExecutorProvider.get());
    }

    /**
     * Twelve dependencies, all from singletonC and none built per ViewModel, in the order the
     * constructor declares. Several are also handed to other ViewModels:
     * ClearGroupPaymentCacheExecutor, PayProductSelectedFromFinanceInteractor and
     * SelectedProductInteractor.
     */
    private FormFragmentViewModel formFragmentViewModel() {
      // Reads only cached providers, so after each binding's first use, building this view model
      // allocates nothing but the view model itself.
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
          (GroupPaymentStateInteractor) singletonC.groupPaymentStateInteractorProvider.get(),
          (DataOrderListInteractor) singletonC.dataOrderListInteractorProvider.get());
    }

    /**
     * Used by five view models: FpsInstallBank, SbpSettings, SbpSubscriptionDetail,
     * SbpSubscriptionsList and SubscriptionError. Each gets its own repository over its own
     * ApiMOBWS.
     */
    private SbpRepository sbpRepository() {
      return new SbpRepository(singletonC.apiMOBWS());
    }

    /**
     * A new SbpRepository per view model.
     */
    private FpsInstallBankFragmentViewModel fpsInstallBankFragmentViewModel() {
      return new FpsInstallBankFragmentViewModel(sbpRepository());
    }

    /**
     * Holds the one cached FpsCheckFramosIncidentsExecutor.
     */
    private FpsViewModel fpsViewModel() {
      return new FpsViewModel((FpsCheckFramosIncidentsExecutor) singletonC.fpsCheckFramosIncidentsExecutorProvider.get());
    }

    /**
     * A new repository over a new ApiMOBWS on each call.
     */
    private FreeDocDetailNewRepository freeDocDetailNewRepository() {
      return new FreeDocDetailNewRepository(singletonC.apiMOBWS());
    }

    /**
     * A new FreeDocDetailNewRepository per view model.
     */
    private FreeDocDetailNewViewModel freeDocDetailNewViewModel() {
      return new FreeDocDetailNewViewModel(freeDocDetailNewRepository());
    }

    /**
     * Built the same way as freeDocDetailNewRepository, but as a separate repository type.
     */
    private FreeDocDetailRepository freeDocDetailRepository() {
      return new FreeDocDetailRepository(singletonC.apiMOBWS());
    }

    /**
     * A new FreeDocDetailRepository per view model.
     */
    private FreeDocDetailViewModel freeDocDetailViewModel() {
      return new FreeDocDetailViewModel(freeDocDetailRepository());
    }

    /**
     * A new repository on each call, wrapping the one cached ApiFullCardDetails from id 32.
     */
    private FullCardDetailsRepository fullCardDetailsRepository() {
      return new FullCardDetailsRepository((ApiFullCardDetails) singletonC.getApiFullCardDetailsProvider.get());
    }

    /**
     * A new interactor on each call, over a new repository.
     */
    private FullCardDetailsInteractor fullCardDetailsInteractor() {
      return new FullCardDetailsInteractor(fullCardDetailsRepository());
    }

    /**
     * Builds the repository and interactor chain and adds the shared CustomFlagSecureInteractor.
     */
    private FullCardDetailsFragmentViewModel fullCardDetailsFragmentViewModel() {
      return new FullCardDetailsFragmentViewModel(fullCardDetailsInteractor(),
          (CustomFlagSecureInteractor) singletonC.customFlagSecureInteractorProvider.get());
    }

    /**
     * Uses ApiTemplateGroup, the same API type as templateGroupRepository, but a separate instance
     * on each call. GetServicesByAddressFragmentViewModel and GroupPaymentFragmentViewModel read
     * it.
     */
    private GroupPaymentRepository groupPaymentRepository() {
      return new GroupPaymentRepository(singletonC.apiTemplateGroup());
    }

    /**
     * The repository is new, while FullAddressInteractor and FoundedServicesListInteractor are the
     * objects GroupPaymentFragmentViewModel also holds.
     */
    private GetServicesByAddressFragmentViewModel getServicesByAddressFragmentViewModel() {
      return new GetServicesByAddressFragmentViewModel(groupPaymentRepository(),
          (FullAddressInteractor) singletonC.fullAddressInteractorProvider.get(),
          (FoundedServicesListInteractor) singletonC.foundedServicesListInteractorProvider.get());
    }

    /**
     * Same three kinds of argument as editTemplatesGroupFragmentViewModel: a new template group
     * repository and two shared group interactors.
     */
    private GroupColorFragmentViewModel groupColorFragmentViewModel() {
      return new GroupColorFragmentViewModel(templateGroupRepository(),
          (SelectedGroupInteractor) singletonC.selectedGroupInteractorProvider.get(),
          (GroupHasBeenEditedInteractor) singletonC.groupHasBeenEditedInteractorProvider.get());
    }

    /**
     * The new repository sits in fifth place among five cached interactors; all of those
     * interactors are shared with other group payment view models.
     */
    private GroupPaymentFragmentViewModel groupPaymentFragmentViewModel() {
      return new GroupPaymentFragmentViewModel((FullAddressInteractor) singletonC.fullAddressInteractorProvider.get(),
          (FirstServiceRequestInteractor) singletonC.firstServiceRequestInteractorProvider.get(),
          (FoundedServicesListInteractor) singletonC.foundedServicesListInteractorProvider.get(),
          (SelectedPaymentItemsListInteractor) singletonC.selectedPaymentItemsListInteractorProvider.get(),
          groupPaymentRepository(),
          (GroupPaymentStateInteractor) singletonC.groupPaymentStateInteractorProvider.get());
    }

    /**
     * Three shared interactors and one new template group repository, in the constructor's order.
     */
    private GroupSettingsFragmentViewModel groupSettingsFragmentViewModel() {
      return new GroupSettingsFragmentViewModel((SelectedGroupInteractor) singletonC.selectedGroupInteractorProvider.get(),
          (GroupHasBeenEditedInteractor) singletonC.groupHasBeenEditedInteractorProvider.get(),
          templateGroupRepository(),
          (DeleteGroupInteractor) singletonC.deleteGroupInteractorProvider.get());
    }

    /**
     * Shares TariffInformationUrlInteractor with MoreFragmentViewModel.
     */
    private InfoFragmentViewModel infoFragmentViewModel() {
      return new InfoFragmentViewModel((TariffInformationUrlInteractor) singletonC.tariffInformationUrlInteractorProvider.get());
    }

    /**
     * Gets its own LoyaltyRepository, separate from any CategoriesViewModel's.
     */
    private LoyaltyViewModel loyaltyViewModel() {
      return new LoyaltyViewModel(loyaltyRepository());
    }

    /**
     * Four cached executors and the NeedNotifyFinanceMainPageInteractor that
     * BaseActivityHiltViewModel also holds.
     */
    private MainPageFragmentViewModel mainPageFragmentViewModel() {
      return new MainPageFragmentViewModel((GetApplicationOnMainExecutor) singletonC.getApplicationOnMainExecutorProvider.get(),
          (GetStoriesExecutor) singletonC.getStoriesExecutorProvider.get(),
          (GetTemplatesExecutor) singletonC.getTemplatesExecutorProvider.get(),
          (GetChargesExecutor) singletonC.getChargesExecutorProvider.get(),
          (NeedNotifyFinanceMainPageInteractor) singletonC.needNotifyFinanceMainPageInteractorProvider.get());
    }

    /**
     * Same two cached interactors as aboutBankFragmentViewModel.
     */
    private MapFragmentViewModel mapFragmentViewModel() {
      return new MapFragmentViewModel((CheckPointsInteractor) singletonC.checkPointsInteractorProvider.get(),
          (NeedUpdateMapEventInteractor) singletonC.needUpdateMapEventInteractorProvider.get());
    }

    /**
     * Both arguments are cached: the repository from id 42 and the AgreementTextInteractor shared
     * with SimpleTextViewModel.
     */
    private MoneyForPaydayViewModel moneyForPaydayViewModel() {
      return new MoneyForPaydayViewModel((MoneyForPaydayRepository) singletonC.moneyForPaydayRepositoryProvider.get(),
          (AgreementTextInteractor) singletonC.agreementTextInteractorProvider.get());
    }

    /**
     * A new repository over a new ApiTariffUrl on each call.
     */
    private MoreFragmentRepository moreFragmentRepository() {
      return new MoreFragmentRepository(singletonC.apiTariffUrl());
    }

    /**
     * A new repository in the middle, with two shared interactors around it.
     */
    private MoreFragmentViewModel moreFragmentViewModel() {
      return new MoreFragmentViewModel((FrameCallPointsListInteractor) singletonC.frameCallPointsListInteractorProvider.get(),
          moreFragmentRepository(),
          (TariffInformationUrlInteractor) singletonC.tariffInformationUrlInteractorProvider.get());
    }

    /**
     * Holds the cached UnreadInfoRepository, which every NotificationsFragmentViewModel shares.
     */
    private NotificationsFragmentViewModel notificationsFragmentViewModel() {
      return new NotificationsFragmentViewModel((UnreadInfoRepository) singletonC.unreadInfoRepositoryProvider.get());
    }

    /**
     * Holds the widely shared FrameCallPointsListInteractor.
     */
    private PartnersFragmentViewModel partnersFragmentViewModel() {
      return new PartnersFragmentViewModel((FrameCallPointsListInteractor) singletonC.frameCallPointsListInteractorProvider.get());
    }

    /**
     * Shares BankSecurityPolicyInteractor with ChangePasswordFragmentViewModel and
     * ClearLiveDataCacheInteractor.
     */
    private PasswordRequirementDialogViewModel passwordRequirementDialogViewModel() {
      return new PasswordRequirementDialogViewModel((BankSecurityPolicyInteractor) singletonC.bankSecurityPolicyInteractorProvider.get());
    }

    /**
     * Shares both QR interactors with FormFragmentViewModel.
     */
    private PayByQrCodeViewModel payByQrCodeViewModel() {
      return new PayByQrCodeViewModel((QRCodeInteractor) singletonC.qRCodeInteractorProvider.get(),
          (DecodingCompletedInteractor) singletonC.decodingCompletedInteractorProvider.get());
    }

    /**
     * A new repository over a new ApiPaymentsWithTemplates on each call.
     */
    private PaymentsWithTemplatesRepository paymentsWithTemplatesRepository() {
      return new PaymentsWithTemplatesRepository(singletonC.apiPaymentsWithTemplates());
    }

    /**
     * A new repository and three shared group interactors; the groups list and the selected group
     * are also held by the templates view models.
     */
    private PaymentsWithTemplatesFragmentViewModel paymentsWithTemplatesFragmentViewModel() {
      return new PaymentsWithTemplatesFragmentViewModel(paymentsWithTemplatesRepository(),
          (TemplatesOfSelectedGroupInteractor) singletonC.templatesOfSelectedGroupInteractorProvider.get(),
          (TemplateGroupsListInteractor) singletonC.templateGroupsListInteractorProvider.get(),
          (SelectedGroupInteractor) singletonC.selectedGroupInteractorProvider.get());
    }

    /**
     * Receives the cached ApiFile directly, the same object for every PdfLinkViewModel.
     */
    private PdfLinkViewModel pdfLinkViewModel() {
      return new PdfLinkViewModel((ApiFile) singletonC.getApiFileProvider.get());
    }

    /**
     * A new repository over a new ApiConfirmGroup on each call.
     */
    private PreFinalServiceListRepository preFinalServiceListRepository() {
      return new PreFinalServiceListRepository(singletonC.apiConfirmGroup());
    }

    /**
     * A new repository plus three interactors shared with FormFragmentViewModel and the clear
     * executor.
     */
    private PreFinalServiceListFragmentViewModel preFinalServiceListFragmentViewModel() {
      return new PreFinalServiceListFragmentViewModel(preFinalServiceListRepository(),
          (PreFinalSelectedGroupInteractor) singletonC.preFinalSelectedGroupInteractorProvider.get(),
          (DataOrderListInteractor) singletonC.dataOrderListInteractorProvider.get(),
          (GroupPaymentStateInteractor) singletonC.groupPaymentStateInteractorProvider.get());
    }

    /**
     * Called by productDetailViewModel and productShowcaseViewModel; each call builds a new
     * repository over a new ApiFrameCallPoint.
     */
    private FrameCallPointRepository frameCallPointRepository() {
      return new FrameCallPointRepository(singletonC.apiFrameCallPoint());
    }

    /**
     * Seven arguments, the last being a new FrameCallPointRepository; the other six come from the
     * root's cache.
     */
    private ProductDetailViewModel productDetailViewModel() {
      return new ProductDetailViewModel((PayProductSelectedFromFinanceInteractor) singletonC.payProductSelectedFromFinanceInteractorProvider.get(),
          (SelectedProductActionListInteractor) singletonC.selectedProductActionListInteractorProvider.get(),
          (SelectedProductSettingsListInteractor) singletonC.selectedProductSettingsListInteractorProvider.get(),
          (SelectedProductCardInfoInteractor) singletonC.selectedProductCardInfoInteractorProvider.get(),
          (FrameCallPointsListInteractor) singletonC.frameCallPointsListInteractorProvider.get(),
          (SelectedProductInteractor) singletonC.selectedProductInteractorProvider.get(),
          frameCallPointRepository());
    }

    /**
     * A new FrameCallPointRepository between three shared interactors.
     */
    private ProductShowcaseViewModel productShowcaseViewModel() {
      return new ProductShowcaseViewModel((FrameCallPointsListInteractor) singletonC.frameCallPointsListInteractorProvider.get(),
          frameCallPointRepository(),
          (ProductToOpenInteractor) singletonC.productToOpenInteractorProvider.get(),
          (ShowcaseChosenCardInteractor) singletonC.showcaseChosenCardInteractorProvider.get());
    }

    /**
     * Holds the shared CustomFlagSecureInteractor.
     */
    private ProfileFragmentHiltViewModel profileFragmentHiltViewModel() {
      return new ProfileFragmentHiltViewModel((CustomFlagSecureInteractor) singletonC.customFlagSecureInteractorProvider.get());
    }

    /**
     * Holds the one cached ShowQrScannerLoaderInteractor.
     */
    private QrScannerFragmentViewModel qrScannerFragmentViewModel() {
      return new QrScannerFragmentViewModel((ShowQrScannerLoaderInteractor) singletonC.showQrScannerLoaderInteractorProvider.get());
    }

    /**
     * A new SbpRepository for this view model.
     */
    private SbpSettingsViewModel sbpSettingsViewModel() {
      return new SbpSettingsViewModel(sbpRepository());
    }

    /**
     * A new SbpRepository, separate from the settings view model's.
     */
    private SbpSubscriptionDetailViewModel sbpSubscriptionDetailViewModel() {
      return new SbpSubscriptionDetailViewModel(sbpRepository());
    }

    /**
     * A new SbpRepository per view model.
     */
    private SbpSubscriptionsListViewModel sbpSubscriptionsListViewModel() {
      return new SbpSubscriptionsListViewModel(sbpRepository());
    }

    /**
     * Shares AgreementTextInteractor with MoneyForPaydayViewModel.
     */
    private SimpleTextViewModel simpleTextViewModel() {
      return new SimpleTextViewModel((AgreementTextInteractor) singletonC.agreementTextInteractorProvider.get());
    }

    /**
     * A new repository over a new ApiSmsInforming on each call.
     */
    private SmsInformingRepository smsInformingRepository() {
      return new SmsInformingRepository(singletonC.apiSmsInforming());
    }

    /**
     * A new repository plus the one cached SmsInformingExecutor.
     */
    private SmsInformingFragmentViewModel smsInformingFragmentViewModel() {
      return new SmsInformingFragmentViewModel(smsInformingRepository(),
          (SmsInformingExecutor) singletonC.smsInformingExecutorProvider.get());
    }

    /**
     * Holds the cached StatementRepository, shared by every StatementFragmentViewModel.
     */
    private StatementFragmentViewModel statementFragmentViewModel() {
      return new StatementFragmentViewModel((StatementRepository) singletonC.statementRepositoryProvider.get());
    }

    /**
     * A new SbpRepository for this view model.
     */
    private SubscriptionErrorViewModel subscriptionErrorViewModel() {
      return new SubscriptionErrorViewModel(sbpRepository());
    }

    /**
     * Shares SelectedSubscriptionInteractor with ChargeSubscriptionViewModel.
     */
    private SubscriptionsFragmentViewModel subscriptionsFragmentViewModel() {
      return new SubscriptionsFragmentViewModel((SelectedSubscriptionInteractor) singletonC.selectedSubscriptionInteractorProvider.get());
    }

    /**
     * Holds the cached FcontrolRepository.
     */
    private SynchronizeFcontrolViewModel synchronizeFcontrolViewModel() {
      return new SynchronizeFcontrolViewModel((FcontrolRepository) singletonC.fcontrolRepositoryProvider.get());
    }

    /**
     * All six arguments are cached interactors that are also held by other group payment view
     * models.
     */
    private TemplateGroupPayViewModel templateGroupPayViewModel() {
      return new TemplateGroupPayViewModel((TemplatesOfSelectedGroupInteractor) singletonC.templatesOfSelectedGroupInteractorProvider.get(),
          (FirstServiceRequestInteractor) singletonC.firstServiceRequestInteractorProvider.get(),
          (SelectedPaymentItemsListInteractor) singletonC.selectedPaymentItemsListInteractorProvider.get(),
          (SelectedGroupInteractor) singletonC.selectedGroupInteractorProvider.get(),
          (PreFinalSelectedGroupInteractor) singletonC.preFinalSelectedGroupInteractorProvider.get(),
          (GroupPaymentStateInteractor) singletonC.groupPaymentStateInteractorProvider.get());
    }

    /**
     * Four shared interactors and one new template group repository in fourth place.
     */
    private TemplateGroupViewViewModel templateGroupViewViewModel() {
      return new TemplateGroupViewViewModel((TemplatesOfSelectedGroupInteractor) singletonC.templatesOfSelectedGroupInteractorProvider.get(),
          (SelectedGroupInteractor) singletonC.selectedGroupInteractorProvider.get(),
          (GroupHasBeenEditedInteractor) singletonC.groupHasBeenEditedInteractorProvider.get(),
          templateGroupRepository(),
          (TemplateGroupsListInteractor) singletonC.templateGroupsListInteractorProvider.get());
    }

    /**
     * A new template group repository and the two shared group interactors, in the constructor's
     * order.
     */
    private TemplatesFragmentViewModel templatesFragmentViewModel() {
      return new TemplatesFragmentViewModel(templateGroupRepository(), (TemplateGroupsListInteractor) singletonC.templateGroupsListInteractorProvider.get(), (SelectedGroupInteractor) singletonC.selectedGroupInteractorProvider.get());
    }

    /**
     * Shares UpdatedTemporaryLimitsInteractor with CardLimitsViewModel.
     */
    private TemporaryLimitViewModel temporaryLimitViewModel() {
      return new TemporaryLimitViewModel((UpdatedTemporaryLimitsInteractor) singletonC.updatedTemporaryLimitsInteractorProvider.get());
    }

    /**
     * Unlike the root's initialize, these providers are not wrapped in DoubleCheck, so each get()
     * runs the factory method again and returns a new view model. Each id must equal the
     * SwitchingProvider case that calls the matching factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.aboutBankFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.bBOTimerFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.bBOWebVIewFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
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
      // Example of the pairing: id 21 reaches case 21, which calls formFragmentViewModel().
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
      this.templatesFragmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 61);
      this.temporaryLimitViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 62);
    }

    /**
     * Builds a new ImmutableMap on every call. builderWithExpectedSize(63) only pre-sizes the
     * builder; the map holds one entry per put call, here 63, ids 0 to 62. The raw (Provider)
     * casts let each typed provider be stored as a Provider<ViewModel>.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Entries are added in field order. A repeated key string would make build() throw
      // IllegalArgumentException, and ImmutableMap keeps this insertion order when iterated.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(63).put("ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment.AboutBankFragmentViewModel", ((Provider) aboutBankFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment.BBOTimerFragmentViewModel", ((Provider) bBOTimerFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment.BBOWebVIewFragmentViewModel", ((Provider) bBOWebVIewFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.activity.base_activity.BaseActivityHiltViewModel", ((Provider) baseActivityHiltViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragmentViewModel", ((Provider) cardChangePinFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsViewModel", ((Provider) cardLimitsViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.CategoriesViewModel", ((Provider) categoriesViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragmentViewModel", ((Provider) changePasswordFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragmentViewModel", ((Provider) chargePaymentFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list.ChargeSubscriptionViewModel", ((Provider) chargeSubscriptionViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragmentViewModel", ((Provider) confirmedPaymentFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragmentViewModel", ((Provider) createTemplateGroupFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment.CreditFormFragmentViewModel", ((Provider) creditFormFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsFragmentViewModel", ((Provider) creditProductsFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupBottomSheetDialogViewModel", ((Provider) deleteGroupBottomSheetDialogViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialogViewModel", ((Provider) deleteGroupSuccessBottomSheetDialogViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditGroupSuccessBottomSheetDialogViewModel", ((Provider) editGroupSuccessBottomSheetDialogViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditTemplatesGroupFragmentViewModel", ((Provider) editTemplatesGroupFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.FeedbackFragmentViewModel", ((Provider) feedbackFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.filter_fragment.FilterFragmentViewModel", ((Provider) filterFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.FinancesFragmentViewModel", ((Provider) financesFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.FormFragmentViewModel", ((Provider) formFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragmentViewModel", ((Provider) fpsInstallBankFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsViewModel", ((Provider) fpsViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailNewViewModel", ((Provider) freeDocDetailNewViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailViewModel", ((Provider) freeDocDetailViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsFragmentViewModel", ((Provider) fullCardDetailsFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.get_services_by_address_fragment.GetServicesByAddressFragmentViewModel", ((Provider) getServicesByAddressFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment.GroupColorFragmentViewModel", ((Provider) groupColorFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentFragmentViewModel", ((Provider) groupPaymentFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.GroupSettingsFragmentViewModel", ((Provider) groupSettingsFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment.InfoFragmentViewModel", ((Provider) infoFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyViewModel", ((Provider) loyaltyViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment.MainPageFragmentViewModel", ((Provider) mainPageFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.map.MapFragmentViewModel", ((Provider) mapFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.MoneyForPaydayViewModel", ((Provider) moneyForPaydayViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.more_fragment.MoreFragmentViewModel", ((Provider) moreFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragmentViewModel", ((Provider) notificationsFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.PartnersFragmentViewModel", ((Provider) partnersFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements.PasswordRequirementDialogViewModel", ((Provider) passwordRequirementDialogViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeViewModel", ((Provider) payByQrCodeViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragmentViewModel", ((Provider) paymentsWithTemplatesFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment.PdfLinkViewModel", ((Provider) pdfLinkViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment.PreFinalServiceListFragmentViewModel", ((Provider) preFinalServiceListFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailViewModel", ((Provider) productDetailViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseViewModel", ((Provider) productShowcaseViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileFragmentHiltViewModel", ((Provider) profileFragmentHiltViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrScannerFragmentViewModel", ((Provider) qrScannerFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragmentViewModel", ((Provider) regularPayFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSettingsViewModel", ((Provider) sbpSettingsViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionDetailViewModel", ((Provider) sbpSubscriptionDetailViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionsListViewModel", ((Provider) sbpSubscriptionsListViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.SimpleTextViewModel", ((Provider) simpleTextViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.SmsInformingFragmentViewModel", ((Provider) smsInformingFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementFragmentViewModel", ((Provider) statementFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionErrorViewModel", ((Provider) subscriptionErrorViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.SubscriptionsFragmentViewModel", ((Provider) subscriptionsFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolViewModel", ((Provider) synchronizeFcontrolViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.detail_group_fragment.TemplateGroupPayViewModel", ((Provider) templateGroupPayViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.TemplateGroupViewViewModel", ((Provider) templateGroupViewViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragmentViewModel", ((Provider) templateSettingsFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesFragmentViewModel", ((Provider) templatesFragmentViewModelProvider)).put("ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitViewModel", ((Provider) temporaryLimitViewModelProvider)).build();
    }

    /**
     * get() reaches this component's private factory methods through viewModelCImpl; cases 10, 15,
     * 16, 48 and 60 instead call a no-argument constructor directly.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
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

          // Has no dependencies, so it is constructed directly instead of through a factory
          // method.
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

          // Constructed directly, like case 10.
          case 15: // ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialogViewModel 
          return (T) new DeleteGroupSuccessBottomSheetDialogViewModel();

          // Constructed directly, like case 10.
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

          // Constructed directly; no arguments.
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

          // Constructed directly; no arguments.
          case 60: // ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragmentViewModel 
          return (T) new TemplateSettingsFragmentViewModel();

          case 61:
          return (T) viewModelCImpl.templatesFragmentViewModel();

          case 62:
          return (T) viewModelCImpl.temporaryLimitViewModel();

          // An id outside 0 to 62 throws AssertionError with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One per activity, built by ActivityCBuilder under a retained component. It is the parent of
   * the FragmentCImpl and ViewCImpl instances made through its builders.
   */
  private static final class ActivityCImpl extends FakturaApp_HiltComponents.ActivityC {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed to the fragment and view builders so that their components can reach this activity
     * component.
     */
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
      // The key set and a new ViewModelCBuilder go to the factory on every call, so each call
      // returns a distinct factory object. View model components are built under the
      // retained-activity component, not this activity component, so they stay with a scope that
      // outlives a configuration change rather than with one activity instance.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    /**
     * Empty body: no members are set on the activity here.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Empty body, as for injectMainActivity.
     */
    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
    }

    /**
     * A new ImmutableSet on every call, with 63 keys in the same order as the map entries.
     * ImmutableSet.of drops duplicates silently, unlike the map builder, so a repeated key would
     * shrink the set instead of failing.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(AboutBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BBOTimerFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BBOWebVIewFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BaseActivityHiltViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CardChangePinFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CardLimitsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CategoriesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChangePasswordFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChargePaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChargeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConfirmedPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreateTemplateGroupFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreditFormFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreditProductsFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeleteGroupBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeleteGroupSuccessBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditGroupSuccessBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditTemplatesGroupFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FeedbackFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FilterFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FinancesFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FormFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FpsInstallBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FpsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FreeDocDetailNewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FreeDocDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FullCardDetailsFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GetServicesByAddressFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GroupColorFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GroupPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GroupSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoyaltyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainPageFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MapFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MoneyForPaydayViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MoreFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotificationsFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PartnersFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PasswordRequirementDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PayByQrCodeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentsWithTemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PdfLinkViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PreFinalServiceListFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductShowcaseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileFragmentHiltViewModel_HiltModules_KeyModule_ProvideFactory.provide(), QrScannerFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RegularPayFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SbpSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SbpSubscriptionDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SbpSubscriptionsListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SimpleTextViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SmsInformingFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StatementFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SubscriptionErrorViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SubscriptionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SynchronizeFcontrolViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TemplateGroupPayViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TemplateGroupViewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TemplateSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TemporaryLimitViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * The same builder type that getHiltInternalFactoryFactory hands to the factory. Each call
     * returns a fresh builder tied to the retained parent, so view model components never receive
     * this activity component.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * A new builder on each call. Every fragment component keeps this activity component and its
     * retained parent.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * A new builder on each call for views attached directly to this activity.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * One per fragment. It keeps all three ancestors and passes them on to ViewWithFragmentCBuilder.
   */
  private static final class FragmentCImpl extends FakturaApp_HiltComponents.FragmentC {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity, so a fragment's view models use the same key set and the same
     * retained component as its activity's. Each call still yields a new factory object.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * A new builder on each call, carrying this fragment component as the innermost parent.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Empty body. Like the other inject methods in this class, it sets no fields on the fragment.
     */
    @Override
    public void injectAboutBankFragment(AboutBankFragment aboutBankFragment) {
    }

    @Override
    public void injectAbstractFinancesFragment(
        AbstractFinancesFragment abstractFinancesFragment) {
    }

    @Override
    public void injectBBOEndFragment(BBOEndFragment bBOEndFragment) {
    }

    @Override
    public void injectBBOSignFragment(BBOSignFragment bBOSignFragment) {
    }

    @Override
    public void injectBBOTimerFragment(BBOTimerFragment bBOTimerFragment) {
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

    /**
     * Empty body; no fields are set on the fragment here.
     */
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

    /**
     * Empty body; no fields are set on the fragment here.
     */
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

    /**
     * Empty body, the last of the fragment inject methods.
     */
    @Override
    public void injectTemporaryLimitFragment(TemporaryLimitFragment temporaryLimitFragment) {

    }
  }

  /**
   * Component for views attached to an activity. It keeps the three ancestors and declares no
   * providers.
   */
  private static final class ViewCImpl extends FakturaApp_HiltComponents.ViewC {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Every build() gives a new ViewModelCImpl with new providers, so two view models built through
   * separate builds share only the root's cached bindings.
   */
  private static final class ViewModelCBuilder implements FakturaApp_HiltComponents.ViewModelC.Builder {
    private final DaggerFakturaApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until savedStateHandle() is called; build() rejects the builder while it is still null.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerFakturaApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // checkNotNull throws NullPointerException at once for a null handle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public FakturaApp_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException naming SavedStateHandle when the setter was never called.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * The Activity is required; the builder also carries the root and the retained parent into each
   * ActivityCImpl.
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
      // Rejects null at once with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public FakturaApp_HiltComponents.ActivityC build() {
      // Throws IllegalStateException naming Activity when activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds view components under one activity. The View is required before build().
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
      // Rejects null at once with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FakturaApp_HiltComponents.ViewC build() {
      // Throws IllegalStateException naming View when view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Like ViewCBuilder, but it also carries the fragment component, so the view component has four
   * ancestors.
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
      // Rejects null at once with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FakturaApp_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException naming View when view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * The Fragment is required. Each build() gives a new FragmentCImpl sharing this builder's
   * activity and retained parents.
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
      // Rejects null at once with NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FakturaApp_HiltComponents.FragmentC build() {
      // Throws IllegalStateException naming Fragment when fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * The innermost component: it keeps the root, retained, activity and fragment components and
   * declares no providers.
   */
  private static final class ViewWithFragmentCImpl extends FakturaApp_HiltComponents.ViewWithFragmentC {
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
}
