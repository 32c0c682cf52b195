/*
 * Represents a frame call-point request as in progress, succeeded with a URL and open mode, or
 * failed with a request exception.
 */
package ru.taltavia.faktura.multibank.network.frame_call_point

import ru.taltavia.faktura.network.exception.CustomRequestException

sealed class CallFramePointResult {
    object Progress : CallFramePointResult()

    class Success(val url: String, val openMode: String) : CallFramePointResult()

    class Error(val exception: CustomRequestException) : CallFramePointResult()
}
