package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The bank whose offices and ATMs a map shows: its name and BIC. */
@Parcelize
class MapBankInfo(val name: String?, val bic: String?) : Parcelable
