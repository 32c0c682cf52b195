/*
 * Parcelable holder for a toolbar icon's URL, background colour and optional name.
 */
package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.payoffaloan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MoneyIconData(
    val url: String?,
    val backgroundColor: String?,
    val name: String? = null
):Parcelable
