package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Summary amounts of a loan schedule; kept with the schedule. */
@Parcelize
class LoanScheduleAmounts : Parcelable
