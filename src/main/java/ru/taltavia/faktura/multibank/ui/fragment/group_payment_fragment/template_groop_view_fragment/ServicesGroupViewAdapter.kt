/*
 * Shows found services from an AsyncListDiffer and lets the user toggle a selection mark on each
 * row, reporting every toggle through onItemClick along with the new selected state. Selection
 * lives in one mutable list owned by the adapter. That same list is handed to every holder on
 * bind, so taps change it directly, while updateSelectedItems refills it from outside. An image
 * worker is threaded through the binds: each bind receives the worker returned by the previous one
 * and returns the one to pass next.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.databinding.ItemFoundServiceBinding
import ru.taltavia.faktura.multibank.model.Currency
import ru.taltavia.faktura.multibank.model.FoundService
import ru.taltavia.faktura.multibank.util.image.ImageWorker

class ServicesGroupViewAdapter(
    private val onItemClick: (FoundService, Boolean) -> Unit,
) : RecyclerView.Adapter<ServicesGroupViewAdapter.ServiceHolder>() {

    /**
     * Null before the first bind; after that it holds whatever the last bind returned.
     */
    private var pfmImageWorker: ImageWorker? = null
    /**
     * The diff is computed off the main thread, and currentList is the only source for item count,
     * positions and getAllItems.
     */
    private val differ: AsyncListDiffer<FoundService> =
        AsyncListDiffer(this, ServicesDiffUtilCallback())
    /**
     * Holders add to and remove from this exact list, so a tap updates it without any call back
     * into the adapter.
     */
    private var selectedServices: MutableList<FoundService> = mutableListOf()

    fun updateData(newData: List<FoundService>) {
        differ.submitList(newData)
    }

    /**
     * Clears and refills in place instead of reassigning, so the reference that bound holders
     * captured stays current. Without shouldUpdate, the visible marks change only as rows rebind.
     */
    fun updateSelectedItems(newList: List<FoundService>, shouldUpdate: Boolean = false) {
        selectedServices.clear()
        selectedServices.addAll(newList)
        if (shouldUpdate) {
            notifyDataSetChanged()
        }
    }

    /**
     * Rows match by id. A change in a field not compared here, such as icon or accNameAndOwner,
     * does not rebind a row that is already shown.
     */
    class ServicesDiffUtilCallback : DiffUtil.ItemCallback<FoundService>() {
        override fun areItemsTheSame(oldItem: FoundService, newItem: FoundService): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: FoundService, newItem: FoundService): Boolean {
            return oldItem.providerName == newItem.providerName
                    && oldItem.debtSum == newItem.debtSum
                    && oldItem.orderSum == newItem.orderSum
                    && oldItem.instanceId == newItem.instanceId
                    && oldItem.name == newItem.name
        }
    }

    class ServiceHolder(
        private var binding: ItemFoundServiceBinding,
        private val onItemClick: (FoundService, Boolean) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            service: FoundService,
            selectedServices: MutableList<FoundService>,
            pfmImageWorker: ImageWorker?,
        ): ImageWorker {
            binding.apply {
                templateName.text = service.name
                orderSum.setSum(service.orderSum, Currency.RUB)
                debtSum.setSumWithCurrencyColor(service.debtSum, Currency.RUB)
                cardTemplateImageBackground.setCardBackgroundColor(service.icon.backgroundColor)
                providerName.text = service.providerName
                userData.text = service.accNameAndOwner

                // Нажатие на элемент списка
                constrItem.setOnClickListener {
                    // On unselect the callback runs before removal, and on select it runs after
                    // adding, so in both cases the callback sees the item still in the list.
                    if (selectedServices.contains(service)) {
                        selectedTemplateIcon.visibility = View.GONE
                        logo.visibility = View.VISIBLE

                        onItemClick(service, false)
                        selectedServices.remove(service)
                    } else {
                        selectedServices.add(service)
                        logo.visibility = View.GONE
                        selectedTemplateIcon.visibility = View.VISIBLE

                        onItemClick(service, true)
                    }
                }

                // Восстанавливаем отметки выбранных элементов
                if (selectedServices.contains(service)) {
                    logo.visibility = View.GONE
                    selectedTemplateIcon.visibility = View.VISIBLE
                } else {
                    selectedTemplateIcon.visibility = View.GONE
                    logo.visibility = View.VISIBLE
                }

            }
            binding.logo.updateBg(service.icon)
           // The returned worker is stored by onBindViewHolder and passed into the next bind.
           return ImageWorker.loadPfmIcon(
               pfmImageWorker,
               service.icon?.icon,
               binding.logo
           )
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceHolder {
        val binding =
            ItemFoundServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ServiceHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: ServiceHolder, position: Int) {
        // The position indexes the differ's current list, which may already hold a newer list than
        // earlier binds used.
        val service = differ.currentList[position]
        pfmImageWorker = holder.bind(service, selectedServices, pfmImageWorker)
    }

    /**
     * Returns the differ's current snapshot, not a list the caller can change to alter the
     * adapter.
     */
    fun getAllItems(): List<FoundService> {
        return differ.currentList
    }
}
