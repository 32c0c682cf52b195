package ru.taltavia.faktura.multibank.model

/** A search entry that leads to an app section through its link (built in or from remote JSON). */
class Overlap(override val name: String?, val url: String?, val label: String? = null) : PaymentItem(name)
