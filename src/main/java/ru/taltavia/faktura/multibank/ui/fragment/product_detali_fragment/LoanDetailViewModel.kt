package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor

/** Built by the Koin module over the shared products info; no committed screen reads it yet. */
class LoanDetailViewModel(private val productInfoInteractor: IProductInfoInteractor) : ILoanDetailViewModel
