/*
 * Wraps the generated binding's bind call as a function that turns an inflated view into
 * EbsFragEsiaAuthBinding.
 */
package ru.rt.ebs.cryptosdk.presentation.esiaAuth

import android.view.View
import ru.rt.ebs.cryptosdk.databinding.EbsFragEsiaAuthBinding

/**
 * Биндинг для верстки экрана
 */
internal object EsiaAuthBindFunction : (View) -> EbsFragEsiaAuthBinding {
    override fun invoke(view: View): EbsFragEsiaAuthBinding {
        return EbsFragEsiaAuthBinding.bind(view)
    }
}
