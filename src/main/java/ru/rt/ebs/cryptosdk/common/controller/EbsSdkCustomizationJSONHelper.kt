/*
 * Builds the two customization JSON objects for the instruction overlay. It first fills the keys
 * both share: frame corner radius, text color and the platform name. It then makes a non-active
 * copy with the default frame color. Finally it makes an active copy whose frame color comes from
 * the design or, when there is none, from a theme attribute.
 */
package ru.rt.ebs.cryptosdk.common.controller

import android.content.Context
import org.json.JSONObject
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.entities.extensions.getDimensionValue
import ru.rt.ebs.cryptosdk.entities.extensions.resolveAttribute
import ru.rt.ebs.cryptosdk.entities.extensions.resolveDimensionValueAttribute
import ru.rt.ebs.cryptosdk.entities.models.CryptoSdkDesign

internal object EbsSdkCustomizationJSONHelper {

    // ARGB int -> "#RRGGBBAA"
    private fun Int.toHexColor(): String {
        // Masking to the low 32 bits keeps colors with a high alpha, which are negative ints, from
        // widening to 16 hex digits; e.g. 0xFF112233 formats as FF112233 and becomes #112233FF.
        val result =
            String.format("%08X", (0xFFFFFFFF and this.toLong()))
        return "#${result.substring(2)}${result.substring(0, 2)}"
    }

    fun getCustomizationJSONData(
        context: Context,
        design: CryptoSdkDesign?
    ): CustomizationJSONData {
        val data = JSONObject()

        val rectangleRadius =
            design?.let { context.getDimensionValue(it.frameRadius) } ?: run {
                context.resolveDimensionValueAttribute(R.attr.ebssdkFrameRadius)
            }
        val fontColor = context.getColor(R.color.ebssdk_col_instruction_text_default).toHexColor()

        data
            .put("rectangle_rad", rectangleRadius)
            .put("font_col", fontColor)
            .put("os", "Android")

        // Each frame starts from a string-parsed copy of data, so setting rectangle_col on one
        // never shows up in the other.
        val nonActiveFrame = JSONObject(data.toString())
        val rectangleColor =
            context.getColor(R.color.ebssdk_col_frame_default).toHexColor()
        nonActiveFrame.put("rectangle_col", rectangleColor)

        val activeFrame = JSONObject(data.toString())
        val activeFrameColor = (design?.let { context.getColor(it.frameActiveColor) } ?: run {
            context.resolveAttribute(R.attr.ebssdkActiveFrameColor).let {
                context.getColor(it.resourceId)
            }
        }).toHexColor()
        activeFrame.put("rectangle_col", activeFrameColor)

        return CustomizationJSONData(nonActiveFrame, activeFrame)
    }
}
