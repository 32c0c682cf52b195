package ru.rt.ebs.cryptosdk.navigation.models

import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

/**
 * The verification router plus the SDK's general screen changes.
 */
interface IRouter : IVerificationRouter {
    fun closeCurrentActivity()
    fun openActivity(screen: ActivityScreen)
    fun replaceFragmentScreen(screen: FragmentScreen)
}
