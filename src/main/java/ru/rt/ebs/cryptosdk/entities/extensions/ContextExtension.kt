package ru.rt.ebs.cryptosdk.entities.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

/**
 * Возвращает [ColorStateList], сопоставляя его со списком [mapping].
 */
internal fun Context.colorStateListOf(
    mapping: Array<Pair<IntArray, Int>>,
    isColorRes: Boolean = true
): ColorStateList {
    // Order is kept: ColorStateList picks the first state set that matches, so specific states
    // must come before general ones.
    val (states, colors) = mapping.unzip()
    // With isColorRes false the second values are used as ARGB ints as given.
    val colorInts = colors.map { colorInt ->
        if (isColorRes) ContextCompat.getColor(this, colorInt)
        else colorInt
    }.toIntArray()
    return ColorStateList(states.toTypedArray(), colorInts)
}

/**
 * Возвращает значение дименсы по идентификатору [resId].
 * Может быть использован [typedValue] объект.
 */
internal fun Context.getDimensionValue(
    @DimenRes resId: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    resources.getValue(resId, typedValue, resolveRefs)
    // Gives the number in the dimension's declared unit, not pixels, truncated: 16.5dp yields 16.
    return TypedValue.complexToFloat(typedValue.data).toInt()
}

/**
 * Возвращает значение атрибута по идентификатору [attrRes].
 * Может быть использован [typedValue] объект.
 */
internal fun Context.resolveAttribute(
    @AttrRes attrRes: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): TypedValue {
    // Writes into typedValue; pass one in to reuse it across several lookups.
    theme.resolveAttribute(attrRes, typedValue, resolveRefs)
    return typedValue
}

/**
 * Возвращает значение атрибута по идентификатору [attrRes], разрешая его boolean значение.
 * Может быть использован [typedValue] объект.
 */
internal fun Context.resolveBooleanAttribute(
    @AttrRes attrRes: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Boolean {
    val attrTypedValue = resolveAttribute(attrRes, typedValue, resolveRefs)
    // Any non-zero data counts as true.
    return attrTypedValue.data != 0
}

/**
 * Возвращает значение атрибута по идентификатору [attrRes], разрешая его цвет.
 * Может быть использован [typedValue] объект.
 */
internal fun Context.resolveColorAttribute(
    @AttrRes attrRes: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    val attrTypedValue = resolveAttribute(attrRes, typedValue, resolveRefs)
    // The attribute must reference a color resource: the color is looked up by resourceId, not
    // read from data.
    return ContextCompat.getColor(this, attrTypedValue.resourceId)
}

/**
 * Возвращает значение атрибута по идентификатору [attrRes], разрешая его ресурс цвета.
 * Может быть использован [typedValue] объект.
 */
internal fun Context.resolveColorResAttribute(
    @AttrRes attrRes: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    resolveAttribute(attrRes, typedValue, resolveRefs)
    // A literal value in the theme has no resource id, so 0 is returned.
    return typedValue.resourceId
}

/**
 * Возвращает значение атрибута по идентификатору [attrRes], разрешая его размер.
 * Может быть использован [typedValue] объект.
 */
internal fun Context.resolveDimensionValueAttribute(
    @AttrRes attrRes: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    // As with getDimensionValue, the result is in the declared unit, not pixels, and is truncated.
    return TypedValue.complexToFloat(
        resolveAttribute(attrRes, typedValue, resolveRefs).data
    ).toInt()
}
