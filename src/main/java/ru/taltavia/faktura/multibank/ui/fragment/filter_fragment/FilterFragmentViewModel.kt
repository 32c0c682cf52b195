/*
 * Keeps the full list of values and the current query, and exposes their combination as filtered.
 * Either source changing recomputes the list. The chosen value leaves this class only through
 * select.
 */
package ru.taltavia.faktura.multibank.ui.fragment.filter_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.storage.filter.SelectedItemValueInteractor
import ru.taltavia.faktura.multibank.storage.filter.ValuesForFiltrationInteractor

/** A list to pick one value from, narrowed by the text typed above it. */
class FilterFragmentViewModel @Inject constructor(
    private val valuesForFiltrationInteractor: ValuesForFiltrationInteractor,
    private val selectedItemValueInteractor: SelectedItemValueInteractor
) : ViewModel() {

    /**
     * Starts as "", and every string contains "", so the whole list shows before anything is
     * typed.
     */
    private val query = MutableLiveData("")

    /**
     * Case-insensitive substring match on the trimmed query. For example, values ["Moscow office",
     * "Kazan"] with the query " mos " give "mos" and then ["Moscow office"].
     */
    val filtered: LiveData<List<String>> = MediatorLiveData<List<String>>().apply {
        // Taken once, when the view model is created; later changes arrive through the addSource
        // below.
        val values = valuesForFiltrationInteractor.get()
        val update = {
            val text = query.value.orEmpty().trim()
            value = values.value.orEmpty().filter { it.contains(text, ignoreCase = true) }
        }
        // MediatorLiveData listens to its sources only while filtered has an active observer.
        addSource(values) { update() }
        addSource(query) { update() }
    }

    fun search(text: String) {
        query.value = text
    }

    /**
     * Only stores the choice; filtered and query stay as they are.
     */
    fun select(value: String) {
        selectedItemValueInteractor.update(value)
    }
}
