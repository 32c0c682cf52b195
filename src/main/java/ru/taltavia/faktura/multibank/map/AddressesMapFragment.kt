package ru.taltavia.faktura.multibank.map

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.MapBankInfo

/**
 * The bank's offices and ATMs as a list with their addresses; a tap opens the point in the
 * device's map application. The bank is the selected one unless [getMapBankInfo] names another.
 */
open class AddressesMapFragment : MapFragment() {

    /** The bank whose points are shown; null for the selected bank. */
    open fun getMapBankInfo(): MapBankInfo? = null

    override fun getLayout(): Int = R.layout.fragment_addresses_map

    override fun getBankBic(): String? = getMapBankInfo()?.bic ?: BanksHelper.getSelectedBankBic()

    override fun showPoints(points: List<BankPoint>) {
        val root = view ?: return
        root.findViewById<TextView>(R.id.mapBankName)?.text =
            getMapBankInfo()?.name ?: BanksHelper.getSelectedBank()?.name
        val list = root.findViewById<ListView>(R.id.mapPoints) ?: return
        list.adapter = object : ArrayAdapter<BankPoint>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1, points) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val row = super.getView(position, convertView, parent)
                val point = points[position]
                row.findViewById<TextView>(android.R.id.text1).text = point.name ?: point.address
                row.findViewById<TextView>(android.R.id.text2).text =
                    listOfNotNull(point.address, point.workTime).joinToString("\n")
                return row
            }
        }
        root.findViewById<View>(R.id.mapEmpty)?.visibility = if (points.isEmpty()) View.VISIBLE else View.GONE
        list.setOnItemClickListener { _, _, position, _ ->
            val point = points[position]
            val uri = if (point.latitude != null && point.longitude != null)
                "geo:${point.latitude},${point.longitude}?q=${point.latitude},${point.longitude}(${Uri.encode(point.name.orEmpty())})"
            else "geo:0,0?q=${Uri.encode(point.address.orEmpty())}"
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            } catch (e: Exception) {
                // No map application on the device: the address stays on screen.
            }
        }
    }
}
