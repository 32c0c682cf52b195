/*
 * Size helpers testing exact aspect ratios and fit within a liveness profile's size bounds.
 */
package ru.rt.ebs.cryptosdk.common.liveness

/**
 * Both directions are checked under integer division: 1280x720 gives 720*16/9 = 1280 and 1280*9/16
 * = 720, so it passes.
 */
fun Size.is16x9(): Boolean {
    return (this.width == (this.height * 16 / 9) && this.height == (this.width * 9 / 16))
}

fun Size.is5x3(): Boolean {
    return (this.width == (this.height * 5 / 3) && this.height == (this.width * 3 / 5))
}

fun Size.is4x3(): Boolean {
    return (this.width == (this.height * 4 / 3) && this.height == (this.width * 3 / 4))
}

/**
 * Bounds are inclusive: with LivenessProfile, 1920x1080 passes and 2560x1440 fails.
 */
fun Size.isSupportedLiveness(livenessProfile: ILivenessProfile): Boolean {
    return livenessProfile.getVideoMinFrameWidth() <= this.width && this.width <= livenessProfile.getVideoMaxFrameWidth()
            && livenessProfile.getVideoMinFrameHeight() <= this.height && this.height <= livenessProfile.getVideoMaxFrameHeight()
}
