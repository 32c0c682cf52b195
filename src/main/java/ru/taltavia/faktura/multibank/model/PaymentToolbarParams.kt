package ru.taltavia.faktura.multibank.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.payoffaloan.MoneyIconData

/**
 * The collapsing header of a payment form: title, subtitle (HTML), card image and its tint, the
 * header colour, the template it pays (with its edit button), and the partner icon of a payday loan.
 */
class PaymentToolbarParams(
    val textTitle: String?,
    val textSubTitle: String?,
    @DrawableRes val cardImage: Int,
    @ColorRes val cardColor: Int,
    @ColorRes val backgroundColor: Int,
    val isTemplate: Boolean,
    val template: Template?,
    val isMoneyForPayday: Boolean,
    val moneyIconData: MoneyIconData?,
)
