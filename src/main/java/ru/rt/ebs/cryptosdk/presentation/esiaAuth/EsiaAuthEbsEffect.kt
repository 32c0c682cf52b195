package ru.rt.ebs.cryptosdk.presentation.esiaAuth

import android.net.Uri
import ru.rt.ebs.cryptosdk.entities.models.UiEffect

/**
 * Эффекты вьюмодели [EsiaAuthEbsViewModel]
 */
sealed class EsiaAuthEbsEffect : UiEffect {
    /**
     * Открыть ссылку в браузере
     */
    data class OpenLinkInBrowser(val uri: Uri) : EsiaAuthEbsEffect()

    /**
     * Обновить урл в вебвью
     */
    data class ChangeUrlByRedirect(val redirectFrom: String, val redirectTo: String) :
        EsiaAuthEbsEffect()
}
