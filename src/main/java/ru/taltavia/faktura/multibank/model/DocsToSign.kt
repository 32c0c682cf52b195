package ru.taltavia.faktura.multibank.model

import com.google.gson.annotations.SerializedName

/** The client's documents waiting for a paperless signature (getDocsToSign): their package and names. */
class DocsToSign(
    @SerializedName("packageId") val packageId: String? = null,
    @SerializedName("documents") val documents: List<PaperlessPackagesDocs.Document>? = null,
)
