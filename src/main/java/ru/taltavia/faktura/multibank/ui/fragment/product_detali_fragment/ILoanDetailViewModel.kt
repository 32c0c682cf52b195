package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

/** The loan screen's view model as the Koin module hands it out. */
interface ILoanDetailViewModel
