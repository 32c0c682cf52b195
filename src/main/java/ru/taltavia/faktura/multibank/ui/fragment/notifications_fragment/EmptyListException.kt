package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

/** A paged list whose first page came back empty: the screen shows its empty state. */
class EmptyListException : Exception()
