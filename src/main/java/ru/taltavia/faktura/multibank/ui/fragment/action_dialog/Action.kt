/*
 * Pairs a button label with the callback to run when that button is clicked.
 */
package ru.taltavia.faktura.multibank.ui.fragment.action_dialog

data class Action(val buttonText: String, val callback: Callback) {

    interface Callback {
        fun clickButton()
    }
}
