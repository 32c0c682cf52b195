package ru.taltavia.faktura.multibank.model

import com.google.gson.annotations.SerializedName

/** A card's bonus categories: the active one(s), the changed one(s) and those to choose from. */
data class LoyaltyCategories(
    @SerializedName("activeCategories") val activeCategories: List<CategoryListItem.Category>? = null,
    @SerializedName("changedCategories") val changedCategories: List<CategoryListItem.Category>? = null,
    @SerializedName("forChooseCategories") val forChooseCategories: List<CategoryListItem.Category>? = null
)
