package ru.taltavia.faktura.multibank.ui.fragment

import com.google.gson.annotations.SerializedName
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.model.DepositProduct
import ru.taltavia.faktura.multibank.network.ApiResponse

/** The bank's accounts and deposits the client can open (the showcase's account and deposit lists). */
interface ApiProductsToOpen {
    @POST("json/getAccountProducts")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getAccountProducts(@FieldMap parameters: Map<String, String>): ApiResponse<ProductsToOpen?>

    /** Filter parameters (all optional): currency, amount, term (days). */
    @POST("json/getDepositProducts")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getDepositProducts(@FieldMap parameters: Map<String, String>): ApiResponse<ProductsToOpen?>
}

data class ProductsToOpen(@SerializedName("products") val products: List<ProductToOpenItem>?)

/** One product to open: its name, terms in short (rate, term) and its page; a deposit also its terms. */
data class ProductToOpenItem(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("terms") val terms: List<DepositProduct.Term>? = null
)
