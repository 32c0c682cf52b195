/*
 * Pairs an instruction JSON payload with its display duration.
 */
package ru.rt.ebs.cryptosdk.common.controller

import org.json.JSONObject

internal data class InstructionItem(
    val jsonObject: JSONObject,
    val duration: Long
)
