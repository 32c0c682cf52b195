package ru.taltavia.faktura.multibank.network

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Retrofit service for files the app downloads by link (PdfLinkViewModel). */
interface ApiFile {
    @GET
    @Streaming
    suspend fun download(@Url url: String): ResponseBody
}
