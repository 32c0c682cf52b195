/*
 * A ProgressBar that, when FakturaApp.isAvailableCustomProgressbar() returns true at construction,
 * swaps in the VIP drawable and plays an enlarge animation; otherwise it keeps the default look.
 */
package ru.taltavia.faktura.multibank.model.forms

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.util.FakturaApp

class VipProgressBar : ProgressBar {
    private var mEnlargeAnimation: Animation? = null

    constructor(context: Context) : super(context) {
        // Each of the four constructors repeats this check, so the VIP look applies however the
        // view is created; the check runs once and is not repeated later.
        if (FakturaApp.isAvailableCustomProgressbar()) setVipLoader()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(
        context,
        attrs,
    ) {
        if (FakturaApp.isAvailableCustomProgressbar()) setVipLoader()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        if (FakturaApp.isAvailableCustomProgressbar()) setVipLoader()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    ) {
        if (FakturaApp.isAvailableCustomProgressbar()) setVipLoader()
    }

    private fun setVipLoader() {
        // The same drawable resource is set for both indeterminate and determinate modes, each
        // taken from its own getDrawable call.
        setIndeterminateDrawableTiled(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_vip_progress_bar,
                null
            )
        )
        progressDrawable =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_vip_progress_bar,
                null
            )
        mEnlargeAnimation =
            AnimationUtils.loadAnimation(context, R.anim.enlarge_vip_progress)
        // The animation starts inside the constructor, before the view is attached or shown.
        startAnimation(mEnlargeAnimation)
    }
}
