package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan

import com.google.gson.Gson
import javax.inject.Inject
import ru.taltavia.faktura.multibank.network.ApiMoneyForPayday
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.utils.FakturaLog

/** The payday-loan partner's settings (Remote Config) and the loan-data call. */
class MoneyForPaydayRepository @Inject constructor(
    private val api: ApiMoneyForPayday
) {

    suspend fun sendStranaExpressLoanData(parameters: MutableMap<String, String>): ApiResponse<Any> {
        ApiProvider.setParameters(parameters)
        return api.sendStranaExpressLoanData(parameters)
    }

    companion object {
        private const val SETTINGS_KEY = "strana_express_settings"

        /** The settings JSON from Remote Config, or null when it is absent or unreadable. */
        @JvmStatic
        fun getStranaExpressSettings(): StranaExpressSettings? = try {
            Gson().fromJson(getStringFromRemote(SETTINGS_KEY), StranaExpressSettings::class.java)
        } catch (e: Exception) {
            FakturaLog.d("MoneyForPayday", e.message)
            null
        }
    }
}
