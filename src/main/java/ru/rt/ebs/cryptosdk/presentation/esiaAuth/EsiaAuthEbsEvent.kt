package ru.rt.ebs.cryptosdk.presentation.esiaAuth

import ru.rt.ebs.cryptosdk.entities.models.UiEvent

/**
 * События вьюмодели [EsiaAuthEbsViewModel]
 */
internal sealed class EsiaAuthEbsEvent : UiEvent {
    /**
     * Событие для инициализации
     */
    object InitEvent : EsiaAuthEbsEvent()

    /**
     * Событие для загрузки
     */
    object LoadEvent : EsiaAuthEbsEvent()
}
