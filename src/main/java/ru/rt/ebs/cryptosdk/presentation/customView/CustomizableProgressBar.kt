/*
 * Progress bar that tints its indeterminate animation with the data-processing background colour.
 * The colour comes first from the theme during construction and later from a CryptoSdkDesign. Both
 * paths go through applyIndeterminateColor, which picks the colour-filter API according to the
 * platform level.
 */
package ru.rt.ebs.cryptosdk.presentation.customView

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.entities.extensions.resolveColorResAttribute
import ru.rt.ebs.cryptosdk.entities.models.CryptoSdkDesign
import ru.rt.ebs.cryptosdk.entities.models.ICryptoDesignCustomizable

internal class CustomizableProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr),
    ICryptoDesignCustomizable {

    init {
        val processingBackgroundColor = context.resolveColorResAttribute(R.attr.ebssdkDataProcessingBackground)
        applyIndeterminateColor(processingBackgroundColor)
    }

    /**
     * Takes a colour resource id and resolves it to a colour value before building the filter.
     */
    private fun applyIndeterminateColor(@ColorRes color: Int) {
        val colorId = ContextCompat.getColor(context, color)
        // BlendModeColorFilter exists only from API 29, so older devices use the PorterDuff
        // overload instead. SRC_IN keeps the drawable's shape and alpha and replaces its colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // If the indeterminate drawable is null, the safe call makes this a no-op.
            indeterminateDrawable?.colorFilter =
                BlendModeColorFilter(colorId, BlendMode.SRC_IN)
        } else {
            @Suppress("DEPRECATION")
            indeterminateDrawable?.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
        }
    }

    override fun applyDesign(design: CryptoSdkDesign) {
        applyIndeterminateColor(design.dataProcessingBackgroundColor)
    }
}
