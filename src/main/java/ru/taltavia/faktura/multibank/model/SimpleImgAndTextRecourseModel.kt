package ru.taltavia.faktura.multibank.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/**
 * A row of a product's action or settings list: a group title, or an action with a local logo
 * (or a server icon), its text, an optional small hint and the id its click reports. Rows of a
 * partner frame carry the frame call point.
 */
class SimpleImgAndTextRecourseModel(
    @DrawableRes val logoId: Int?,
    val icon: Icon?,
    val name: String?,
    @StringRes val hintId: Int?,
    @StringRes val groupTitleId: Int?,
    val idForClick: Int?,
    val frameCallPoint: FrameCallPoint?
) {
    constructor(@DrawableRes logoId: Int, @StringRes nameId: Int, idForClick: Int) :
            this(logoId, nameId, null, idForClick)

    constructor(@DrawableRes logoId: Int, @StringRes nameId: Int, @StringRes hintId: Int?, idForClick: Int) :
            this(logoId, null, getStringFromRemote(nameId), hintId, null, idForClick, null)

    companion object {
        @JvmStatic
        fun createTitle(@StringRes groupTitleId: Int) =
            SimpleImgAndTextRecourseModel(null, null, null, null, groupTitleId, null, null)

        @JvmStatic
        fun createItemWithHint(@DrawableRes logoId: Int, @StringRes nameId: Int, @StringRes hintId: Int, idForClick: Int) =
            SimpleImgAndTextRecourseModel(logoId, nameId, hintId, idForClick)

        /** The click id of a frame row is its call point's id. */
        @JvmStatic
        fun createFrameCallPoint(icon: Icon, name: String?, @StringRes hintId: Int?, frameCallPoint: FrameCallPoint) =
            SimpleImgAndTextRecourseModel(null, icon, name, hintId, null, frameCallPoint.id.toInt(), frameCallPoint)
    }
}
