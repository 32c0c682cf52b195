/*
 * Names the instructions folder and file, both defaulting to empty strings.
 */
package ru.rt.ebs.cryptosdk.core.instructions.entities.models

data class InstructionsConfig(
    val instructionsFolderName: String = "",
    val instructionsFileName: String = ""
)
