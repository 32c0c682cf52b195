package ru.taltavia.faktura.multibank.ui

/**
 * Marks a screen that can be left by popping more than one back-stack entry at once (the card
 * screen, whose action screens return straight to it).
 */
interface IMayPopBackStackMoreThanOnce
