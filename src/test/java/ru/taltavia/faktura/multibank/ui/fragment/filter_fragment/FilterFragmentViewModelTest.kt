/*
 * Checks that FilterFragmentViewModel reads candidates from a ValuesForFiltrationInteractor and
 * exposes the matches through its filtered LiveData. The chosen value is written into a
 * SelectedItemValueInteractor that the form reads back. The looper is idled after each action so
 * posted LiveData updates arrive before the asserts.
 */
package ru.taltavia.faktura.multibank.ui.fragment.filter_fragment

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.taltavia.faktura.multibank.storage.filter.SelectedItemValueInteractor
import ru.taltavia.faktura.multibank.storage.filter.ValuesForFiltrationInteractor

/** The department picker: typed text narrows the list, case aside; the pick goes back to the form. */
@RunWith(RobolectricTestRunner::class)
class FilterFragmentViewModelTest {

    @Test
    fun typedTextNarrowsValuesAndPickIsHandedBack() {
        val values = ValuesForFiltrationInteractor()
        val selected = SelectedItemValueInteractor()
        val viewModel = FilterFragmentViewModel(values, selected)
        var shown: List<String> = emptyList()
        // observeForever keeps the LiveData active without a lifecycle owner and copies each
        // emission into shown.
        viewModel.filtered.observeForever { shown = it }

        values.update(listOf("Отделение на Ленина", "Офис Северный", "Отделение Западное"))
        // Despite the surrounding spaces and lower case, the query matches the two values starting
        // with Отделение, and they come back in their original order.
        viewModel.search("  отделение ")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Отделение на Ленина", "Отделение Западное"), shown)

        viewModel.select(shown[1])
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Отделение Западное", selected.get().value)
    }
}
