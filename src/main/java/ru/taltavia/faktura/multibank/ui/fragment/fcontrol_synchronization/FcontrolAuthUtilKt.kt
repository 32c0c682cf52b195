/*
 * Shared constants: the order in which authenticator classes are tried, strongest first, and the
 * -1 result meaning none qualifies.
 */
@file:JvmName("FcontrolAuthUtilKt")

package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization

import androidx.biometric.BiometricManager

const val NOTHING_ALLOWED = -1

internal val allowedTypes = arrayOf(
        BiometricManager.Authenticators.BIOMETRIC_STRONG,
        BiometricManager.Authenticators.BIOMETRIC_WEAK,
        BiometricManager.Authenticators.DEVICE_CREDENTIAL
)
