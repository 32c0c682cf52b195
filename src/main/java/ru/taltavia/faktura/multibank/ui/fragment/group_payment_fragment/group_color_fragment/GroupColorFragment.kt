/*
 * Fills a row of swatches from the colours the view model offers, marks the one equal to the
 * selected group's colour, and turns a tap into a request to edit the group with that colour. When
 * the edited group arrives, it becomes the selected group, the template list is flagged for reload
 * and the screen closes. The progress and error streams toggle the spinner and the message, and
 * the colour request is started after all observers are attached.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R

/** The colours the bank offers for a group; a tap saves the group in that colour. */
@AndroidEntryPoint
class GroupColorFragment : Hilt_GroupColorFragment() {

    private val viewModel: GroupColorFragmentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_group_color, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val colors = view.findViewById<LinearLayout>(R.id.groupColors)
        val message = view.findViewById<TextView>(R.id.groupColorMessage)
        val progress = view.findViewById<View>(R.id.groupColorProgress)
        view.findViewById<View>(R.id.groupColorBackButton).setOnClickListener { onBackPressed() }
        viewModel.availableColorsLiveData.observe(viewLifecycleOwner) { list ->
            colors.removeAllViews()
            list.forEach { color ->
                val swatch = layoutInflater.inflate(R.layout.item_group_color, colors, false)
                // A string that Color.parseColor rejects leaves the swatch without a background
                // instead of crashing.
                runCatching { Color.parseColor(color) }.onSuccess { swatch.setBackgroundColor(it) }
                // Exact string comparison, so the same colour written differently is not marked.
                swatch.isSelected = color == viewModel.getSelectedGroup().color
                // Copies the selected group as it is at tap time, with only the colour changed.
                swatch.setOnClickListener { viewModel.editTemplateGroup(viewModel.getSelectedGroup().copy(color = color)) }
                colors.addView(swatch)
            }
        }
        viewModel.groupLiveData.observe(viewLifecycleOwner) { group ->
            viewModel.updateSelectedGroup(group)
            viewModel.needStartTemplatesRequest()
            onBackPressed()
        }
        viewModel.progressLiveData.observe(viewLifecycleOwner) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { message.text = it.message }
        // Runs on every view creation, so coming back to this screen fetches the colours again.
        viewModel.getAvailableColors()
    }
}
