/*
 * Defines the single UI event that tells the processing screen to start.
 */
package ru.rt.ebs.cryptosdk.presentation.processing

import ru.rt.ebs.cryptosdk.entities.models.UiEvent

internal sealed class ProcessingEvent : UiEvent {
    object StartProcess : ProcessingEvent()
}
