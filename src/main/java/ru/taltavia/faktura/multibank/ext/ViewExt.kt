package ru.taltavia.faktura.multibank.ext

import android.animation.LayoutTransition
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Shows the view when [visible]; otherwise hides it as GONE, or as INVISIBLE when [goneMode] is false. */
fun View.setVisibility(visible: Boolean, goneMode: Boolean = true) {
    visibility = when {
        visible -> View.VISIBLE
        goneMode -> View.GONE
        else -> View.INVISIBLE
    }
}

/** Adds a TextWatcher made of the given callbacks; the ones not given do nothing. */
fun TextView.addTextWatcher(
    beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    onTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    afterTextChanged: (Editable?) -> Unit = {}
): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
            beforeTextChanged(s, start, count, after)

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            onTextChanged(s, start, before, count)

        override fun afterTextChanged(s: Editable?) = afterTextChanged(s)
    }
    addTextChangedListener(watcher)
    return watcher
}

/** Animates the layout changes of this view group, such as the keyboard opening and closing. */
fun View.setKeyBoardAnimation() {
    (this as? ViewGroup)?.layoutTransition = LayoutTransition().apply {
        enableTransitionType(LayoutTransition.CHANGING)
    }
}
