package ru.taltavia.faktura.multibank

import org.koin.dsl.module.module
import ru.taltavia.faktura.multibank.storage.IFingerprintOnDisplayInteractor
import ru.taltavia.faktura.multibank.storage.INotesInteractor
import ru.taltavia.faktura.multibank.storage.IPaymentForServicesInteractor
import ru.taltavia.faktura.multibank.storage.IPhoneTransferSaveInteractor
import ru.taltavia.faktura.multibank.storage.IProductShowcaseInteractor
import ru.taltavia.faktura.multibank.util.IdentifierForLogs

/**
 * The app's Koin module, started by FakturaApp.onCreate: every class and interface the app
 * resolves through Koin. State holders are single, so all screens share what they keep; a log flow
 * id is new for each flow.
 */
val appModule = module {
    factory<IdentifierForLogs>(definition = IdentifierForLogsDefinition)
    single<IFingerprintOnDisplayInteractor>(definition = FingerprintOnDisplayInteractorFactory)
    single<INotesInteractor>(definition = NotesInteractorFactory)
    single<IPaymentForServicesInteractor>(definition = PaymentForServicesInteractorFactory)
    single<IPhoneTransferSaveInteractor>(definition = PhoneTransferSaveInteractorFactory)
    single<IProductShowcaseInteractor>(definition = ProductShowcaseInteractorFactory)
}
