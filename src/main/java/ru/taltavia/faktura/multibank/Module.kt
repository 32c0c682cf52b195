/*
 * Declares, in Koin's DSL, how the app's interactors, view models and log ids are built, most of
 * them bound to an interface type so that callers ask for the interface. A single definition makes
 * one instance the first time it is requested and hands that same object to every later caller. A
 * factory definition builds a new object on each request. An argument written as get() is looked
 * up by its parameter type in the same container when the object is built, not when the module is
 * declared. A type that is never bound therefore fails only when something first asks for a type
 * that needs it. Several definitions come from named definition values or from factory objects
 * that are handed the module being declared.
 */
package ru.taltavia.faktura.multibank

import ru.taltavia.faktura.multibank.storage.FpsSbpayAccountManagementFormInteractor
import ru.taltavia.faktura.multibank.storage.IFpsSbpayAccountManagementFormInteractor
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.sbpay_account_management_fragment.IFpsSbpayAccountManagementFragmentViewModel
import ru.taltavia.faktura.multibank.storage.BonusBalanceInteractor
import ru.taltavia.faktura.multibank.storage.IPfmOperationInteractor
import ru.taltavia.faktura.multibank.storage.IRightScenarioRateInteractor
import ru.taltavia.faktura.multibank.storage.ISavedCardPanForInsertInteractor
import ru.taltavia.faktura.multibank.storage.ISavedPhoneOrCardPanInteractor
import ru.taltavia.faktura.multibank.ui.text_buffer_analytic.ITextBufferAnalyticViewModel
import ru.taltavia.faktura.multibank.storage.PfmOperationInteractor
import ru.taltavia.faktura.multibank.storage.RightScenarioRateInteractor
import ru.taltavia.faktura.multibank.storage.BonusTotalInteractor
import ru.taltavia.faktura.multibank.storage.CardInteractor
import ru.taltavia.faktura.multibank.storage.IBonusBalanceInteractor
import ru.taltavia.faktura.multibank.storage.IBonusTotalInteractor
import ru.taltavia.faktura.multibank.storage.ICardInteractor
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.storage.ProductInfoInteractor
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.CardDetailViewModel
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.ICardDetailViewModel
import ru.taltavia.faktura.multibank.storage.CanRevokeInteractor
import ru.taltavia.faktura.multibank.storage.ICanRevokeInteractor
import ru.taltavia.faktura.multibank.ui.fragment.pfm_operation_detail_fragment.IPfmOperationDetailViewModel
import ru.taltavia.faktura.multibank.ui.fragment.pfm_operation_detail_fragment.PfmOperationDetailViewModel
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.IWebViewFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragmentViewModel
import ru.taltavia.faktura.multibank.storage.ISearchResultListInteractor
import ru.taltavia.faktura.multibank.ui.activity.IMainActivityViewModel
import ru.taltavia.faktura.multibank.ui.activity.MainActivityViewModel
import ru.taltavia.faktura.multibank.ui.fragment.ebs.questionnaire_fragment.RbiQuestionnaireInteractor
import ru.taltavia.faktura.multibank.ui.fragment.ebs.starting_fragment.RbiInteractor
import ru.taltavia.faktura.multibank.ui.fragment.ebs.starting_fragment.RbiStartingFragmentViewModel
import ru.taltavia.faktura.multibank.storage.SearchResultListInteractor
import ru.taltavia.faktura.multibank.ui.fragment.search_fragment.ISearchFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.search_fragment.SearchFragmentViewModel
import org.koin.dsl.module.module
import ru.taltavia.faktura.multibank.ui.fragment.IFreeDocTypeViewModel
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsInteractor
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsViewModel
import ru.taltavia.faktura.multibank.storage.AuthBarVisibilityInteractor
import ru.taltavia.faktura.multibank.storage.BankInteractor
import ru.taltavia.faktura.multibank.storage.BankListInteractor
import ru.taltavia.faktura.multibank.storage.CurrentScreenTagInteractor
import ru.taltavia.faktura.multibank.storage.DefaultPayeeBank
import ru.taltavia.faktura.multibank.storage.EventUpdateFinanceInteractor
import ru.taltavia.faktura.multibank.storage.FpsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.FpsSetDefBankFormResponseInteractor
import ru.taltavia.faktura.multibank.storage.GetMyFinancesPageInteractor
import ru.taltavia.faktura.multibank.storage.HaveUnreadNotificationsInteractor
import ru.taltavia.faktura.multibank.storage.IAuthBarVisibilityInteractor
import ru.taltavia.faktura.multibank.storage.IBankInteractor
import ru.taltavia.faktura.multibank.storage.IBankListInteractor
import ru.taltavia.faktura.multibank.storage.ICurrentScreenTagInteractor
import ru.taltavia.faktura.multibank.storage.IDefaultPayeeBank
import ru.taltavia.faktura.multibank.storage.IEventUpdateFinanceInteractor
import ru.taltavia.faktura.multibank.storage.IFingerprintOnDisplayInteractor
import ru.taltavia.faktura.multibank.storage.IFpsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IFpsSetDefBankFormResponseInteractor
import ru.taltavia.faktura.multibank.storage.IGetMyFinancesPageInteractor
import ru.taltavia.faktura.multibank.storage.IHaveUnreadNotificationsInteractor
import ru.taltavia.faktura.multibank.storage.ILoggedInteractor
import ru.taltavia.faktura.multibank.storage.ILoginResponseInteractor
import ru.taltavia.faktura.multibank.storage.INpdLoginInfoInteractor
import ru.taltavia.faktura.multibank.storage.LoginResponseInteractor
import ru.taltavia.faktura.multibank.storage.NpdLoginInfoInteractor
import ru.taltavia.faktura.multibank.storage.ILoginAnimationInteractor
import ru.taltavia.faktura.multibank.storage.INavigationBarVisibilityInterator
import ru.taltavia.faktura.multibank.storage.INotesInteractor
import ru.taltavia.faktura.multibank.storage.IPaymentForServicesInteractor
import ru.taltavia.faktura.multibank.storage.IPhoneTransferSaveInteractor
import ru.taltavia.faktura.multibank.storage.IProductShowcaseInteractor
import ru.taltavia.faktura.multibank.storage.ISelectedBankNameInteractor
import ru.taltavia.faktura.multibank.storage.LoggedInteractor
import ru.taltavia.faktura.multibank.storage.LoginAnimationInteractor
import ru.taltavia.faktura.multibank.storage.NavigationBarVisibilityInterator
import ru.taltavia.faktura.multibank.storage.SelectedBankNameInteractor
import ru.taltavia.faktura.multibank.ui.fragment.EnterModeFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ILoanDetailViewModel
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplatesInteractor
import ru.taltavia.faktura.multibank.util.IdentifierForLogs
import ru.taltavia.faktura.multibank.storage.AccountListInteractor
import ru.taltavia.faktura.multibank.storage.FpsDefaultAccountInteractor
import ru.taltavia.faktura.multibank.storage.FpsSbpayFormInteractor
import ru.taltavia.faktura.multibank.storage.FpsSettingsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IFpsDefaultAccountInteractor
import ru.taltavia.faktura.multibank.storage.IFpsSbpayFormInteractor
import ru.taltavia.faktura.multibank.storage.IFpsSettingsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IIntraAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IIntraDefaultAccountInteractor
import ru.taltavia.faktura.multibank.storage.IMe2MeMemberIdIntractor
import ru.taltavia.faktura.multibank.storage.IntraAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IntraDefaultAccountIntreactor
import ru.taltavia.faktura.multibank.storage.Me2MeMemberIdIntractor
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.IUpdateRecentContactsInteractor
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.UpdateRecentContactsInteractor
import ru.taltavia.faktura.multibank.ui.fragment.fps_sbpay_fragment.IFpsSbpayFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.FpsSettingsFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.IFpsSettingsFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment.IFpsCustomizationFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.inta_settings_fragment.IIntraSettingsViewModel

/**
 * The app's Koin module, started by FakturaApp.onCreate: every class and interface the app
 * resolves through Koin. State holders are single, so all screens share what they keep; a log flow
 * id is new for each flow.
 */
@JvmField
val appModule = module {
    // The definition argument takes a prebuilt definition value instead of a trailing lambda.
    // Because this is a factory, Koin runs that value again on every request for
    // IdentifierForLogs.
    factory<IdentifierForLogs>(definition = IdentifierForLogsDefinition)
    // This and the next four interactors come from named definition values. As singles, each is
    // built once, on its first request, and the result is reused for as long as the container
    // holds it.
    single<IFingerprintOnDisplayInteractor>(definition = FingerprintOnDisplayInteractorFactory)
    single<INotesInteractor>(definition = NotesInteractorFactory)
    single<IPaymentForServicesInteractor>(definition = PaymentForServicesInteractorFactory)
    single<IPhoneTransferSaveInteractor>(definition = PhoneTransferSaveInteractorFactory)
    single<IProductShowcaseInteractor>(definition = ProductShowcaseInteractorFactory)
    // A lambda single with no arguments runs once, when its interface is first asked for. Lookups
    // happen only then, so a declaration may get() a type that is declared further down, as the
    // view models below do.
    single<ICurrentScreenTagInteractor> { CurrentScreenTagInteractor() }
    single<ILoggedInteractor> { LoggedInteractor() }
    single<INpdLoginInfoInteractor> { NpdLoginInfoInteractor() }
    // get() fills the one constructor parameter with whatever this container binds for that
    // parameter's type. As part of a single, that lookup happens once, when this interactor is
    // first built.
    single<ILoginResponseInteractor> { LoginResponseInteractor(get()) }
    single<ILoginAnimationInteractor> { LoginAnimationInteractor() }
    // Both arguments are resolved from their declared parameter types. Reordering the
    // constructor's parameters therefore needs no change here, as long as both types stay bound.
    single<IAuthBarVisibilityInteractor> { AuthBarVisibilityInteractor(get(), get()) }
    single<INavigationBarVisibilityInterator> { NavigationBarVisibilityInterator(get(), get()) }
    single<ISelectedBankNameInteractor> { SelectedBankNameInteractor() }
    single<IBankInteractor> { BankInteractor() }
    single<IBankListInteractor> { BankListInteractor() }
    single<IDefaultPayeeBank> { DefaultPayeeBank() }
    single<IEventUpdateFinanceInteractor> { EventUpdateFinanceInteractor() }
    single<IFpsAccountListInteractor> { FpsAccountListInteractor() }
    single<IFpsSetDefBankFormResponseInteractor> { FpsSetDefBankFormResponseInteractor() }
    single<IGetMyFinancesPageInteractor> { GetMyFinancesPageInteractor() }
    single<IHaveUnreadNotificationsInteractor> { HaveUnreadNotificationsInteractor() }
    // An anonymous object with no members of its own, so it works only through the interface's
    // default implementations. Giving ISavedPhoneOrCardPanInteractor a member without a body would
    // stop this line compiling.
    single<ISavedPhoneOrCardPanInteractor> { object : ISavedPhoneOrCardPanInteractor {} }
    // Built the same way as the line above: only the interface's defaults, and as a single, one
    // shared object.
    single<ISavedCardPanForInsertInteractor> { object : ISavedCardPanForInsertInteractor {} }
    // Unlike the other view models here, this one is a single, so every screen that injects
    // ITextBufferAnalyticViewModel receives the same object. Its definition value is built from
    // the module passed in as this.
    single<ITextBufferAnalyticViewModel>(definition = TextBufferAnalyticViewModelDefinition(this))
    // Notifications, documents and the free-form applications.
    factory<NotificationsInteractor>(definition = NotificationsInteractorDefinition)
    // Bound to the concrete NotificationsViewModel class, so callers must ask for that class, not
    // an interface. The factory object receives the module being declared.
    factory<NotificationsViewModel>(definition = NotificationsViewModelFactory(this))
    factory<IFreeDocTypeViewModel>(definition = FreeDocTypesViewModelFactory(this))
    // A single among factories: one TemplatesInteractor serves every screen, while the view models
    // around it are rebuilt on each request.
    single<ITemplatesInteractor> { TemplatesInteractor() }
    // With no type argument, Koin takes EnterModeFragmentViewModel from the lambda's result, so it
    // can be fetched only as that class. Its one argument is looked up by parameter type on each
    // creation.
    factory { EnterModeFragmentViewModel(get()) }
    factory<ILoanDetailViewModel>(definition = LoanDetailViewModelFactory(this))
    // Payments and SBP settings (the SBP settings sheet fills these; its screens read them).
    single<IUpdateRecentContactsInteractor> { UpdateRecentContactsInteractor() }
    single<IAccountListInteractor> { AccountListInteractor() }
    single<IFpsDefaultAccountInteractor> { FpsDefaultAccountInteractor() }
    single<IFpsSettingsAccountListInteractor> { FpsSettingsAccountListInteractor() }
    single<IFpsSbpayFormInteractor> { FpsSbpayFormInteractor() }
    single<IFpsSbpayAccountManagementFormInteractor> { FpsSbpayAccountManagementFormInteractor() }
    // Written with full package paths instead of imports; the binding works the same as for the
    // imported types.
    single<ru.taltavia.faktura.multibank.storage.IMe2MeSetDefAccFormInteractor> { ru.taltavia.faktura.multibank.storage.Me2MeSetDefAccFormInteractor() }
    single<IMe2MeMemberIdIntractor> { Me2MeMemberIdIntractor() }
    single<IIntraDefaultAccountInteractor> { IntraDefaultAccountIntreactor() }
    single<IIntraAccountListInteractor> { IntraAccountListInteractor() }
    // A new FpsSettingsFragmentViewModel on each request. Its five arguments are looked up afresh
    // each time, which for types bound as singles means the same shared instances as every other
    // holder.
    factory<IFpsSettingsFragmentViewModel> { FpsSettingsFragmentViewModel(get(), get(), get(), get(), get()) }
    // This and the next three view models are built by factory objects that take the module being
    // declared. Each request yields a new view model.
    factory<IFpsCustomizationFragmentViewModel>(definition = FpsCustomizationViewModelFactory(this))
    factory<IFpsSbpayFragmentViewModel>(definition = FpsSbpayFragmentViewModelFactory(this))
    factory<IFpsSbpayAccountManagementFragmentViewModel>(definition = FpsSbpayAccountManagementFragmentViewModelFactory(this))
    factory<IIntraSettingsViewModel>(definition = IntraSettingsViewModelFactory(this))
    // Operation detail and the in-app web page.
    single<ICanRevokeInteractor> { CanRevokeInteractor() }
    // A fresh view model on each request, over whatever objects its two parameter types resolve
    // to.
    factory<IPfmOperationDetailViewModel> { PfmOperationDetailViewModel(get(), get()) }
    factory<IWebViewFragmentViewModel> { WebViewFragmentViewModel(get()) }
    // The global search.
    single<ISearchResultListInteractor> { SearchResultListInteractor() }
    // The search results interactor above is a single, so every SearchFragmentViewModel made by
    // this factory works with that one instance.
    factory<ISearchFragmentViewModel> { SearchFragmentViewModel(get(), get()) }
    // The main activity's bars and the biometric registration (RBI).
    factory<IMainActivityViewModel> { MainActivityViewModel(get(), get(), get(), get(), get()) }
    // The RBI interactors and the starting view model are factories too. Each screen that asks
    // gets its own instance, built by a definition value that receives the module.
    factory<RbiInteractor>(definition = RbiInteractorDefinition(this))
    factory<RbiQuestionnaireInteractor>(definition = RbiQuestionnaireInteractorDefinition(this))
    factory<RbiStartingFragmentViewModel>(definition = RbiStartingViewModelDefinition(this))
    // The product screens: the products last loaded, the card's bonuses and the card screen's view model.
    single<IProductInfoInteractor> { ProductInfoInteractor() }
    single<IBonusBalanceInteractor> { BonusBalanceInteractor() }
    single<IBonusTotalInteractor> { BonusTotalInteractor() }
    single<ICardInteractor> { CardInteractor() }
    // A fresh card view model on each request. Any of its five arguments that resolve to the
    // singles just above are the same objects every card screen receives.
    factory<ICardDetailViewModel> { CardDetailViewModel(get(), get(), get(), get(), get()) }
    // The operation open in the detail screen, and the app-rating scenario flag.
    single<IPfmOperationInteractor> { PfmOperationInteractor() }
    // A single, so whatever this interactor holds is the same for every reader until the container
    // drops it.
    single<IRightScenarioRateInteractor> { RightScenarioRateInteractor() }
}
