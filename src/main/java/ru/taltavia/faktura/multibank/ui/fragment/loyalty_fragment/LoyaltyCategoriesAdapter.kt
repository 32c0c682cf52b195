/*
 * Turns one LoyaltyCategories object into a flat RecyclerView list of section titles and category
 * rows, and draws each entry with one of two holders. updateCategories builds the list and hands
 * it to an AsyncListDiffer. The adapter then reads differ.currentList for item count, view type
 * and binding. getItemViewType maps each item to a constant, and onCreateViewHolder uses that
 * constant to pick CategoryHolder or TitleHolder. Clicks on clickable category rows send the
 * category code to the constructor's listener, and one ImageWorker is carried from each category
 * bind to the next.
 */
package ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.ItemLoyaltyCategoryBinding
import ru.taltavia.faktura.multibank.databinding.ItemLoyaltyCategoryTitleBinding
import ru.taltavia.faktura.multibank.model.CategoryListItem
import ru.taltavia.faktura.multibank.model.LoyaltyCategories
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.image.ImageWorker
import ru.taltavia.faktura.multibank.util.setSpannableText
import ru.taltavia.faktura.piechart.utils.Utils

/**
 * Отображает 3 списка категорий:
 *  1. activeCategories -- активные категории
 *  2. changedCategories -- измененные категории
 *  3. forChooseCategories -- категории для выбора (кликабельные)
 */
class LoyaltyCategoriesAdapter(
    private val context: Context,
    private val listener: (categoryCode: String) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType. WRONG_TYPE is used for an item that is neither
     * Category nor Title.
     */
    companion object {
        private const val CATEGORY_CONSTANT = 0
        private const val TITLE_CONSTANT = 1
        private const val WRONG_TYPE = 2
    }

    /**
     * Starts null and is replaced by the value loadPfmIcon returns on every category bind, so each
     * bind receives the worker left by the previous one.
     */
    private var pfmImageWorker: ImageWorker? = null

    /**
     * Owns the displayed list. submitList diffs it against the old list with
     * CategoriesDiffUtilCallback off the main thread, then dispatches the changes to this adapter.
     */
    private val differ = AsyncListDiffer(this, CategoriesDiffUtilCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CATEGORY_CONSTANT ->
                CategoryHolder(
                    ItemLoyaltyCategoryBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ), listener, context
                )

            TITLE_CONSTANT ->
                TitleHolder(
                    ItemLoyaltyCategoryTitleBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )

            else -> {
                TitleHolder(
                    ItemLoyaltyCategoryTitleBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
                // WRONG_TYPE reaches this branch, so an unknown item type fails when its view is
                // created.
                throw Exception()
            }
        }
    }

    fun updateCategories(loyaltyCategories: LoyaltyCategories) {
        val activeCategories = loyaltyCategories.activeCategories
        val changedCategories = loyaltyCategories.changedCategories
        // The forChooseCategories objects passed in are marked clickable in place. That flag is
        // what makes CategoryHolder attach the click listener.
        val forChooseCategories = loyaltyCategories.forChooseCategories

        // хардкод, переводящий список опций в режим выбора
        forChooseCategories?.forEach { it.clickable = true }

        var tempCategoriesList: List<CategoryListItem>? = emptyList()

        //лист всех относящихся сюда категорий для последующего отображения

        if (activeCategories != null) {
            tempCategoriesList =
                tempCategoriesList?.plus(CategoryListItem.Title("Активная категория"))
            tempCategoriesList = tempCategoriesList?.plus(activeCategories)
            // Changed categories are shown only when activeCategories is non-null; otherwise they
            // are dropped.
            if (changedCategories != null) {
                tempCategoriesList =
                    tempCategoriesList?.plus(CategoryListItem.Title("Измененная категория"))
                tempCategoriesList = tempCategoriesList?.plus(changedCategories)
            }
        }
        // The header depends on whether anything was added above. For example, active=null,
        // forChoose=[X,Y] gives [Choose title, X, Y]. Active=[A], changed=null gives [Active
        // title, A, Change title, X, Y]. An empty active list still adds its title, so the list is
        // non-empty and the Change title is chosen.
        tempCategoriesList =
            if (tempCategoriesList.isNullOrEmpty())
                tempCategoriesList?.plus(CategoryListItem.Title("Выберите 1 категорию и получайте больше бонусных баллов"))
            else
                tempCategoriesList?.plus(CategoryListItem.Title("Вы можете изменить активированную категорию, выбрав новую"))

        tempCategoriesList =
            if (forChooseCategories != null)
                tempCategoriesList?.plus(forChooseCategories)
            else
                tempCategoriesList
        // The update is asynchronous, so getItemCount and onBindViewHolder see the old list until
        // the diff finishes.
        differ.submitList(tempCategoriesList)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * If the holder type and item type don't match, the position is left unbound rather than
     * failing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = differ.currentList[position]
        if (currentItem != null) {
            when (holder) {
                is CategoryHolder -> if (currentItem is CategoryListItem.Category) pfmImageWorker =
                    holder.bind(currentItem, pfmImageWorker)

                is TitleHolder -> if (currentItem is CategoryListItem.Title) holder.bind(currentItem)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val currentItem = differ.currentList[position]
        return when (currentItem) {
            is CategoryListItem.Category -> CATEGORY_CONSTANT
            is CategoryListItem.Title -> TITLE_CONSTANT
            else -> WRONG_TYPE
        }
    }

    private class CategoryHolder(
        private var binding: ItemLoyaltyCategoryBinding,
        private val listener: (categoryCode: String) -> Unit,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets every view on each call, because recycled holders keep whatever the previous
         * category set. Returns the ImageWorker to keep for the next bind.
         */
        fun bind(category: CategoryListItem.Category, pfmImageWorker: ImageWorker?): ImageWorker {
            category.run {
                // Both dates give a range string, and a start date alone gives a "from" string. An
                // end date without a start date falls through to the description, and a null
                // description shows as empty text.
                if (startDate != null && endDate != null)
                    binding.description.text =
                        context.getString(R.string.date_to_date, startDate, endDate)
                else if (startDate != null)
                    binding.description.text =
                        context.getString(R.string.from_date_loyalty, startDate)
                else
                    binding.description.setSpannableText(description ?: "")
                binding.title.text = name
                if (clickable) {
                    binding.container.setOnClickListener {
                        code?.let { listener(it) }
                    }
                    binding.container.background =
                        ContextCompat.getDrawable(context, R.drawable.selectable_item_bg)
                } else {
                    // Clearing the listener and resetting to white stops a recycled, formerly
                    // clickable row from staying clickable.
                    binding.container.setOnClickListener(null)
                    binding.container.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                }

                //image
                val backgroundColor = icon?.background
                // A present icon background is converted by UiUtils.getColor with
                // UiUtils.TRANSPARENT as the fallback. With no icon or background, the accent
                // color is used.
                if (backgroundColor != null) {
                    binding.iconCardViewBackground.setBackgroundColor(
                        UiUtils.getColor(
                            backgroundColor,
                            UiUtils.TRANSPARENT
                        )
                    )
                }
                else
                    binding.iconCardViewBackground.setBackgroundColor(
                        Utils.getColor(
                            context,
                            R.color.accent_color
                        )
                    )
                // The icon loads into binding.icon using the worker passed in, and the worker it
                // returns goes back to the adapter.
                return ImageWorker.loadPfmIcon(pfmImageWorker, icon?.icon, binding.icon)
            }
        }


    }

    private class TitleHolder(
        private val binding: ItemLoyaltyCategoryTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(title: CategoryListItem.Title) {
            binding.title.text = title.text
        }
    }


    /**
     * Used by the differ to match rows between the old and new lists and to decide which rows need
     * rebinding.
     */
    class CategoriesDiffUtilCallback : DiffUtil.ItemCallback<CategoryListItem>() { //TODO Проверить равенство картинок
        override fun areItemsTheSame(
            oldItem: CategoryListItem,
            newItem: CategoryListItem
        ): Boolean {
            // Titles match by text and categories by code plus name. A title is never the same
            // item as a category.
            return if (oldItem is CategoryListItem.Title && newItem is CategoryListItem.Title) {
                oldItem.text == newItem.text
            } else if (oldItem is CategoryListItem.Category && newItem is CategoryListItem.Category) {
                oldItem.code == newItem.code && oldItem.name == newItem.name //проверить картинки, descritption
            }
            else
                false
        }

        override fun areContentsTheSame(
            oldItem: CategoryListItem,
            newItem: CategoryListItem
        ): Boolean {
            // Relies on CategoryListItem's equals, so a row is redrawn whenever any compared field
            // differs.
            return oldItem == newItem
        }

    }

}
