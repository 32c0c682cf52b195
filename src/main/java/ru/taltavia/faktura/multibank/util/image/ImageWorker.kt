/*
 * Each worker fixes one folder, one pixel size and one cache mode, and loadImage builds every
 * request from them. The companion's helpers reuse the worker a caller passes in, or create one
 * for their folder, and return it. Callers keep that worker and pass it back next time. A worker
 * that is passed in keeps its own folder, even if the helper names another.
 */
package ru.taltavia.faktura.multibank.util.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import ru.taltavia.faktura.multibank.api.datadroid.request.Request
import ru.taltavia.faktura.multibank.util.Metrics

/**
 * Loads the server's images of one folder into views: a name is fetched as
 * `<server>/<folder><name>.png`, a full URL as is, scaled to [size] pixels. With [cached] the
 * images stay in the disk cache until [ImageCache] expires their folder.
 */
class ImageWorker(private val folder: String, private val size: Int, private val cached: Boolean) {

    fun loadImage(name: String?, view: ImageView) = loadImage(name, view, 0)

    fun loadImage(name: String?, view: ImageView, placeholder: Int) {
        // With no name, the view shows the placeholder if one is given. Otherwise it keeps
        // whatever image it already had.
        if (name.isNullOrEmpty()) {
            if (placeholder != 0) view.setImageResource(placeholder)
            return
        }
        // For example, folder "img/pfm/" and name "food" give base URL + "img/pfm/food.png". Any
        // name starting with "http", https included, is used unchanged.
        val url = if (name.startsWith("http")) name else Request.getBaseUrl() + folder + name + ".png"
        var request = Glide.with(view).load(url).override(size)
        request = if (cached) {
            // The signature is part of the cache key. ImageCache.generation(folder) sums the
            // expiry times of every folder prefixing this one, so after setCacheExpires("img/")
            // the key changes and older cached copies are no longer hit.
            request.signature(ObjectKey(ImageCache.generation(folder)))
        } else {
            // An uncached worker bypasses both the disk and memory caches, so each load fetches
            // from the server.
            request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        }
        // 0 means no placeholder. When one is given, the same resource shows during loading and on
        // failure.
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
        request.into(view)
    }

    companion object {
        /**
         * The worker passed in is reused as it is, and the folder argument is used only when a new
         * worker is created.
         */
        private fun load(worker: ImageWorker?, folder: String, name: String?, view: ImageView): ImageWorker =
            (worker ?: ImageWorker(folder, Metrics.PFM_IMG_SIZE, true)).also { it.loadImage(name, view) }

        @JvmStatic
        fun loadLoyaltyIcon(worker: ImageWorker?, url: String?, view: ImageView) = load(worker, "img/loyalty/", url, view)

        @JvmStatic
        fun loadPfmIcon(worker: ImageWorker?, name: String?, view: ImageView) = load(worker, "img/pfm/", name, view)

        @JvmStatic
        fun loadUniversalIcon(worker: ImageWorker?, name: String?, view: ImageView) = load(worker, "img/universal/", name, view)

        @JvmStatic
        fun loadCallPointIcon(worker: ImageWorker?, name: String?, view: ImageView) = load(worker, "img/callpoint/", name, view)

        @JvmStatic
        fun loadCardDesign(worker: ImageWorker?, name: String?, view: ImageView) = load(worker, "img/cardDesign/", name, view)

        /** A bank's logo, or [placeholder] while it loads and when there is none. */
        @JvmStatic
        fun loadBankLogo(worker: ImageWorker?, view: ImageView, name: String?, placeholder: Int): ImageWorker =
            (worker ?: ImageWorker("img/banks/", Metrics.PFM_IMG_SIZE, true)).also { it.loadImage(name, view, placeholder) }

        @JvmStatic
        fun getFpsBankLogo() = ImageWorker("img/fpsbanks/", Metrics.PFM_IMG_SIZE, true)

        @JvmStatic
        fun getResultScreen() = ImageWorker("img/resultscreen/", Metrics.PFM_IMG_SIZE, true)

        @JvmStatic
        fun bannerSmallCache(size: Int) = ImageWorker("img/banners/", size, true)

        @JvmStatic
        fun freeDocCache(size: Int) = ImageWorker("img/freedoc/", size, true)
    }
}
