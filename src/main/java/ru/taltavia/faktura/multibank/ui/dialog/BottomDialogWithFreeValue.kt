/*
 * Bottom sheet that lets the user pick an item from a list or tap one extra entry with its own
 * text. newInstance stores the items, title, extra text, both callbacks and the target fragment on
 * the new instance. onViewCreated then binds those values into the views. Picking a list item
 * passes it to selectItemListener, and tapping the extra entry calls defaultItemListener. Either
 * choice then dismisses the dialog, even when the callback is null. Analytics come from
 * BaseAnalyticBottomSheetDialogFragment, which uses the target fragment set here as the host.
 */
package ru.taltavia.faktura.multibank.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.BottomDialogWithDefaultValueBinding
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter.IItem
import ru.taltavia.faktura.multibank.ui.adapter.TextWithTitleAdapter
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment

/**
 * Описание
 * Диалог выбора итема из списка с дополнительным пунктом со своим текстом
 */
class BottomDialogWithFreeValue : BaseAnalyticBottomSheetDialogFragment() {

    private lateinit var binding: BottomDialogWithDefaultValueBinding

    private var itemsList: List<IItem>? = null
    private var title: String? = null
    private var freeItemText: String? = null
    private var defaultItemListener: (() -> Unit)? = null
    private var selectItemListener: ((item: IItem) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent; the view is attached by
        // the dialog framework.
        binding = BottomDialogWithDefaultValueBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bottomDialogItemsRV.layoutManager = LinearLayoutManager(requireContext())
        // Title and extra entry text may be null, which leaves those views with empty text.
        binding.bottomDialogTitle.text = title
        binding.bottomDialogDefaultItem.text = freeItemText

        // The callback runs before dismiss(), so the listener sees the selection while the dialog
        // is still attached.
        binding.bottomDialogItemsRV.adapter = TextWithTitleAdapter(itemsList) { selectedItem ->
            selectItemListener?.invoke(selectedItem)
            dismiss()
        }

        // The extra entry has no item behind it, so its callback takes no arguments.
        binding.bottomDialogDefaultItem.setOnClickListener {
            defaultItemListener?.invoke()
            dismiss()
        }
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    companion object {
        fun newInstance(
            itemsList: List<IItem>?,
            title: String?,
            target: DataDroidFragment?,
            selectItemListener: ((item: IItem) -> Unit)?,
            defaultItemListener: (() -> Unit)?,
            freeItemText: String? = null
        ): BottomDialogWithFreeValue {
            return BottomDialogWithFreeValue().apply {
                this.itemsList = itemsList
                this.title = title
                this.freeItemText = freeItemText
                // The target fragment is read by the base class for the host name and, when it is
                // a BaseFragment, its bundleInfo.
                setTargetFragment(target, 42)
                this.selectItemListener = selectItemListener
                this.defaultItemListener = defaultItemListener
            }
        }
    }
}
