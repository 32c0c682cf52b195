/*
 * Button that takes its colours from theme attributes when it is inflated, and can later be
 * recoloured and reshaped from a CryptoSdkDesign through applyDesign. The init block reads the
 * buttonType XML attribute once into a fixed field. That field selects both the theme attributes
 * used at construction and the design fields used afterwards. Both paths send the background
 * through applyBackgroundTint, so the disabled state keeps the same disabled colour whichever type
 * or design is active.
 */
package ru.rt.ebs.cryptosdk.presentation.customView

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.entities.extensions.colorStateListOf
import ru.rt.ebs.cryptosdk.entities.extensions.resolveColorResAttribute
import ru.rt.ebs.cryptosdk.entities.models.CryptoSdkDesign
import ru.rt.ebs.cryptosdk.entities.models.ICryptoDesignCustomizable

internal class CustomizableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ebssdkButtonStyle
) : AppCompatButton(context, attrs, defStyleAttr),
    ICryptoDesignCustomizable {

    private val buttonType: ButtonType

    init {
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomizableButton)

            // A missing attribute reads as 0, which selects the first declared ButtonType. Any
            // stored value must be a valid ordinal, or the array index throws.
            buttonType = ButtonType.values()[typedArray.getInt(R.styleable.CustomizableButton_buttonType, 0)]

            val backgroundAttr = when (buttonType) {
                ButtonType.PRIMARY -> R.attr.ebssdkPrimaryButtonBackgroundColor
                ButtonType.ERROR -> R.attr.ebssdkFailedVerificationPrimaryButtonBackgroundColor
            }
            val textColorAttr = when (buttonType) {
                ButtonType.PRIMARY -> R.attr.ebssdkPrimaryButtonTextColor
                ButtonType.ERROR -> R.attr.ebssdkFailedVerificationPrimaryButtonTextColor
            }
            applyBackgroundTint(context.resolveColorResAttribute(backgroundAttr))
            applyTextColor(context.resolveColorResAttribute(textColorAttr))
        } finally {
            // Recycling happens in finally so the TypedArray is released even if colour resolution
            // throws. The null check covers a failure inside obtainStyledAttributes itself.
            typedArray?.recycle()
        }
    }

    /**
     * Takes a colour resource id, not a colour value. Disabled buttons get the fixed disabled
     * background resource and enabled buttons get the given colour.
     */
    private fun applyBackgroundTint(@ColorRes backgroundColor: Int) {
        backgroundTintList = context.colorStateListOf(arrayOf(
            intArrayOf(-android.R.attr.state_enabled) to R.color.ebssdk_col_disabled_btn_background,
            intArrayOf(android.R.attr.state_enabled) to backgroundColor
        ))
    }

    private fun applyTextColor(@ColorRes textColorRes: Int) {
        setTextColor(ContextCompat.getColor(context, textColorRes))
    }

    override fun applyDesign(design: CryptoSdkDesign) {

        when (buttonType) {
            ButtonType.PRIMARY -> {
                applyBackgroundTint(design.primaryButtonBackgroundColor)
                setTextColor(
                    ContextCompat.getColor(context, design.primaryButtonTextColor)
                )
            }
            ButtonType.ERROR -> {
                applyBackgroundTint(design.failedVerificationPrimaryButtonBackgroundColor)
                setTextColor(
                    ContextCompat.getColor(context, design.failedVerificationPrimaryButtonTextColor)
                )
            }
        }

        val cornerRadiusRes = design.buttonCornerRadius
        // The corner radius changes only when the background is a RippleDrawable whose first layer
        // is a GradientDrawable. Any other background leaves the shape untouched and raises no
        // error.
        val rippleDrawable = background as? RippleDrawable
        val gradientDrawable = rippleDrawable?.getDrawable(0) as? GradientDrawable
        // buttonCornerRadius is a dimension resource id, and getDimension turns it into pixels for
        // the current display.
        gradientDrawable?.cornerRadius = resources.getDimension(cornerRadiusRes)

    }
}
