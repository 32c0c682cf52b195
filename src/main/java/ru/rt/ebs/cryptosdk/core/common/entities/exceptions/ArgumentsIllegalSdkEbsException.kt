/*
 * Argument error with code EBS_SDK-011 whose message begins with Error arguments.
 */
package ru.rt.ebs.cryptosdk.core.common.entities.exceptions

internal class ArgumentsIllegalSdkEbsException(arguments: String): EbsException(
    "EBS_SDK-011",
    "Error arguments: $arguments"
)
