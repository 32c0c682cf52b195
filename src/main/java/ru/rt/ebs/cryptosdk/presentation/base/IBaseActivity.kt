package ru.rt.ebs.cryptosdk.presentation.base

/**
 * Базовый интерфейс для Activity приложения.
 */
interface IBaseActivity {

    /**
     * Внедрение Fragment в внутрь Activity.
     */
    fun injectFragment(fragment: BaseFragment): Boolean

    /**
     * Отображение диалог отказа от верификации.
     */
    fun showCancelVerificationDialog()
}
