package ru.taltavia.faktura.multibank.util.stub

import ru.taltavia.faktura.multibank.ui.fragment.TestFragment
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuLayout

/**
 * The drawer's "desired action" of the developers: opens the test screen over the current one.
 */
object WishMaker {
    @JvmStatic
    fun executeDesired(host: DrawerMenuLayout.Host?) {
        host?.onDrawerItemClick(TestFragment(), false, 0)
    }
}
