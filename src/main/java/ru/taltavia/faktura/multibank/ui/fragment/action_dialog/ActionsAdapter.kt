/*
 * Renders each Action as a clickable title. A click runs the action's callback and then dismisses
 * the owning ActionDialog. Replacing or clearing the items redraws the whole list.
 */
package ru.taltavia.faktura.multibank.ui.fragment.action_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.databinding.ItemActionBinding

class ActionsAdapter(private val actionDialog: ActionDialog) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The setter stores the given list itself, so clear() also empties the list the caller passed
     * in.
     */
    var items = ArrayList<Action>()
        set(items) {
            field = items
            notifyDataSetChanged()
        }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActionHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ActionHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ActionHolder).bind(items[position])
    }

    inner class ActionHolder(val binding: ItemActionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Action) {
            binding.actionItemTitle.text = item.buttonText
            binding.actionItemTitle.setOnClickListener {
                // The callback runs before dismiss, so it still executes while the dialog is
                // showing.
                item.callback.clickButton()
                actionDialog.dismiss()
            }
        }
    }
}
