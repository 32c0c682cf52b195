package ru.taltavia.faktura.multibank.ui.adapter

import android.os.Parcelable

/** The rows a combobox offers: forms keep the picked row, so a row travels in a Parcel. */
class ComboboxAdapter {

    interface IItem : Parcelable {
        val id: String?
        val name: String?
        val address: String?
    }

    /** A row with a second, smaller line under its name. */
    interface HintItem : IItem {
        val hint: String?
    }
}
