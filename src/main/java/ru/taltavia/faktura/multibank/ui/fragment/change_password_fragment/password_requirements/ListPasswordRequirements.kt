/*
 * Renders a checklist of password rules as plain TextViews, rebuilt from scratch on each update
 * call.
 */
package ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.NewPasswordPatternsStrong
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.NewPasswordPatternsWeak

/** The password rules under the new-password field, each marked met or not met. */
class ListPasswordRequirements(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** [results]: rule name to met, as ValidatorDifferential.differentValidate gives them. */
    fun update(results: Map<String, Boolean>) {
        // Old rows go first; row order follows the map's iteration order.
        removeAllViews()
        // A name is looked up in the strong rules, then the weak ones; LETTER exists only in the
        // weak set, and a name found in neither makes first throw NoSuchElementException.
        results.forEach { (name, met) ->
            val description = NewPasswordPatternsStrong.values().firstOrNull { it.name == name }?.description
                ?: NewPasswordPatternsWeak.values().first { it.name == name }.description
            addView(TextView(context).apply {
                // A met DIGIT rule reads "✓ " followed by the digit rule text.
                text = (if (met) "✓ " else "✗ ") + context.getString(description)
                setTextColor(if (met) MET_COLOR else NOT_MET_COLOR)
            })
        }
    }

    private companion object {
        val MET_COLOR = Color.rgb(0x2E, 0x7D, 0x32)
        val NOT_MET_COLOR = Color.rgb(0xC6, 0x28, 0x28)
    }
}
