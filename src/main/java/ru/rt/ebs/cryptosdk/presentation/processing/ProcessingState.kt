/*
 * Gives the processing screen one data-free singleton state that never changes.
 */
package ru.rt.ebs.cryptosdk.presentation.processing

import ru.rt.ebs.cryptosdk.entities.models.UiState

internal object ProcessingState : UiState
