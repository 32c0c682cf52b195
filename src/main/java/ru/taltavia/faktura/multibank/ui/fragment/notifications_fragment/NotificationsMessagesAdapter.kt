/*
 * Binds each message of a paged list into a two-line platform row, title above text. Updates are
 * diffed by message id and by full equality.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** The paged message history of one notification tab; unread messages are shown in bold. */
class NotificationsMessagesAdapter :
    PagingDataAdapter<Message, NotificationsMessagesAdapter.Holder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // This is null for a placeholder that has not loaded yet, and the row then keeps whatever
        // it was bound to before.
        val message = getItem(position) ?: return
        // A message without a title shows its date instead.
        holder.title.text = message.title ?: message.date
        // Only an explicit false is bold, so a null read flag shows as read. The typeface is set
        // in both cases because holders are reused.
        holder.title.setTypeface(null, if (message.isRead == false) Typeface.BOLD else Typeface.NORMAL)
        holder.text.text = message.text
    }

    class Holder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val text: TextView = view.findViewById(android.R.id.text2)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Message>() {
            // Two messages with null ids count as the same item.
            override fun areItemsTheSame(oldItem: Message, newItem: Message) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Message, newItem: Message) = oldItem == newItem
        }
    }
}
