/*
 * Defines the one event that starts the success screen's delayed routing.
 */
package ru.rt.ebs.cryptosdk.presentation.successVerification

import ru.rt.ebs.cryptosdk.entities.models.UiEvent

internal sealed class SuccessVerificationEvent : UiEvent {
    object HandleVerificationRoutingEvent : SuccessVerificationEvent()
}
