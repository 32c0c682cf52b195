package ru.rt.ebs.cryptosdk.core.verification.ebs.data

import java.util.Comparator

import org.json.JSONObject

import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.extensions.sortBy

/** Replaces the "actions" array of a JSON object with a copy sorted by the given comparator. */
class SortActionsFunction(private val comparator: Comparator<JSONObject?>) :
    (JSONObject) -> Unit {

    override fun invoke(json: JSONObject) {
        val actions = json.optJSONArray("actions")
        // If "actions" is absent or not an array, this puts null, which in org.json removes the
        // key.
        json.put("actions", actions?.sortBy(comparator))
    }
}
