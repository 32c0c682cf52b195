/*
 * Walks the liveness_action steps of a liveness process, handing out one action at a time wrapped
 * with the active-frame customization. It records how long each action was shown into a separate
 * copy of the process. Callers alternate getNextInstructionStep and registerStep, which both read
 * and move stepIndex and actionIndex; reset rewinds them.
 */
package ru.rt.ebs.cryptosdk.common.controller

import org.json.JSONArray
import org.json.JSONObject

// Параметр liveness_overall_duration не используется в алгоритме,
//  но остается при сохранении JSON-объекта в оригинальном значении

/**
 * Полученный liveness process JSON загружается из targetLivenessProcess
 * и копируется в resultLivenessProcess
 *
 * Когда заканчивается LivenessProcess - вернется null
 *
 * Вызывать getNextInstructionStep()
 * Получить текущий шаг и показать
 */

internal class InstructionsProcessController(
    targetLivenessProcess: JSONObject,
    private val customizationData: CustomizationJSONData,
    val instructionsHandlerBody: String
) {

    private val sourceActions = targetLivenessProcess.optJSONArray("liveness_action")
    /**
     * A deep copy made through a string, so client_duration written by registerStep never touches
     * the source array, while both arrays keep the same indexing.
     */
    val resultLivenessProcess: JSONObject = JSONObject(targetLivenessProcess.toString())
    private val resultActions = resultLivenessProcess.optJSONArray("liveness_action")

    private var stepIndex: Int = 0
    private var actionIndex: Int = 0
    private var startTime = 0L

    fun getNextInstructionStep(): InstructionItem? {
        // When the current step has no action at actionIndex, this moves to the next step and
        // recurses, returning null once stepIndex passes the end or liveness_action is absent;
        // e.g. steps holding 2 and 1 actions yield (0,0), (0,1), (1,0), then null.
        sourceActions?.optJSONObject(stepIndex)?.let { step ->
            step.optJSONArray("actions")?.optJSONObject(actionIndex)?.let { action ->
                startTime = System.currentTimeMillis()
                // The step is copied and its actions array is replaced by the single current
                // action object.
                val instruction = JSONObject(step.toString()).put("actions", action)

                // getLong throws when the action has no numeric duration.
                return InstructionItem(
                    JSONObject().apply {
                        put("instruction", instruction)
                        put("customization", customizationData.activeFrame)
                    },
                    action.getLong("duration")
                )
            } ?: run {
                stepIndex++
                actionIndex = 0
                return getNextInstructionStep()
            }
        }

        return null
    }

    fun getPreInstruction(): JSONObject {
        return getPreInstruction(customizationData)
    }

    fun registerStep() {
        // Time since getNextInstructionStep last returned an action; after reset with no new
        // action, startTime is 0 and this is the raw clock value.
        val clientDuration = System.currentTimeMillis() - startTime
        resultActions?.optJSONObject(stepIndex)
            ?.optJSONArray("actions")
            ?.optJSONObject(actionIndex)
            ?.put("client_duration", clientDuration)
        // Advancing only here means getNextInstructionStep keeps returning the same action until
        // it is registered.
        actionIndex++
    }

    /**
     * Rewinds the indices only; client_duration values already written to resultLivenessProcess
     * stay until overwritten.
     */
    fun reset() {
        stepIndex = 0
        actionIndex = 0
        startTime = 0
    }

    companion object {
        /**
         * Fixed instruction for the phase before the process; getPreInstruction pairs it with the
         * non-active frame.
         */
        private val preInstructionJson = JSONObject(
            """
            {
               "mnemonic":"pre-instructions",
               "index":0,
               "actions":{
                  "type":"pre",
                  "index":0,
                  "duration":0,
                  "message":"Поместите лицо в рамку"
               }
            }
        """
        )

        fun getPreInstruction(customizationData: CustomizationJSONData): JSONObject {
            return JSONObject().also {
                it.put("instruction", preInstructionJson)
                it.put("customization", customizationData.nonActiveFrame)
            }
        }
    }
}
