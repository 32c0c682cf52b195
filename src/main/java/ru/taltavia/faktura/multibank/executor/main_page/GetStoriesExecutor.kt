package ru.taltavia.faktura.multibank.executor.main_page

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.model.Story
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse

/** Loads the stories shown on the main page. Shared by the view models that inject it. */
@Singleton
class GetStoriesExecutor @Inject constructor() {

    /** The bank's stories (json/getStories); empty when they could not be had. */
    suspend fun getStories(): List<Story> = try {
        val response = ApiProvider.createRetrofit().create(ApiStories::class.java).getStories(ApiProvider.generateCommonInfo())
        (response as? ApiResponse.Success)?.data?.stories.orEmpty()
    } catch (e: Exception) {
        emptyList()
    }

    interface ApiStories {
        @POST("json/getStories")
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded")
        suspend fun getStories(@FieldMap parameters: Map<String, String>): ApiResponse<Stories?>
    }

    class Stories(@SerializedName("stories") val stories: List<Story>?)
}
