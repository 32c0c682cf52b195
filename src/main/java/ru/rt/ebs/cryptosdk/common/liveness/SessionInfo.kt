/*
 * Immutable recording settings for one session; every field except outputFile defaults to zero,
 * with Size(0, 0) for videoSize.
 */
package ru.rt.ebs.cryptosdk.common.liveness

import java.io.File

data class SessionInfo(
    val outputFile: File,
    val videoSize: Size = Size(0, 0),
    val videoEncodingBitRate: Int = 0,
    val videoFrameRate: Int = 0,
    val audioChannels: Int = 0,
    val audioSamplingRate: Int = 0,
    val audioEncodingBitRate: Int = 0,
    val orientationHint: Int = 0,
    val maxDuration: Int = 0,
    val maxFileSize: Long = 0
)
