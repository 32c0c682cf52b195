/*
 * Resolves the address a bank frame should open. getBankUrl first queries the call-point API and
 * returns a non-zero result code unchanged. On success, if the bank API address starts with http,
 * the repository calls that address with the JWT as a Bearer token and pairs the returned URL with
 * the open mode. Any other address yields error code -101.
 */
package ru.taltavia.faktura.multibank.network.frame_call_point

import javax.inject.Inject

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.util.getStringFromRemote

class FrameCallPointRepository @Inject constructor(
    private val api: ApiFrameCallPoint
) {
    suspend fun getBankUrl(parameters: Map<String, String>): FrameCallPointResponse {
        ApiProvider.setParameters(parameters)
        val frameCallPointResponse = api.getFrameCallPoint(parameters)
        if (frameCallPointResponse.resultCode != 0) {
            return FrameCallPointResponse.FrameCallPointApiResponse(frameCallPointResponse)
        } else {
            // When the result code is zero, the object is taken to be a FrameApiTO, and any other
            // type makes the cast throw.
            val frameApiTO: FrameApiTO = frameCallPointResponse.`object` as FrameApiTO
            // This prefix check accepts both http and https addresses.
            if (frameApiTO.bankApi.startsWith("http")) {
                val urlFromApiRes = api.getUrl(frameApiTO.bankApi, "Bearer ${frameApiTO.jwt}")
                urlFromApiRes.let {
                    val urlFromApi = it.url
                    return FrameCallPointResponse.BankApiUrlResponse(
                        urlFromApi,
                        frameApiTO.openMode
                    )
                }
            } else {
                // The bank API address is not an HTTP(S) URL, so the frame cannot be opened
                return FrameCallPointResponse.FrameCallPointApiResponse(
                    ApiResponse(
                        R.string.error_open_frame.getStringFromRemote(),
                        -101,
                    )
                )
            }
        }
    }
}
