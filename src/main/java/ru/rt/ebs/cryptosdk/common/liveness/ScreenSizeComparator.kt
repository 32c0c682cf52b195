/*
 * Sorts Size values with the largest width first, breaking ties by larger height.
 */
package ru.rt.ebs.cryptosdk.common.liveness

class ScreenSizeComparator : java.util.Comparator<Size> {

    // Orders sizes descending: by width first, then by height.
    override fun compare(lhs: Size, rhs: Size): Int {
        return when {
            lhs.width < rhs.width -> 1
            // The paired width tests hold only when widths are equal; for example, 1280x1080
            // against 1280x720 gives -1.
            lhs.width >= rhs.width && lhs.width <= rhs.width && lhs.height < rhs.height  -> 1
            lhs.width >=  rhs.width && lhs.width <= rhs.width && lhs.height <= rhs.height -> 0
            else -> -1
        }
    }
}
