package ru.taltavia.faktura.multibank.model

/** An operation of the finance manager, as the operation storage hands it on. */
class PfmOperation
