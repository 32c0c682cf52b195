/*
 * Synchronously answers isFingerprintOnDisplay for a given device name string.
 */
package ru.taltavia.faktura.multibank.storage

interface IFingerprintOnDisplayInteractor {
    fun isFingerprintOnDisplay(deviceName: String): Boolean
}
