/*
 * Turns screen-level navigation requests into commands and hands them to the holder, which applies
 * them at once or queues them until a navigator attaches. Each goto method is a fixed
 * ReplaceFragment of one Screens object. Adding a step therefore means a new Screens entry plus a
 * goto method that routes through replaceFragmentScreen.
 */
package ru.rt.ebs.cryptosdk.navigation.sdk

import ru.rt.ebs.cryptosdk.navigation.models.ActivityScreen
import ru.rt.ebs.cryptosdk.navigation.models.FragmentScreen
import ru.rt.ebs.cryptosdk.navigation.models.INavigatorHolder
import ru.rt.ebs.cryptosdk.navigation.models.IRouter

class Router(internal val holder: INavigatorHolder) : IRouter {

    override fun closeCurrentActivity() {
        holder.executeCommands(CloseActivity)
    }

    /**
     * Unlike closeCurrentActivity, this also reports an OK result before finishing.
     */
    override fun closeVerification() {
        holder.executeCommands(CloseVerification)
    }

    override fun gotoEsiaAuthorization() {
        replaceFragmentScreen(Screens.EsiaAuthorizationScreen)
    }

    override fun gotoFailedVerification() {
        replaceFragmentScreen(Screens.FailedVerificationScreen)
    }

    override fun gotoPhotoRecording() {
        replaceFragmentScreen(Screens.PhotoRecordingScreen)
    }

    override fun gotoProcessing() {
        replaceFragmentScreen(Screens.ProcessingScreen)
    }

    override fun gotoSuccessVerification() {
        replaceFragmentScreen(Screens.SuccessVerificationScreen)
    }

    override fun gotoVideoRecording() {
        replaceFragmentScreen(Screens.VideoRecordingScreen)
    }

    override fun openActivity(screen: ActivityScreen) {
        holder.executeCommands(OpenActivity(screen))
    }

    override fun replaceFragmentScreen(screen: FragmentScreen) {
        holder.executeCommands(ReplaceFragment(screen))
    }

}
