package ru.taltavia.faktura.multibank.network

/** Retrofit service; the graph provides it, and no committed line calls a method of it yet. */
interface ApiFullCardDetails
