package ru.rt.ebs.cryptosdk.entities.models

/** State of a screen, kept by its view model. */
interface UiState

/** Something the screen (or the view model itself) asks the view model to do. */
interface UiEvent

/** A one-off order from the view model to the screen. */
interface UiEffect

class ErrorVerificationEvent(val error: Exception) : UiEvent

class CancelVerificationEvent : UiEvent

object ShowCancelVerificationDialogEvent : UiEvent

object ShowCancelVerificationDialogEffect : UiEffect
