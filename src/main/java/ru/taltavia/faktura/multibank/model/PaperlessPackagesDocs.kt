package ru.taltavia.faktura.multibank.model

import com.google.gson.annotations.SerializedName

/** The documents of a paperless package (getPaperlessDocuments). */
class PaperlessPackagesDocs(@SerializedName("documents") val documents: List<Document>? = null) {

    class Document(@SerializedName("id") val id: String? = null, @SerializedName("name") val name: String? = null)
}
