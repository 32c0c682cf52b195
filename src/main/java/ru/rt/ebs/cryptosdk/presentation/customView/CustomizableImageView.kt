/*
 * Image view that tints its image with a colour chosen by its imageViewType XML attribute. The
 * colour comes first from theme attributes during construction, then from a CryptoSdkDesign
 * whenever applyDesign is called. The type is read once in init and stays fixed for the view's
 * life.
 */
package ru.rt.ebs.cryptosdk.presentation.customView

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.entities.extensions.resolveColorAttribute
import ru.rt.ebs.cryptosdk.entities.models.CryptoSdkDesign
import ru.rt.ebs.cryptosdk.entities.models.ICryptoDesignCustomizable

class CustomizableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr),
    ICryptoDesignCustomizable {

    private val imageViewType: ImageViewType

    init {
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomizableImageView)
            imageViewType =
                ImageViewType.values()[typedArray.getInt(R.styleable.CustomizableImageView_imageViewType, 0)]

            val colorAttr = when (imageViewType) {
                ImageViewType.SUCCESS -> R.attr.ebssdkSuccessVerificationIconBackgroundColor
                ImageViewType.ERROR -> R.attr.ebssdkFailedVerificationIconBackgroundColor
            }
            // The resolved theme value goes straight to setColorFilter, so it is a colour value.
            // In applyDesign, by contrast, the design field is a resource id that ContextCompat
            // converts.
            setColorFilter(context.resolveColorAttribute(colorAttr))
        } finally {
            typedArray?.recycle()
        }
    }

    override fun applyDesign(design: CryptoSdkDesign) {

        val color = when (imageViewType) {
            ImageViewType.SUCCESS -> design.successVerificationIconBackgroundColor
            ImageViewType.ERROR -> design.failedVerificationIconBackgroundColor
        }

        setColorFilter(
            ContextCompat.getColor(context, color)
        )
    }

}
