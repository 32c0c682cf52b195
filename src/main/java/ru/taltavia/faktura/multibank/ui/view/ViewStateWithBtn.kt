/*
 * Adds a required main button and an optional logo to the states of ViewState, and forwards button
 * clicks to a host.
 */
package ru.taltavia.faktura.multibank.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/**
 * [ViewState] with the screen's main button [btnId], whose clicks go to [Host.onBtnClick].
 */
open class ViewStateWithBtn @JvmOverloads constructor(
    container: View?,
    inState: Bundle?,
    isProgressVisibleByDefault: Boolean,
    btnId: Int,
    host: Host?,
    emptyImageId: Int = 0
) : ViewState(container, inState, isProgressVisibleByDefault, emptyImageId) {

    interface Host {
        fun onBtnClick()
    }

    /**
     * The superclass already throws when container is null. A btnId missing from the layout fails
     * here with a NullPointerException, unlike the optional views.
     */
    val btn: View = container!!.findViewById(btnId)
    private val fpsLogo: View? = container?.findViewById(ru.taltavia.faktura.multibank.R.id.emptyViewStateFpsLogo)

    init {
        // With a null host the clicks do nothing.
        btn.setOnClickListener { host?.onBtnClick() }
    }

    fun setBtnText(text: Int) = setBtnText(getStringFromRemote(text))

    fun setBtnText(text: String?) {
        (btn as? TextView)?.text = text
    }

    fun setBtnEnabled() {
        btn.isEnabled = true
    }

    fun setBtnDisabled() {
        btn.isEnabled = false
    }

    fun setBtnShow() {
        btn.visibility = View.VISIBLE
    }

    fun setBtnHide() {
        btn.visibility = View.GONE
    }

    fun showFpsLogo(show: Boolean) {
        fpsLogo?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
