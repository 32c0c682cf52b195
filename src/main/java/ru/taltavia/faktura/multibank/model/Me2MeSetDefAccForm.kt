package ru.taltavia.faktura.multibank.model

/**
 * The me2me settings form (json/me2meSetDefAccForm): the numbers of the accounts pull requests may
 * credit and the default one among them.
 */
class Me2MeSetDefAccForm(val listAcc: List<String>? = null, val accDefault: String? = null)
