/*
 * Fragment class names of the BBO screens, kept as plain strings.
 */
package ru.taltavia.faktura.multibank.ui.activity.new_toolbar

val BBO_LIST =
    listOf(
        "BBOEndFragment",
        "BBOTimerFragment",
        "BBOSignFragment",
        "BBOWebViewFragment",
    )
