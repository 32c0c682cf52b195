package ru.taltavia.faktura.multibank

import org.koin.dsl.module.module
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

/**
 * The app's Koin module, started by FakturaApp.onCreate: every class and interface the app
 * resolves through Koin. State holders are single, so all screens share what they keep; a log flow
 * id is new for each flow.
 */
@JvmField
val appModule = module {
    factory<IdentifierForLogs>(definition = IdentifierForLogsDefinition)
    single<IFingerprintOnDisplayInteractor>(definition = FingerprintOnDisplayInteractorFactory)
    single<INotesInteractor>(definition = NotesInteractorFactory)
    single<IPaymentForServicesInteractor>(definition = PaymentForServicesInteractorFactory)
    single<IPhoneTransferSaveInteractor>(definition = PhoneTransferSaveInteractorFactory)
    single<IProductShowcaseInteractor>(definition = ProductShowcaseInteractorFactory)
    single<ICurrentScreenTagInteractor> { CurrentScreenTagInteractor() }
    single<ILoggedInteractor> { LoggedInteractor() }
    single<ILoginAnimationInteractor> { LoginAnimationInteractor() }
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
    single<ITemplatesInteractor> { TemplatesInteractor() }
    factory { EnterModeFragmentViewModel(get()) }
    factory<ILoanDetailViewModel>(definition = LoanDetailViewModelFactory(this))
}
