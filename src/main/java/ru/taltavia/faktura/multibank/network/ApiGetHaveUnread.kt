package ru.taltavia.faktura.multibank.network

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.network.unread_info.UnreadInfo

/** Whether the client has unread messages or documents (the bell of the search bar). */
interface ApiGetHaveUnread {
    @POST("json/getHaveUnread")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getHaveUnread(@FieldMap parameters: Map<String, String>): ApiResponse<UnreadInfo>
}
