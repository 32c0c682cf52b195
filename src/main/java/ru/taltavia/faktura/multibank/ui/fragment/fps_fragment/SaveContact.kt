package ru.taltavia.faktura.multibank.ui.fragment.fps_fragment

/**
 * A transfer by phone whose payee the confirmation screen saves among the recent contacts once
 * the transfer went through.
 */
interface SaveContact {
    val phoneNumber: String
}
