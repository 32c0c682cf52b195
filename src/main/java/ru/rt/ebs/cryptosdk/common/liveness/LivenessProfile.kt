/*
 * Fixed liveness capture profile where each getter returns a constant, and every preferred value
 * that has bounds lies within its min and max.
 */
package ru.rt.ebs.cryptosdk.common.liveness

class LivenessProfile : ILivenessProfile {

    override fun getVideoMinFrameWidth(): Int {
        return 640
    }

    override fun getVideoMaxFrameWidth(): Int {
        return 1920
    }

    /**
     * Preferred 1280x720 satisfies both is16x9 and isSupportedLiveness for this profile.
     */
    override fun getVideoPreferredFrameWidth(): Int {
        return 1280
    }

    override fun getVideoMinFrameHeight(): Int {
        return 480
    }

    override fun getVideoMaxFrameHeight(): Int {
        return 1080
    }

    override fun getVideoPreferredFrameHeight(): Int {
        return 720
    }

    override fun getVideoMinFrameRate(): Int {
        return 15
    }

    override fun getVideoMaxFrameRate(): Int {
        return 30
    }

    /**
     * Preferred frame rate equals the maximum, so it sits at the top of the 15..30 range.
     */
    override fun getVideoPreferredFrameRate(): Int {
        return 30
    }

    override fun getVideoPreferredEncodingBitRate(): Int {
        return 4608000
    }

    override fun getAudioPreferredChannels(): Int {
        return 1
    }

    override fun getAudioMinSamplingRate(): Int {
        return 16000
    }

    override fun getAudioMaxSamplingRate(): Int {
        return 44100
    }

    /**
     * Preferred sampling rate equals the maximum of the 16000..44100 range.
     */
    override fun getAudioPreferredSamplingRate(): Int {
        return 44100
    }

    override fun getAudioPreferredEncodingBitRate(): Int {
        return 96000
    }
}
