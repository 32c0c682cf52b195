package ru.rt.ebs.cryptosdk.navigation.di

import ru.rt.ebs.cryptosdk.navigation.models.INavigatorHolder
import ru.rt.ebs.cryptosdk.navigation.models.IRouter
import ru.rt.ebs.cryptosdk.navigation.sdk.NavigatorHolder
import ru.rt.ebs.cryptosdk.navigation.sdk.Router

/**
 * One holder shared by the router (sending) and the activity (attaching its navigator).
 */
internal class NavigationComponent : INavigationComponent {

    override val navigatorHolder: INavigatorHolder = NavigatorHolder()

    override val router: IRouter = Router(navigatorHolder)

    override fun release() {
        navigatorHolder.removeNavigator()
    }
}
