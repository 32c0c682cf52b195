/*
 * Exposes the router that sends navigation commands and the holder a screen attaches its navigator
 * to.
 */
package ru.rt.ebs.cryptosdk.navigation.di

import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent
import ru.rt.ebs.cryptosdk.navigation.models.INavigatorHolder
import ru.rt.ebs.cryptosdk.navigation.models.IRouter

internal interface INavigationComponent : IComponent {
    val router: IRouter
    val navigatorHolder: INavigatorHolder
}
