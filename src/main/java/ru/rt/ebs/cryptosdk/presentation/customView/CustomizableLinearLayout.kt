/*
 * Linear layout whose background colour follows one of three states (processing, success or
 * error), chosen by its linearLayoutType XML attribute. The state is fixed at inflation. Init
 * paints the background from the matching theme attribute, and applyDesign repaints it from the
 * matching CryptoSdkDesign field.
 */
package ru.rt.ebs.cryptosdk.presentation.customView

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.entities.extensions.resolveColorAttribute
import ru.rt.ebs.cryptosdk.entities.models.CryptoSdkDesign
import ru.rt.ebs.cryptosdk.entities.models.ICryptoDesignCustomizable

class CustomizableLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle),
    ICryptoDesignCustomizable {

    private val linearLayoutType: LinearLayoutType

    init {
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomizableLinearLayout)
            linearLayoutType =
                LinearLayoutType.values()[typedArray.getInt(R.styleable.CustomizableLinearLayout_linearLayoutType, 0)]

            val backgroundColor = when (linearLayoutType) {
                LinearLayoutType.PROCESSING -> R.attr.ebssdkDataProcessingBackground
                LinearLayoutType.SUCCESS -> R.attr.ebssdkSuccessVerificationBackground
                LinearLayoutType.ERROR -> R.attr.ebssdkFailedVerificationBackground
            }
            // Here the theme attribute resolves to a colour value. The design fields used in
            // applyDesign are colour resource ids and need ContextCompat.getColor.
            setBackgroundColor(context.resolveColorAttribute(backgroundColor))

        } finally {
            // Released in finally even when attribute lookup or colour resolution throws.
            typedArray?.recycle()
        }
    }

    override fun applyDesign(design: CryptoSdkDesign) {

        val bgColor = when (linearLayoutType) {
            LinearLayoutType.PROCESSING -> design.dataProcessingBackgroundColor
            LinearLayoutType.SUCCESS -> design.successVerificationBackgroundColor
            LinearLayoutType.ERROR -> design.failedVerificationBackgroundColor
        }

        setBackgroundColor(
            ContextCompat.getColor(context, bgColor)
        )
    }

}
