/*
 * Holds one chat entry with a bot flag, an optional int and text, and a search-animation flag.
 */
package ru.taltavia.faktura.multibank.model

data class ChatBotMessage(val isBot: Boolean, val messageInt: Int?, val messageText: String?, val isAnimSearch: Boolean = false)
