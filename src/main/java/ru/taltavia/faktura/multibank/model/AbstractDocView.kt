package ru.taltavia.faktura.multibank.model

import android.os.Parcelable

/** A signed document as its view screen shows it: the bank and the states it went through. */
abstract class AbstractDocView(
    open val bankId: Long?,
    open val states: ArrayList<State>?
) : Parcelable {
    override fun describeContents() = 0
}
