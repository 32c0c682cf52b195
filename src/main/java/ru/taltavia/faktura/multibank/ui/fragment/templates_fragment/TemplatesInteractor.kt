/*
 * Holds the shared template list and a flag telling whether templates still need to be requested.
 * It starts with an empty list and the flag set to true, and storing a list clears the flag.
 * Values are set directly, so callers must be on the main thread.
 */
package ru.taltavia.faktura.multibank.ui.fragment.templates_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.taltavia.faktura.multibank.model.Template

class TemplatesInteractor : ITemplatesInteractor {

	private val templatesList: MutableLiveData<ArrayList<Template>> = MutableLiveData()
	private val needStartRequest: MutableLiveData<Boolean> = MutableLiveData()

	init {
		templatesList.value = ArrayList()
		needStartRequest.value = true
	}

	override fun update(templates: ArrayList<Template>) {
		needStartRequest.value = false
		templatesList.value = templates
	}

	override fun updateNeedStartRequest(need: Boolean) {
		needStartRequest.value = need
	}

	override fun getNeedStartRequest(): LiveData<Boolean> {
		return needStartRequest
	}

	override fun get(): LiveData<ArrayList<Template>> {
		return templatesList
	}

}
