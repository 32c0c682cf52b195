/*
 * Declares capture limits for liveness recording: minimum, maximum and preferred video size, frame
 * rate and audio sampling rate, plus preferred bit rates and channel count.
 */
package ru.rt.ebs.cryptosdk.common.liveness

interface ILivenessProfile {

    /**
     * Width and height bounds are read by isSupportedLiveness, inclusive at both ends.
     */
    fun getVideoMinFrameWidth(): Int

    fun getVideoMaxFrameWidth(): Int

    fun getVideoPreferredFrameWidth(): Int

    fun getVideoMinFrameHeight(): Int

    fun getVideoMaxFrameHeight(): Int

    fun getVideoPreferredFrameHeight(): Int

    fun getVideoMinFrameRate(): Int

    fun getVideoMaxFrameRate(): Int

    fun getVideoPreferredFrameRate(): Int

    fun getVideoPreferredEncodingBitRate(): Int

    fun getAudioPreferredChannels(): Int

    fun getAudioMinSamplingRate(): Int

    fun getAudioMaxSamplingRate(): Int

    fun getAudioPreferredSamplingRate(): Int

    fun getAudioPreferredEncodingBitRate(): Int
}
