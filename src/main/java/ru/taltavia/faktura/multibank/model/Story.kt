package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A story of the main page: its preview (title, image) and pages. */
@Parcelize
class Story(
    val id: String? = null,
    val previewTitle: String = "",
    val previewImage: String? = null,
    val pages: List<Page> = emptyList(),
    var isViewed: Boolean = false,
) : Parcelable {

    /** One page of a story: image, texts and an optional button link. */
    @Parcelize
    class Page(
        val image: String? = null,
        val title: String? = null,
        val text: String? = null,
        val buttonText: String? = null,
        val buttonLink: String? = null,
    ) : Parcelable
}
