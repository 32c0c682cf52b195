/*
 * Buffers navigation commands until a navigator is attached, then forwards them. setNavigator
 * replays the queued batches in arrival order and then clears the queue. removeNavigator detaches
 * the navigator, so later commands queue again.
 */
package ru.rt.ebs.cryptosdk.navigation.sdk

import ru.rt.ebs.cryptosdk.navigation.models.ICommand
import ru.rt.ebs.cryptosdk.navigation.models.INavigator
import ru.rt.ebs.cryptosdk.navigation.models.INavigatorHolder

class NavigatorHolder : INavigatorHolder {

    private var navigator: INavigator? = null

    // Commands issued while no navigator is attached; replayed in setNavigator
    private val pendingCommands = ArrayList<Array<out ICommand>>()

    override fun executeCommands(vararg commands: ICommand) {
        // Read once into a local so the null check and the call use the same value.
        val tmpNavigator = navigator
        if (tmpNavigator != null) {
            tmpNavigator.applyCommands(commands)
        } else {
            pendingCommands.add(commands)
        }
    }

    override fun removeNavigator() {
        navigator = null
    }

    override fun setNavigator(navigator: INavigator) {
        this.navigator = navigator
        for (command in pendingCommands) {
            navigator.applyCommands(command)
        }
        pendingCommands.clear()
    }

}
