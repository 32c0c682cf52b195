package ru.taltavia.faktura.multibank.ui.view

import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.DrawerMenuItem

/**
 * The developers' test screen entry, shown only in the dev scheme.
 */
class TestDrawerMenuItem(fragment: Class<out Fragment?>) :
    DrawerMenuItem(R.string.test_screen, R.drawable.ic_tab_start, fragment)
