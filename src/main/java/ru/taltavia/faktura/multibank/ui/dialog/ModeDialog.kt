package ru.taltavia.faktura.multibank.ui.dialog

/**
 * A bottom sheet offering the ways (modes) an operation can be made in, e.g. how to replenish a
 * card. It is opened in place of a payment form and returns nothing to the screen below, so it is
 * shown without a target fragment.
 */
abstract class ModeDialog : BaseAnalyticBottomSheetDialogFragment()
