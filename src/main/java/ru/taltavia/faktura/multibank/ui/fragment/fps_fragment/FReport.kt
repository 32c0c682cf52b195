package ru.taltavia.faktura.multibank.ui.fragment.fps_fragment

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.taltavia.faktura.multibank.model.freport.FpsC2cFReport
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.ui.feature_toggle.FeatureToggleHelper
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.util.FakturaApp

/**
 * Sends [report] to the FReport channel while the FReport feature is on; a report that does not
 * get through is only logged (the screen does not wait for it).
 */
fun BaseFragment.sendFReportData(report: FpsC2cFReport) {
    if (!FeatureToggleHelper.isFReportPackageEnable()) return
    ApiProvider.fReportInstance.sendReport(report).enqueue(object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            response.body()?.close()
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            FakturaApp.crashlytics.log("FReport not sent: ${t.message}")
        }
    })
}
