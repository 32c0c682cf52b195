/*
 * Thrown by SdkInjector for objects that are neither BaseActivity nor BaseFragment.
 */
package ru.rt.ebs.cryptosdk.entities.exceptions

import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException

internal class UnsupportedObjectInjectEbsException(name: String) : EbsException("Unsupported object inject: $name")
