package ru.taltavia.faktura.multibank.ui.fragment

import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Documents

/** The applications screen's data (Koin, FreeDocTypesViewModelFactory): the documents the client already has from the bank. */
interface IFreeDocTypeViewModel {
    suspend fun getSentDocs(): List<Documents.Doc>
}
