/*
 * Header bar holding a cancel button, styled from theme attributes during construction and
 * restyled later from a CryptoSdkDesign. Initialisation runs in declaration order, so binding
 * inflates the header layout into this view before init colours the cancel button through it.
 * Elevation changes go through isElevationEnabled, whose setter turns the flag into a pixel
 * elevation. Clicks on the cancel button are forwarded to the listener passed to
 * setOnCancelButtonClickListener.
 */
package ru.rt.ebs.cryptosdk.presentation.customView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.databinding.EbsViewHeaderBinding
import ru.rt.ebs.cryptosdk.entities.extensions.resolveBooleanAttribute
import ru.rt.ebs.cryptosdk.entities.extensions.resolveColorResAttribute
import ru.rt.ebs.cryptosdk.entities.extensions.setClickableTextColor
import ru.rt.ebs.cryptosdk.entities.models.CryptoSdkDesign
import ru.rt.ebs.cryptosdk.entities.models.ICryptoDesignCustomizable

internal class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    ICryptoDesignCustomizable {

    /**
     * Must stay declared before the init block, because init reads binding.viewBtnCancel.
     */
    private val binding = EbsViewHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The initialiser writes the backing field without running the setter. Elevation is therefore
     * only touched when init assigns the theme value.
     */
    var isElevationEnabled = false
        set(value) {
            field = value
            // True uses the ebssdk_header_elevation dimension in pixels. False sets the elevation
            // to 0.
            elevation = if (value) resources.getDimension(R.dimen.ebssdk_header_elevation) else 0f
        }

    init {
        // This resolves to a colour resource id, which applyBackgroundColor then converts with
        // ContextCompat.
        val headerBackgroundColor = context.resolveColorResAttribute(R.attr.ebssdkHeaderBackgroundColor)
        val headerTextColor = context.resolveColorResAttribute(R.attr.ebssdkHeaderTextColor)
        isElevationEnabled = context.resolveBooleanAttribute(R.attr.ebssdkHeaderElevationEnabled)

        applyBackgroundColor(headerBackgroundColor)

        binding.viewBtnCancel.setClickableTextColor(headerTextColor)

        orientation = VERTICAL
        gravity = Gravity.BOTTOM
        clipToPadding = false
    }

    private fun applyBackgroundColor(@ColorRes color: Int) {
        setBackgroundColor(ContextCompat.getColor(context, color))
    }

    /**
     * Each call replaces the cancel button's earlier click listener, because a View holds only
     * one.
     */
    fun setOnCancelButtonClickListener(block: (View) -> Unit) = with(binding.viewBtnCancel) {
        setOnClickListener { onCancelClick(block, it) }
    }

    private fun onCancelClick(listener: (View) -> Unit, view: View) {
        listener(view)
    }

    override fun applyDesign(design: CryptoSdkDesign) {
        // The setter runs here, so the elevation is recomputed from the design's flag.
        isElevationEnabled = design.headerElevationEnabled
        setBackgroundColor(ContextCompat.getColor(context, design.headerBackgroundColor))
        binding.viewBtnCancel.setClickableTextColor(design.headerTextColor)
    }
}
