package ru.taltavia.faktura.multibank.datamanager

import ru.taltavia.faktura.multibank.util.FakturaApp

/** The offers (free documents shown as banners) the client has already opened, kept in the app's preferences. */
object OffersHelper {
    private const val PREF_KEY = "opened_offers"

    /** Remembers that the offer with this id was opened; a null id is ignored. */
    @JvmStatic
    fun add(id: String?) {
        if (id == null) return
        val prefs = FakturaApp.getPrefs()
        val ids = HashSet(prefs.getStringSet(PREF_KEY, emptySet()).orEmpty())
        if (ids.add(id)) prefs.edit().putStringSet(PREF_KEY, ids).apply()
    }

    @JvmStatic
    fun contains(id: String?): Boolean =
        id != null && FakturaApp.getPrefs().getStringSet(PREF_KEY, emptySet()).orEmpty().contains(id)
}
