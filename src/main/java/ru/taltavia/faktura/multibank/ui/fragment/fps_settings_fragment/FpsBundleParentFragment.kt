package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment

import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment

/**
 * Base of the SBP settings screens opened from the settings sheet: screens that send requests
 * (set or delete the default bank) and confirm them with a code.
 */
abstract class FpsBundleParentFragment : DataDroidFragment()
