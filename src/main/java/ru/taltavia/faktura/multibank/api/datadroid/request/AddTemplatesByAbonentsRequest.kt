/*
 * Each found service is reduced to a TemplateByAbonent holding its account number, service id,
 * instance id and default name. The whole list is sent as one JSON parameter "list", built with
 * the app's Gson, and "addGroup" is sent as "true" or "false". The answer's "templates" array is
 * parsed into Template objects and stored under TEMPLATES_KEY.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request

import android.os.Bundle
import org.json.JSONObject
import ru.taltavia.faktura.multibank.model.FoundService
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateByAbonent
import ru.taltavia.faktura.multibank.util.FakturaApp

/**
 * Saves the services found for an address as templates ([needSaveGroup]: the screen then makes a
 * group of them). The templates made come back under [TEMPLATES_KEY].
 */
class AddTemplatesByAbonentsRequest(
    serviceList: List<FoundService>?,
    needSaveGroup: Boolean
) : Request("json/addTemplatesByAbonents") {

    init {
        // A null service list is sent as an empty JSON array rather than failing.
        val list = serviceList.orEmpty().map {
            TemplateByAbonent(
                accNumber = it.accNumber,
                serviceId = it.serviceId,
                instanceId = it.instanceId,
                defaultTemplateName = it.defaultTemplateName
            )
        }
        appendParameter("list", FakturaApp.gson.toJson(list))
        appendParameter("addGroup", needSaveGroup.toString())
    }

    override fun parseObject(`object`: JSONObject): Bundle {
        val result = Bundle()
        result.putParcelableArrayList(TEMPLATES_KEY, listFromJson(`object`.optJSONArray("templates"), Template::class.java))
        return result
    }

    companion object {
        const val TEMPLATES_KEY = "extra_add_templates_by_abonents_templates_response"
    }
}
