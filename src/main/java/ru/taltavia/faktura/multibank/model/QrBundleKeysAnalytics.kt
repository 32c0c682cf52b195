/*
 * Holds two bundle keys as read-only strings, with no behavior.
 */
package ru.taltavia.faktura.multibank.model

class QrBundleKeysAnalytics(val secondBundleKey: String, val thirdBundleKey: String)
