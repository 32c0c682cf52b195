/*
 * Extends ViewStateWithBtn with an empty-state screen that carries its own toolbar. The init block
 * points empty at the toolbar variant of the layout and looks up the toolbar and content views in
 * the container. Each lookup is null when the container or the id is missing. Both the empty-state
 * button and the toolbar back button forward their clicks to the fragment's back button.
 * setEmptyShow fills in only the non-null resources and sets toolbar visibility. It then hides
 * progress and content before showing the empty state.
 */
package ru.taltavia.faktura.multibank.ui.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.util.setVisibility

class ViewStateWithToolbar(
    container: View?,
    inState: Bundle?,
    isProgressVisibleByDefault: Boolean,
    btnId: Int,
    host: ViewStateWithBtn.Host?,
    emptyImageId: Int,
    backButtonFragment: ImageButton?
) : ViewStateWithBtn(container, inState, isProgressVisibleByDefault, btnId, host, emptyImageId) {

    var backButton: AppCompatImageButton?
    var textViewTitle: TextView?
    var fpsToolbarImageView: ImageView?

    var imageView: ImageView?
    var bigTextView: TextView?
    var textView: TextView?
    var button: Button?

    init {
        empty = container?.findViewById(R.id.emptyToolbarConstraint)
        backButton = container?.findViewById(R.id.backButtonEmptyView)
        textViewTitle = container?.findViewById(R.id.emptyTextTitle)
        fpsToolbarImageView = container?.findViewById(R.id.emptyViewStateToolbarFpsLogo)

        imageView = container?.findViewById(R.id.emptyImage)
        bigTextView = container?.findViewById(R.id.emptyTextBig)
        textView = container?.findViewById(R.id.emptyText)
        button = container?.findViewById(R.id.emptyButton)

        button?.run {
            setOnClickListener {
                backButtonFragment?.performClick()
            }
        }

        container?.run {
            // This is the same view as backButton, fetched again here. Its click does nothing when
            // backButtonFragment is null.
            findViewById<ImageButton?>(R.id.backButtonEmptyView)?.run {
                setOnClickListener {
                    backButtonFragment?.performClick()
                }
            }
        }
    }

    fun setEmptyShow(
        title: Int?,
        image: Int?,
        textBig: Int?,
        text: Int?,
        btnText: Int?,
        isFpsLogo: Boolean,
        isShowToolbar: Boolean,
    ) {
        setVisibilityViewsToolbar(isFpsLogo, isShowToolbar)
        // A null resource id leaves the current text or image in place, so values from an earlier
        // call persist.
        title?.let { textViewTitle?.setText(it) }
        image?.let { imageView?.setImageResource(it) }
        textBig?.let { bigTextView?.setText(it) }
        text?.let { textView?.setText(it) }
        btnText?.let { button?.setText(it) }
        progressHide()
        contentHide()
        emptyShow()
    }

    /**
     * Управляет видимостью элементов стандартного тулбара в ViewStateEmpty.
     *
     * @param isFpsLogo true отображает логотип FPS, false отображает текст-заголовок.
     * @param isShowToolbar true отображает тулбар, false - не отображает.
     */
    private fun setVisibilityViewsToolbar(isFpsLogo: Boolean, isShowToolbar: Boolean) {
        // For example, with isShowToolbar true and isFpsLogo true, the back button and logo show
        // while the title hides. With isShowToolbar false, all three are hidden whatever isFpsLogo
        // is.
        backButton.setVisibility(isShowToolbar)
        textViewTitle.setVisibility(isShowToolbar && !isFpsLogo)
        fpsToolbarImageView.setVisibility(isShowToolbar && isFpsLogo)
    }
}
