package ru.taltavia.faktura.multibank.model

/** The JSON body of openDeposit; nothing fills it yet. */
class OpenDepositRequestBody
