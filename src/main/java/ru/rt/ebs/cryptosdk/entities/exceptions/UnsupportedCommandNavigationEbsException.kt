/*
 * Error thrown with a message naming the unsupported navigation command.
 */
package ru.rt.ebs.cryptosdk.entities.exceptions

import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException

internal class UnsupportedCommandNavigationEbsException(name: String) : EbsException("Unsupported command: $name")
