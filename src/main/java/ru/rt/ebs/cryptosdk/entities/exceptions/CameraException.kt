package ru.rt.ebs.cryptosdk.entities.exceptions

import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException

/** The camera failed while taking a sample. */
internal class CameraException(cause: Exception) : EbsException(cause)
