/*
 * The host's design, carried as resource ids. CryptoSdkDesign groups colour and dimension ids by
 * screen area. DesignOptions wraps an optional one, and views implementing
 * ICryptoDesignCustomizable receive it through applyDesign.
 */
package ru.rt.ebs.cryptosdk.entities.models

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

/**
 * The host's colours and sizes for the SDK's screens (resource ids).
 */
data class CryptoSdkDesign(
    @ColorRes val headerBackgroundColor: Int,
    @ColorRes val headerTextColor: Int,
    val headerElevationEnabled: Boolean,
    @ColorRes val primaryButtonBackgroundColor: Int,
    @ColorRes val primaryButtonTextColor: Int,
    @DimenRes val buttonCornerRadius: Int,
    @ColorRes val dataProcessingBackgroundColor: Int,
    @ColorRes val dataProcessingTextColor: Int,
    @ColorRes val dataProcessingDotsColor: Int,
    @ColorRes val successVerificationBackgroundColor: Int,
    @ColorRes val successVerificationIconBackgroundColor: Int,
    @ColorRes val successVerificationTextColor: Int,
    @ColorRes val failedVerificationBackgroundColor: Int,
    @ColorRes val failedVerificationIconBackgroundColor: Int,
    @ColorRes val failedVerificationTextColor: Int,
    @ColorRes val failedVerificationPrimaryButtonBackgroundColor: Int,
    @ColorRes val failedVerificationPrimaryButtonTextColor: Int,
    @ColorRes val failedVerificationSecondaryButtonTextColor: Int,
    @ColorRes val frameActiveColor: Int,
    @DimenRes val frameRadius: Int,
)

/**
 * Design of a verification: the host's [design], or null for the SDK theme.
 */
open class DesignOptions(val design: CryptoSdkDesign? = null)

/**
 * Shared instance carrying no design; the request classes use it when the host supplies none.
 */
object DefaultDesignOptions : DesignOptions()

/**
 * Implemented by views that restyle themselves from the host's resource ids.
 */
interface ICryptoDesignCustomizable {
    /**
     * Called by the base fragment only when a design is present; the values are ids, so the view
     * resolves them itself.
     */
    fun applyDesign(design: CryptoSdkDesign)
}
