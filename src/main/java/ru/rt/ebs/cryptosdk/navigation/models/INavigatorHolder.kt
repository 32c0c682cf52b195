package ru.rt.ebs.cryptosdk.navigation.models

/**
 * Passes commands to the navigator of the screen in front, if one is attached.
 */
interface INavigatorHolder {
    fun executeCommands(vararg commands: ICommand)
    fun setNavigator(navigator: INavigator)
    fun removeNavigator()
}
