/*
 * Sends the FPS framos incident check request and routes its result back to a fragment. The
 * singleton keeps one nullable fragment reference, which must be set before execute is called; if
 * it is null, nothing is sent. The request goes out through the fragment's sendRequest with one of
 * two listeners. Both listeners store hasFpsFramosIncident from the result bundle, default false
 * when the key is missing, and show the incident when it is true. Only the start listener
 * otherwise continues loading through callSuperRequestData.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_fragment

import android.os.Bundle
import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.FpsCheckFramosIncidentsRequest
import ru.taltavia.faktura.multibank.util.IdentifierForLogs

@Singleton
class FpsCheckFramosIncidentsExecutor @Inject constructor() {

    /**
     * Shared by every caller because the class is a singleton, so the last fragment assigned is
     * the one used.
     */
    var fpsFragment: FpsFragment? = null

    /**
     * isStartListener picks the listener: true continues data loading when there is no incident,
     * while false only records the result.
     */
    fun execute(identifierForLogs: IdentifierForLogs, isStartListener: Boolean) {
        fpsFragment?.let {
            val request = FpsCheckFramosIncidentsRequest(identifierForLogs)
            if (isStartListener) {
                request.addListener(FpsCheckFramosIncidentsStartListener(it))
            } else {
                request.addListener(FpsCheckFramosIncidentsListener(it))
            }
            it.sendRequest(request)
        }
    }

    //при наличии инцидента показываем его
    private class FpsCheckFramosIncidentsListener(fragment: FpsFragment) : OverContentRequestListener<FpsFragment>(fragment) {

        override fun setBundle(resultData: Bundle) {
            //сохраняем результат проверки
            fragment.hasFpsFramosIncident = resultData.getBoolean("hasFpsFramosIncident", false)

            if (fragment.hasFpsFramosIncident) {
                fragment.showFpsFramosIncident()
            }
        }
    }

    //при наличии инцидента показываем его, иначе продолжаем загрузку данных
    private class FpsCheckFramosIncidentsStartListener(fragment: FpsFragment) : OverContentRequestListener<FpsFragment>(fragment) {

        override fun setBundle(resultData: Bundle) {
            //сохраняем результат проверки
            fragment.hasFpsFramosIncident = resultData.getBoolean("hasFpsFramosIncident", false)

            if (fragment.hasFpsFramosIncident) {
                fragment.showFpsFramosIncident()
            } else {
                // Reached only when no incident was found, so loading never resumes while an
                // incident is shown.
                fragment.callSuperRequestData()
            }
        }
    }
}
