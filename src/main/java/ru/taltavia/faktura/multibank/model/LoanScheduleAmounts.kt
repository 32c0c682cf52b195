package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The totals of a loan schedule as the bank counts them: made (fact) and planned payments; kept with the schedule. */
@Parcelize
class LoanScheduleAmounts(val factAmount: Double?, val planAmount: Double?) : Parcelable
