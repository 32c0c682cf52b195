/*
 * Reads a feature flag's boolean through getBooleanFromRemote, keyed by the flag's enum name in
 * lowercase, and holds two config key names.
 */
package ru.taltavia.faktura.multibank.ui.feature_toggle

import ru.taltavia.faktura.multibank.util.getBooleanFromRemote

object FRCHelper {

    const val ZERO_STORY_URL_KEY = "zero_story_background_url_key"
    const val DEPOSIT_BACKGROUND_URL = "deposit_background_url"

    fun getFeatureValue(featureName: FeatureFlag): Boolean {
        return getBooleanFromRemote(featureName.name.lowercase())
    }
}
