package ru.taltavia.faktura.multibank.util

import ru.taltavia.faktura.multibank.model.AccountCode

/** The account's codes that belong to the card with [auxInfoCode] (a code without one matches ""). */
fun filterCodes(codes: List<AccountCode>, auxInfoCode: String): List<AccountCode> =
    codes.filter { it.auxInfoCode.orEmpty() == auxInfoCode }
