package ru.taltavia.faktura.multibank.util

import android.os.Build
import android.view.View
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ru.taltavia.faktura.multibank.model.CardSecurity

/**
 * Remote Config once Firebase is set up (FakturaApp.onCreate), else null and only the built-in
 * values apply.
 */
private fun remoteConfig(): FirebaseRemoteConfig? =
    if (FirebaseApp.getApps(BaseApplication.getAppContext()).isEmpty()) null else FirebaseRemoteConfig.getInstance()

/** The Remote Config string under [key]; empty when there is none. */
fun getStringFromRemote(key: String): String = remoteConfig()?.getString(key).orEmpty()

/**
 * The text of string resource [id]: Remote Config may replace it under the resource's name, else
 * the resource itself.
 */
fun getStringFromRemote(id: Int): String {
    val context = BaseApplication.getAppContext()
    val remote = getStringFromRemote(context.resources.getResourceEntryName(id))
    return remote.ifEmpty { context.getString(id) }
}

/** [getStringFromRemote] of a format string, filled with [args]. */
fun getStringFromRemote(id: Int, vararg args: Any?): String = String.format(getStringFromRemote(id), *args)

@JvmName("getStringFromRemoteOf")
fun Int.getStringFromRemote(): String = getStringFromRemote(this)

fun getBooleanFromRemote(key: String): Boolean = remoteConfig()?.getBoolean(key) ?: false

/**
 * The JSON of raw resource [id]: Remote Config may replace it under the resource's name, else the
 * resource's text.
 */
fun getJsonFromRemote(id: Int): String {
    val context = BaseApplication.getAppContext()
    val remote = getStringFromRemote(context.resources.getResourceEntryName(id))
    return remote.ifEmpty { context.resources.openRawResource(id).bufferedReader().use { it.readText() } }
}

/** The device's model name, e.g. "SM-J415F". */
fun getDeviceName(): String = Build.MODEL

fun Double?.isNullOrZero(): Boolean = this == null || this == 0.0

@JvmName("isNullOrZeroValue")
fun isNullOrZero(value: Double?): Boolean = value.isNullOrZero()

fun View?.setVisibility(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setViewVisibility")
fun setVisibility(view: View?, visible: Boolean) = view.setVisibility(visible)

/** The first of the loans found for an early-repayment link that can be repaid early (in part or in full); null when none can. */
fun findLoanForEarlyRepayment(loans: List<ru.taltavia.faktura.multibank.model.Loan>): ru.taltavia.faktura.multibank.model.Loan? =
    loans.firstOrNull { it.canEarlyRepayment() || it.canEarlyFullRepayment() }

/** A switch as the forms show one (full width, the form's text colour); null without a context. */
fun createSwitch(context: android.content.Context?): androidx.appcompat.widget.SwitchCompat? =
    context?.let {
        androidx.appcompat.widget.SwitchCompat(it).apply {
            layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextColor(androidx.core.content.ContextCompat.getColor(it, ru.taltavia.faktura.multibank.R.color.text_3D4047))
        }
    }

/** Choices of a combobox from names: each name is both the id and the text. */
fun List<String>.createSelectItems(): List<ru.taltavia.faktura.multibank.model.forms.SelectItem> =
    map { ru.taltavia.faktura.multibank.model.forms.SelectItem(it, it) }

/** The temporary limits of the limit with [code], from the (limits, code) pairs; null when absent. */
fun find(limits: List<Pair<ArrayList<CardSecurity.Limit>, String>>?, code: String?): ArrayList<CardSecurity.Limit>? =
    limits?.firstOrNull { it.second == code }?.first
