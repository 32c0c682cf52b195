package ru.rt.ebs.cryptosdk.common.controller

import org.json.JSONObject

// JSON containers for preinstructions and instructions
internal class CustomizationJSONData(
    val nonActiveFrame: JSONObject,
    val activeFrame: JSONObject
)
