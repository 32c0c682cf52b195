/*
 * Gives the success screen one data-free singleton state that never changes.
 */
package ru.rt.ebs.cryptosdk.presentation.successVerification

import ru.rt.ebs.cryptosdk.entities.models.UiState

internal object SuccessVerificationState : UiState
