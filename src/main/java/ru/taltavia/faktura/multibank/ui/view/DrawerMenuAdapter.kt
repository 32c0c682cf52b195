/*
 * Shows the drawer's menu entries, filtering them by login state and scheme on every read of
 * visibleItems. Rows are addressed by their index in that filtered list, while the selection is
 * stored as an index into the full items list, and onBindViewHolder converts between the two with
 * indexOf. Any change of items, selection or login refreshes the whole list.
 */
package ru.taltavia.faktura.multibank.ui.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.DrawerMenuItem
import ru.taltavia.faktura.multibank.util.FakturaApp

/**
 * The drawer's menu: the entries the user may see now (logged-only ones once logged, the test one
 * in the dev scheme), the selected one highlighted.
 */
@SuppressLint("NotifyDataSetChanged")
class DrawerMenuAdapter(private val callback: Callback) : RecyclerView.Adapter<DrawerMenuAdapter.Holder>() {

    interface Callback {
        fun selectItem(selectItem: DrawerMenuItem)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    var items: ArrayList<DrawerMenuItem> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Index into [items]. */
    var currentSelectedPos: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var logged = false

    /**
     * Recomputed on every read, and each setter that changes its inputs calls
     * notifyDataSetChanged, so getItemCount and onBindViewHolder see the same rows.
     */
    private val visibleItems: List<DrawerMenuItem>
        get() = items.filter {
            (logged || !it.onlyLogged) && (it !is TestDrawerMenuItem || FakturaApp.isDevScheme())
        }

    fun setLogged(logged: Boolean) {
        this.logged = logged
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_drawer_menu, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = visibleItems[position]
        holder.text.setText(item.name)
        holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
        // With items [A, B, C], where B is logged-only and the user is not logged in, the rows are
        // [A, C]: row 1 is C, and C's index in items is 2. indexOf finds the first equal entry, so
        // only the first of several equal entries can show as selected.
        holder.text.isSelected = items.indexOf(item) == currentSelectedPos
        holder.text.setOnClickListener {
            // Setting the selection refreshes the list before the callback runs.
            currentSelectedPos = items.indexOf(item)
            callback.selectItem(item)
        }
    }

    override fun getItemCount() = visibleItems.size
}
