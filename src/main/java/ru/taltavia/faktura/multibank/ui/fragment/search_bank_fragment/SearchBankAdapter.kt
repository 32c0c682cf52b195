/*
 * Lists selectable items, each with a name and a logo, and reports every tapped row to
 * Callback.selectItem. In multiple-select mode a tap also flips that row's check icon, while
 * binding shows the icon from membership in selectedItems. The adapter never changes that list, so
 * the callback side must keep it matching the taps, or a rebind will undo them.
 */
package ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.BankSelectItem
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.util.image.ImageWorker

class SearchBankAdapter(private val callback: Callback,
                        private val multiplySelect: Boolean)
  : RecyclerView.Adapter<SearchBankAdapter.SearchHolder>() {

  private var imageWorker: ImageWorker? = null
  /**
   * The setter stores the given list itself, not a copy, and redraws every row.
   */
  var items: ArrayList<SelectItem> = ArrayList()
    set(data) {
      field = data
      notifyDataSetChanged()
    }

  var selectedItems = ArrayList<SelectItem>()

  fun clear() {
    // Empties the list in place, so a list handed to the items setter is emptied for its owner
    // too.
    items.clear()
    notifyDataSetChanged()
  }

  /* Adapter */

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_with_logo, parent, false)
    return SearchHolder(view)
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: SearchHolder, position: Int) {
    val item = items[position]
    // Set on every bind so a recycled holder reports the item now at its position.
    holder.itemView.setOnClickListener {
      callback.selectItem(item)
      if (multiplySelect) {
        if (holder.selectIcon.visibility == View.VISIBLE) {
          holder.selectIcon.visibility = View.GONE
        } else {
          holder.selectIcon.visibility = View.VISIBLE
        }
      }
    }


    // In single-select mode the icon and divider are left as the layout has them.
    if (multiplySelect) {
      holder.divider.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.item_bg))
      if (selectedItems.contains(item)) {
        holder.selectIcon.visibility = View.VISIBLE
      } else {
        holder.selectIcon.visibility = View.GONE
      }
    }
    holder.logoCardView.visibility = View.VISIBLE
    holder.name.text = item.name

    if (item is BankSelectItem) {
      // One worker is shared by all rows: the returned worker is kept and passed into the next
      // call.
      imageWorker = ImageWorker.loadBankLogo(imageWorker, holder.image, item.icon, R.drawable.ic_another_bank)
    } else {
      holder.image.setImageResource(R.drawable.ic_another_bank)
    }
  }

  /* Public */

  interface Callback {
    fun selectItem(selectItem: SelectItem)
  }

  class SearchHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val logoCardView = itemView.findViewById<CardView>(R.id.logo_cardView)
    val image = itemView.findViewById<ImageView>(R.id.logo)
    val name = itemView.findViewById<TextView>(android.R.id.text1)
    val selectIcon = itemView.findViewById<ImageView>(R.id.selectIcon)
    val divider = itemView.findViewById<View>(R.id.divider)
  }
}
