package ru.rt.ebs.cryptosdk.presentation.esiaAuth

import ru.rt.ebs.cryptosdk.entities.models.UiState

/**
 * @param webViewState текущее состояние веб вью
 */
internal data class EsiaAuthEbsState(
    val webViewState: WebViewState = WebViewState.Loaded
) : UiState
