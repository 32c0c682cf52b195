/*
 * Adapts TextWatcher so a caller supplies only the after-change handler; the other two callbacks
 * do nothing.
 */
package ru.taltavia.faktura.multibank.ext

import android.text.Editable
import android.text.TextWatcher

/**
 * The lambda's return value is ignored.
 */
class OnlyAfterTextChangedWatcher(
    val after: (Editable?) -> Any
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do Nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do Nothing
    }

    override fun afterTextChanged(s: Editable?) {
        after(s)
    }
}
