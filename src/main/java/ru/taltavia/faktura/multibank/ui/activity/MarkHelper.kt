/*
 * Returns a fixed label when FakturaApp.isMark is true, else an empty string.
 */
package ru.taltavia.faktura.multibank.ui.activity

import ru.taltavia.faktura.multibank.util.FakturaApp

object MarkHelper {
    val text: String
        get() = if (FakturaApp.isMark) {
            "Прод 4.29.0"
        } else ""
}
