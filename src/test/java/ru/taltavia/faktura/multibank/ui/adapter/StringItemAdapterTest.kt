/*
 * Builds a StringItemAdapter over two rows, binds one view holder to each row in turn and taps it.
 * The test checks that the holder shows the last bound row and that the callback receives that
 * row's item.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import android.os.Parcel
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bottom-sheet list of a combobox: each row shows its item's name, a tap picks that item. */
@RunWith(RobolectricTestRunner::class)
class StringItemAdapterTest {

    /**
     * A bare IItem with no address; the parcel methods do nothing, and the test never parcels it.
     */
    private class Row(override val id: String?, override val name: String?) : ComboboxAdapter.IItem {
        override val address: String? = null
        override fun writeToParcel(dest: Parcel, flags: Int) {}
        override fun describeContents() = 0
    }

    @Test
    fun rowShowsNameAndTapHandsOnItsItem() {
        val items = arrayListOf<ComboboxAdapter.IItem>(Row("1", "Москва"), Row("2", "Казань"))
        var picked: ComboboxAdapter.IItem? = null
        val adapter = StringItemAdapter(items) { picked = it }
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        // Rebinding the same holder to position 1 makes the tap pick Казань's row.
        adapter.onBindViewHolder(holder, 1)
        holder.binding.root.performClick()

        assertEquals("Казань", holder.binding.nameStringItemBottomSheet.text.toString())
        assertEquals("2", picked?.id)
        assertEquals(2, adapter.itemCount)
    }
}
