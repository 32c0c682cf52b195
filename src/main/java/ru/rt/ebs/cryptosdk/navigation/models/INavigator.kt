package ru.rt.ebs.cryptosdk.navigation.models

/**
 * Carries out navigation commands on a screen.
 */
interface INavigator {
    fun applyCommands(commands: Array<out ICommand>)
}
