package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Texts (HTML) the server shows above and under a form. */
@Parcelize
class InfoBlock(
    val topInfoBlock: String? = null,
    val bottomInfoBlock: String? = null,
) : Parcelable
