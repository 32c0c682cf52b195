/*
 * Feeds a RecyclerView with the client's products, capped at a few rows, and turns the last
 * visible row into a "more products" entry. setItems inserts placeholder cards at the front of the
 * list for the new-product banner, the new-deposit banner and the empty state. This lets positions
 * line up with the real products that follow. getItemViewType picks a row kind from position and
 * flags, then onCreateViewHolder and onBindViewHolder build and fill the matching holder. Until
 * setItems is called, or after reloadData, a fixed number of stub rows is shown instead, and taps
 * go out through Callback.
 */
package ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment.finance

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.util.ArrayList

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.ItemDepositBinding
import ru.taltavia.faktura.multibank.databinding.ItemFinanceBinding
import ru.taltavia.faktura.multibank.databinding.ItemMoreProductBinding
import ru.taltavia.faktura.multibank.databinding.ItemNewProductBigBinding
import ru.taltavia.faktura.multibank.databinding.ItemNewProductBinding
import ru.taltavia.faktura.multibank.databinding.ItemNoFinanceBinding
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.NewProductPlaceType
import ru.taltavia.faktura.multibank.model.Product
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.image.ImageWorker
import ru.taltavia.faktura.piechart.utils.Utils

/**
 * Адаптер для RecyclerView с отображением продуктов клиента
 *
 */
class FinanceAdapter(
    private val callback: Callback,
    private val allowShowProductShowcaseFragment: Boolean,
    private val newProductPlaceType: NewProductPlaceType,
    private val shouldShowNewDeposit: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view type ids are returned by getItemViewType and switched on in onCreateViewHolder.
     * STUB_ITEMS_NUMBER is the row count while isStub is set.
     */
    companion object {
        const val NEW_PRODUCT = 0
        const val FINANCE = 1
        const val NO_FINANCE = 2
        const val MORE_PRODUCT = 3
        const val NEW_DEPOSIT = 6
        const val STUB_ITEMS_NUMBER = 3

        /**
         * Количество продуктов, которое необходимо показать
         * если продуктов меньше, чем значение этой константы, то показываются все продукты
         * последний элемент (MAX_ITEMS_NUMBER - 1) всегда рисуется как MORE_PRODUCT
         */
        private var MAX_ITEMS_NUMBER = 5
    }

    /**
     * FinanceProductHolder and NewDepositHolder receive this at creation, while the other holders
     * get it on each bind.
     */
    interface Callback {
        /**
         * Нажатие на продукт из списка
         *
         * @param product нажатый продукт
         */
        fun selectItem(product: Product?)

        /**
         * Нажатие на элемент «больше продуктов»
         */
        fun clickMoreProduct()

        /**
         * Нажатие на новый продукт
         *
         */
        fun clickNewProduct()

        /**
         * Called from NewDepositHolder when the deposit banner is tapped.
         */
        fun clickNewDeposit()
    }

    //изображения
    private var imageWorker: ImageWorker? = null

    //пустые ли данные
    private var isStub = true

    //нет активных продуктов
    private var isNoFinance = false

    //показывать ли новый продукт
    private val newProductExist: Boolean =
        allowShowProductShowcaseFragment &&
                (newProductPlaceType == NewProductPlaceType.IN_FINANCE
                        || newProductPlaceType == NewProductPlaceType.DEFAULT
                        || newProductPlaceType == NewProductPlaceType.OLD_TYPE
                        || newProductPlaceType == NewProductPlaceType.UNKNOWN)

    //список отображаемых продуктов
    var items: ArrayList<Product> = ArrayList()
        /**
         * The setter is renamed for the JVM because a Kotlin property setter would have the same
         * signature as setItems(ArrayList).
         */
        @JvmName("assignItems") private set

    fun setItems(data: ArrayList<Product>) {
        // MAX_ITEMS_NUMBER lives in the companion object, so the value is shared by every adapter
        // instance and the latest setItems call decides it.
        MAX_ITEMS_NUMBER =
            if (newProductPlaceType != NewProductPlaceType.IN_STORY && newProductPlaceType != NewProductPlaceType.UNDER_FINANCE)
                5
            else
                4
        isStub = false
        // The caller's list is kept by reference, so the placeholders below are inserted into it
        // too, and clear() later empties it.
        this.items = data
        if (data.isEmpty()) {
            // Empty data still needs a row. The fake card makes the size 1, and getItemViewType
            // turns every row that isn't a banner or the more-products slot into NO_FINANCE.
            isNoFinance = true
            //fake product
            this.items.add(0, Card())
        }
        // Each placeholder goes in at index 0, so the final order is deposit, new product,
        // empty-state card, then products. getItemViewType swaps the first two, but those rows
        // never read items, so the placeholders only pad the count. Example: two products, both
        // banners and a cap of 5 give size 4, with positions 2 and 3 bound to the two products.
        if (newProductExist) {
            this.items.add(0, Card())
        }
        if (shouldShowNewDeposit) {
            this.items.add(0, Card())
        }
        // Both row count and row types can change, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    /**
     * isStub is left as it is, so after setItems this leaves zero rows. reloadData resets the
     * flags first so that stubs appear instead.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun reloadData() {
        // With isStub set, getItemCount returns STUB_ITEMS_NUMBER even though items is empty, and
        // onBindViewHolder never indexes items.
        isStub = true
        isNoFinance = false
        clear()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // IN_FINANCE and DEFAULT get the big banner. The other place types that enable
            // newProductExist get the compact one.
            NEW_PRODUCT -> if (newProductPlaceType == NewProductPlaceType.IN_FINANCE || newProductPlaceType == NewProductPlaceType.DEFAULT) {
                val itemNewProductBigViewBinding = ItemNewProductBigBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                NewProductBigHolder(itemNewProductBigViewBinding)
            } else {
                val itemNewProductViewBinding = ItemNewProductBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                NewProductHolder(itemNewProductViewBinding)
            }
            NEW_DEPOSIT -> {
                val newProductViewBinding = ItemDepositBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                NewDepositHolder(newProductViewBinding, callback)
            }
            NO_FINANCE -> {
                val noFinanceViewBinding = ItemNoFinanceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                NoFinanceHolder(noFinanceViewBinding)
            }
            MORE_PRODUCT -> {
                val financeViewBinding = ItemMoreProductBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                MoreProductHolder(financeViewBinding)
            }
            else -> {
                val financeViewBinding = ItemFinanceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                FinanceProductHolder(financeViewBinding, callback, imageWorker)
            }
        }
    }

    /**
     * Если на позиции 0 показывается новый продукт, то используется NEW_PRODUCT
     * последний элемент (MAX_ITEMS_NUMBER - 1) всегда MORE_PRODUCT
     * если isNoFinance == true, то используется NO_FINANCE
     * на позиции нового вклада используется NEW_DEPOSIT
     * иначе используется FINANCE
     *
     * @param position элемент на позиции, для которого вызван метод
     * @return тип используемого представления
     */
    override fun getItemViewType(position: Int): Int {
        // Order matters: NEW_PRODUCT beats MORE_PRODUCT at position 0, and NEW_DEPOSIT is checked
        // before NO_FINANCE, so with no products every row other than the new product, the new
        // deposit and the MORE_PRODUCT slot is NO_FINANCE.
        return if (position == 0 && newProductExist) {
            NEW_PRODUCT
        } else if (position == MAX_ITEMS_NUMBER - 1) {
            // This row exists only when items holds at least MAX_ITEMS_NUMBER entries, and it
            // replaces the entry at that position. Example with cap 5, both banners and 6
            // products: rows 0 and 1 are banners, 2 and 3 are FINANCE, and 4 is MORE_PRODUCT.
            MORE_PRODUCT
        } else if (shouldShowNewDeposit &&
            (newProductExist && position == 1 || !newProductExist && position == 0)
        ) {
            NEW_DEPOSIT
        } else if (isNoFinance) {
            NO_FINANCE
        } else {
            FINANCE
        }
    }

    /**
     * Получение кол-ва продуктов
     * Если заглушка, то возвращается константа STUB_ITEMS_NUMBER
     * Иначе возвращается количество продуктов, но не более MAX_ITEMS_NUMBER
     *
     * @return кол-во продуктов
     */
    override fun getItemCount(): Int {
        // Placeholders count as entries. Example: 7 entries with a cap of 5 give 5 rows, and 3
        // entries give 3 rows.
        return if (isStub) {
            STUB_ITEMS_NUMBER
        } else if (items.size < MAX_ITEMS_NUMBER) {
            items.size
        } else {
            MAX_ITEMS_NUMBER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewProductBigHolder -> {
                holder.bind(isStub, callback)
            }
            is NewProductHolder -> {
                holder.bind(isStub, callback)
            }
            is NewDepositHolder -> {
                holder.bind()
            }
            is NoFinanceHolder -> {
                holder.bind(allowShowProductShowcaseFragment, callback)
            }
            is MoreProductHolder -> {
                holder.bind(callback)
            }
            else -> {
                // In stub mode items may be empty, so rows are drawn without indexing it.
                // Otherwise the position maps straight into items, because placeholders fill the
                // banner positions. Only FinanceProductHolder reaches this branch, since
                // onCreateViewHolder builds it for every unmatched type.
                if (isStub) {
                    (holder as FinanceProductHolder).bindStub()
                } else {
                    val product = items[position]
                    (holder as FinanceProductHolder).bind(product)
                }
            }
        }
    }

    /**
     * Холдер нового продукта (большой)
     *
     * @param binding привязка
     */
    class NewProductBigHolder(val binding: ItemNewProductBigBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(isStub: Boolean, callback: Callback) {
            // In the stub look, the content is hidden and a grey card with a running shimmer
            // stands in. The loaded branch undoes each of these steps and stops the shimmer.
            if (isStub) {
                binding.itemNewProductBigContainer.visibility = View.GONE

                val backgroundColor =
                    Utils.getColor(FakturaApp.getContext(), R.color.new_app_E7EAED)
                binding.itemNewProductBigCard.setCardBackgroundColor(backgroundColor)
                binding.shimmerNewProduct.startShimmerAnimation()
                binding.newProductStub.visibility = View.VISIBLE
            } else {
                binding.itemNewProductBigContainer.visibility = View.VISIBLE
                binding.itemNewProductBigContainer.setBackgroundResource(R.drawable.accent_selectable_background)
                binding.shimmerNewProduct.stopShimmerAnimation()
                binding.newProductStub.visibility = View.GONE
                // The tap handler is attached only once real data is bound.
                binding.root.setOnClickListener { callback.clickNewProduct() }
            }
        }
    }

    /**
     * Холдер нового продукта
     *
     * @param binding привязка
     */
    class NewProductHolder(val binding: ItemNewProductBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(isStub: Boolean, callback: Callback) {
            // The stub look flattens the card and greys the cross icon. The loaded look restores a
            // white card, elevation 24 and a transparent tint on the cross.
            if (isStub) {
                val backgroundColor =
                    Utils.getColor(FakturaApp.getContext(), R.color.new_app_E7EAED)
                binding.itemNewProductCard.setCardBackgroundColor(backgroundColor)
                binding.itemNewProductCard.cardElevation = 0F
                val crossIconColor = Utils.getColor(
                    FakturaApp.getContext(),
                    R.color.new_product_cross_disable_color
                )
                binding.newProductCrossIcon.setColorFilter(crossIconColor)
            } else {
                val backgroundColor =
                    Utils.getColor(FakturaApp.getContext(), R.color.white)
                binding.itemNewProductCard.setCardBackgroundColor(backgroundColor)
                binding.itemNewProductCard.cardElevation = 24F
                val crossIconColor =
                    Utils.getColor(FakturaApp.getContext(), R.color.transparent_color)
                binding.newProductCrossIcon.setColorFilter(crossIconColor)
                binding.root.setOnClickListener { callback.clickNewProduct() }
            }
        }
    }

    /**
     * Холдер новый вклад
     *
     * @param binding привязка
     */
    class NewDepositHolder(
        val binding: ItemDepositBinding,
        val callback: Callback
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Read once when the holder is created, not on every bind.
         */
        val url = getStringFromRemote("deposit_background_url")

        fun bind() {
            binding.root.setOnClickListener { callback.clickNewDeposit() }
            when {
                // TextUtils.isEmpty is true for both null and empty, and either case uses the
                // bundled image. A failed download falls back to the same image through error().
                !TextUtils.isEmpty(url) -> {
                    Glide
                        .with(binding.root.context)
                        .load(url)
                        .placeholder(R.color.accent_color)
                        .error(R.drawable.new_deposit)
                        .into(binding.imageViewDeposit)
                }
                else -> {
                    binding.imageViewDeposit.setImageResource(R.drawable.new_deposit)
                }
            }
        }
    }

    /**
     * Холдер отсутсвия продуктов
     *
     * @param binding привязка
     */
    class NoFinanceHolder(val binding: ItemNoFinanceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(allowShowProductShowcaseFragment: Boolean, callback: Callback) {
            // Without permission to open the showcase, the empty-state row has no tap handler.
            if (allowShowProductShowcaseFragment) {
                binding.root.setOnClickListener { callback.clickNewProduct() }
            }
        }
    }

    /**
     * Холдер элемента «больше продуктов»
     *
     * @param binding привязка
     */
    class MoreProductHolder(val binding: ItemMoreProductBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(callback: Callback) {
            // Each bind replaces the previous listener with one that forwards to the current
            // callback.
            binding.root.setOnClickListener { callback.clickMoreProduct() }
        }
    }
}
