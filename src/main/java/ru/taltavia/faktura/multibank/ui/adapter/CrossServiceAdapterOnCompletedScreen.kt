/*
 * Lists the outcome of each cross-service after completion. A state of 0 shows an error text and a
 * greyed icon, and any other state shows a done mark, the amount and a coloured icon. Replacing
 * items through the setter or calling clear redraws the whole list.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.ItemCrossServiceOnCompletedScreenBinding
import ru.taltavia.faktura.multibank.model.CrossServiceState
import ru.taltavia.faktura.multibank.ui.adapter.CrossServiceAdapter.Companion.CARD
import ru.taltavia.faktura.multibank.ui.adapter.CrossServiceAdapter.Companion.LIFE
import ru.taltavia.faktura.multibank.ui.adapter.CrossServiceAdapter.Companion.REALTY

class CrossServiceAdapterOnCompletedScreen : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = ArrayList<CrossServiceState>()
        set(data) {
            field = data
            notifyDataSetChanged()
        }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCrossServiceOnCompletedScreenBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return CrossServiceHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val binding = (holder as CrossServiceHolder).binding

        // Both branches set every view that the other one changes, so recycled rows do not keep
        // the other state's visibility.
        if (item.state == 0) {
            binding.crossServicesError.visibility = View.VISIBLE
            val text = binding.root.resources.getString(R.string.cross_service_on_completed_screen_text_placeholder_error, item.name)
            binding.crossServicesText.text = text
            binding.crossServicesImageDone.visibility = View.GONE
        } else {
            binding.crossServicesText.text = binding.root.resources.getString(
                    R.string.cross_service_on_completed_screen_text_placeholder,
                    item.name,
                    item.serviceAmount ?: 0.0)
            binding.crossServicesImageDone.visibility = View.VISIBLE
            binding.crossServicesError.visibility = View.GONE
        }

        val icon = item.icon ?: ""
        // This default stays for an empty or unmatched icon, and also for a card icon in the error
        // state.
        var drawableResource = R.drawable.ic_umbrella_off;
        if (!icon.isEmpty()) {
            if (item.state == 0) {
                // Icons match by substring in the order card, life, realty. The failed state uses
                // the "off" drawables and the successful state the coloured ones.
                when {
                    icon.contains(CARD) -> drawableResource
                    icon.contains(LIFE) -> drawableResource = R.drawable.ic_health_off
                    icon.contains(REALTY) -> drawableResource = R.drawable.ic_safety_keyhole_off
                }
            } else {
                when {
                    icon.contains(CARD) -> drawableResource = R.drawable.ic_umbrella
                    icon.contains(LIFE) -> drawableResource = R.drawable.ic_health
                    icon.contains(REALTY) -> drawableResource = R.drawable.ic_safety_keyhole
                }
            }
        }

        binding.crossServicesImage.setImageResource(drawableResource)
    }

    class CrossServiceHolder(val binding: ItemCrossServiceOnCompletedScreenBinding) : RecyclerView.ViewHolder(binding.root)
}
