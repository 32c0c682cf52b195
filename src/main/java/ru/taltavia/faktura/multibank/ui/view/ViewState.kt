package ru.taltavia.faktura.multibank.ui.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.taltavia.faktura.multibank.R

/**
 * Switches a screen between its content, a progress view and an empty/error view, found by id in
 * [container]. Views missing from the layout are skipped.
 */
open class ViewState(
    contentId: Int,
    progressId: Int,
    emptyId: Int,
    emptyTextId: Int,
    container: View?,
    val inState: Bundle?,
    isProgressVisibleByDefault: Boolean,
    emptyImageId: Int
) : ViewStateInterface {

    @JvmOverloads
    constructor(
        container: View?,
        inState: Bundle?,
        isProgressVisibleByDefault: Boolean,
        emptyImageId: Int = 0
    ) : this(
        R.id.content, R.id.progressViewState, R.id.emptyViewState, R.id.empty_text,
        container, inState, isProgressVisibleByDefault, emptyImageId
    )

    val content: View = container?.findViewById(contentId) ?: container ?: throw IllegalArgumentException("no container")
    var progress: View? = container?.findViewById(progressId)
    var empty: View? = container?.findViewById(emptyId)
    private val emptyText: TextView? = container?.findViewById(emptyTextId)
    private val emptyImage: ImageView? = container?.findViewById(R.id.empty_image)

    init {
        if (emptyImageId != 0) setEmptyImage(emptyImageId)
        empty?.visibility = View.GONE
        if (isProgressVisibleByDefault) setProgressShow() else setContentShow()
    }

    override fun progressShow() {
        progress?.visibility = View.VISIBLE
    }

    /** The progress goes; the content it stood for shows again (unless the empty view is up). */
    override fun progressHide() {
        progress?.visibility = View.GONE
        if (empty?.visibility != View.VISIBLE) content.visibility = View.VISIBLE
    }

    fun contentShow() {
        content.visibility = View.VISIBLE
    }

    fun contentHide() {
        content.visibility = View.INVISIBLE
    }

    fun emptyShow() {
        empty?.visibility = View.VISIBLE
    }

    fun emptyHide() {
        empty?.visibility = View.GONE
    }

    fun setContentShow() {
        progressHide()
        emptyHide()
        contentShow()
    }

    fun setProgressShow() {
        emptyHide()
        contentHide()
        progressShow()
    }

    fun setProgressShowImmediately() = setProgressShow()

    /** Progress over the content that stays as it is. */
    fun setProgressAdd() {
        emptyHide()
        progressShow()
    }

    fun setEmptyShow(text: Int) = setEmptyShow(content.context.getString(text))

    fun setEmptyShow(text: String?) {
        emptyText?.text = text
        progressHide()
        contentHide()
        emptyShow()
    }

    fun setEmptyShowImmediately(text: String?) = setEmptyShow(text)

    fun setErrorShow(text: Int) {
        setEmptyImage(R.drawable.ic_error)
        setEmptyShow(text)
    }

    fun setEmptyImage(image: Int) {
        emptyImage?.setImageResource(image)
        emptyImage?.visibility = View.VISIBLE
    }

    /**
     * Shows [message] in the empty view; with [closeOnBack] pressing the view's button (when the
     * layout has one) leaves the screen of [activity].
     */
    fun showError(message: String?, activity: Activity?, closeOnBack: Boolean) {
        setEmptyShow(message)
        if (closeOnBack) {
            empty?.findViewById<View>(R.id.emptyButton)?.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }
}
