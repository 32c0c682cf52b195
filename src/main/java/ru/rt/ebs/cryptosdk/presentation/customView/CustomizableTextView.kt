/*
 * Text view whose text colour depends on its textViewType XML attribute, which picks one of four
 * roles: processing, success, error title and error-screen secondary button. The role is read once
 * during inflation and stays fixed. Init colours the text from the matching theme attribute, and
 * applyDesign from the matching CryptoSdkDesign field. Both paths hand a colour resource id to
 * setClickableTextColor.
 */
package ru.rt.ebs.cryptosdk.presentation.customView

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.entities.extensions.resolveColorResAttribute
import ru.rt.ebs.cryptosdk.entities.extensions.setClickableTextColor
import ru.rt.ebs.cryptosdk.entities.models.CryptoSdkDesign
import ru.rt.ebs.cryptosdk.entities.models.ICryptoDesignCustomizable

class CustomizableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ebssdkTextViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr),
    ICryptoDesignCustomizable {

    private val textType: TextType

    init {
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomizableTextView)

            // A missing attribute gives 0, which selects the first declared TextType. Any stored
            // value must be a valid ordinal of that enum.
            textType = TextType.values()[typedArray.getInt(R.styleable.CustomizableTextView_textViewType, 0)]

            val attrColor = when (textType) {
                TextType.PROCESSING -> R.attr.ebssdkDataProcessingTextColor
                TextType.SUCCESS -> R.attr.ebssdkSuccessVerificationTextColor
                TextType.ERROR_TITLE -> R.attr.ebssdkFailedVerificationTextColor
                TextType.ERROR_TEXT_BUTTON -> R.attr.ebssdkFailedVerificationSecondaryButtonTextColor
            }
            this.setClickableTextColor(
                context.resolveColorResAttribute(attrColor)
            )

        } finally {
            // Recycled in finally so the array is released even if resolving the colour throws.
            typedArray?.recycle()
        }
    }

    override fun applyDesign(design: CryptoSdkDesign) {

        val color = when (textType) {
            TextType.PROCESSING -> design.dataProcessingTextColor
            TextType.SUCCESS -> design.successVerificationTextColor
            TextType.ERROR_TITLE -> design.failedVerificationTextColor
            TextType.ERROR_TEXT_BUTTON -> design.failedVerificationSecondaryButtonTextColor
        }
        this.setClickableTextColor(color)
    }

}
