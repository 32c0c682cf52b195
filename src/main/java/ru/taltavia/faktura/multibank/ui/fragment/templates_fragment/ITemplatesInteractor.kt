/*
 * Declares a holder for the template list and a refetch flag. Each is read as LiveData and set
 * through its own update method.
 */
package ru.taltavia.faktura.multibank.ui.fragment.templates_fragment

import androidx.lifecycle.LiveData
import java.util.ArrayList
import ru.taltavia.faktura.multibank.model.Template

interface ITemplatesInteractor {
    fun get(): LiveData<ArrayList<Template>>
    fun update(templates: ArrayList<Template>)
    fun getNeedStartRequest(): LiveData<Boolean>
    fun updateNeedStartRequest(need: Boolean = true)
}
