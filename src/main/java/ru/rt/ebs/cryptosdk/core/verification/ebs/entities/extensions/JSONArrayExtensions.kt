package ru.rt.ebs.cryptosdk.core.verification.ebs.entities.extensions

import org.json.JSONArray
import org.json.JSONObject

/** A new array of this array's objects in [comparator] order. */
fun JSONArray.sortBy(comparator: Comparator<JSONObject?>): JSONArray =
    JSONArray((0 until length()).map { optJSONObject(it) }.sortedWith(comparator))
