/*
 * Feeds a ViewPager with banner pages that wrap around: with two or more banners the pager is told
 * there are 5000 pages, each index is reduced modulo the real count, and getStartPos starts near
 * the middle so both directions scroll. Each page gets a holder chosen by banner type that binds
 * text and image and tags its root with the banner, which clicks pass back to the Host.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import ru.taltavia.faktura.chat.ui.riv.RoundedImageView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.tapandpay.SbpayBanner
import ru.taltavia.faktura.multibank.databinding.NewDesignItemBannerBinding
import ru.taltavia.faktura.multibank.model.BannerContainer
import ru.taltavia.faktura.multibank.model.BannerSmall
import ru.taltavia.faktura.multibank.util.Metrics
import ru.taltavia.faktura.multibank.util.image.ImageWorker

/**
 * основной адаптер баннеров
 */
class BannersAdapter(private val host: Host) : PagerAdapter(), View.OnClickListener {

    private var freeDocImageWorker: ImageWorker? = null

    private var bannerImageWorker: ImageWorker? = null

    private var inflater: LayoutInflater? = null

    /**
     * Banner count is read once at construction; it stays 0 when the host has no context, which
     * makes getCount 0 and leaves inflater null.
     */
    private var realCount = 0

    init {
        host.getContext()?.let {
            inflater = LayoutInflater.from(it)
            realCount = host.getBanners().size()
        }
    }

    /**
     * @return количество баннеров (смотри getStartPos)
     */
    override fun getCount(): Int {
        // One banner or none returns its real count, so a single banner does not loop.
        return if (realCount > 1) {
            BIG_NUMBER
        } else realCount
    }

    /**
     * реальная позиция баннера (для страниц > 0)
     *
     * @param pos позиция пэйджера
     * @return реальная позиция баннера
     */
    fun getRealPos(pos: Int): Int {
        // Positions below 1 and an empty list map to 0; otherwise, for example, pos 2501 with 4
        // banners gives 1.
        return if (realCount < 1 || pos < 1) {
            0
        } else pos % realCount
    }

    /**
     * стартовая позиция пейджера
     *
     * @param offset коррекция позиции
     * @return стартовая позиция пейджера
     */
    fun getStartPos(offset: Int): Int {
        return if (realCount > 1) {
            // Integer division lands on a multiple of realCount near the middle, so offset 0 shows
            // the first banner: 4 banners give 2500, and 3 banners give 1666/2*3 = 2499.
            BIG_NUMBER / realCount / 2 * realCount + offset
        } else 0
    }

    private fun getBanner(pos: Int): BannerSmall {
        // Maps a virtual pager position onto the host's list; for example, position 2502 with 4
        // banners reads index 2.
        return host.getBanners()[pos % realCount]
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // Both layouts are inflated for every page, and the banner type decides below which one is
        // bound and added.
        var view = inflater!!.inflate(R.layout.item_banner, collection, false)
        val newDesignBinding = NewDesignItemBannerBinding.inflate(inflater!!, collection, false)
        val banner = getBanner(position)
        val bannerHolder: AbstractBannerHolder

        if (banner.bannerType == 8) {
            newDesignBinding.root.setOnClickListener(this)
            bannerHolder = NewDesignBannerHolder(newDesignBinding)
        } else {
            view.setOnClickListener(this)
            bannerHolder = BannerHolder(view)
        }

        // Binding runs before image loading, so the holder's bundled image shows until a remote
        // one, when bannerImageRef is present, is loaded over it.
        bannerHolder.bind(banner)
        banner.bannerImageRef()?.let {
            when (banner.bannerType) {
                // Type 7 banners load through a banner cache and every other type through the
                // free-doc cache; each worker is created on first use and kept for later pages.
                7 -> {
                    if (bannerImageWorker == null) {
                        bannerImageWorker = ImageWorker.bannerSmallCache(Metrics.DSF_IMG_SIZE)
                    }
                    bannerImageWorker!!.loadImage(it, bannerHolder.image)
                }
                else -> {
                    if (freeDocImageWorker == null) {
                        freeDocImageWorker = ImageWorker.freeDocCache(Metrics.DSF_IMG_SIZE)
                    }
                    freeDocImageWorker!!.loadImage(it, bannerHolder.image)
                }
            }
        }
        when (banner.bannerType) {
            8 -> {
                collection.addView(newDesignBinding.root)
                view = newDesignBinding.root
            }
            else -> {
                collection.addView(view)
            }
        }
        // The added view itself is returned, matching the identity check in isViewFromObject.
        return view
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun onClick(v: View) {
        // The tag is the banner that bind stored on the clicked root view.
        host.onBannerClick(v.tag!! as BannerSmall)
    }

    interface Host {
        fun onBannerClick(banner: BannerSmall)

        fun getContext(): Context?

        fun getBanners(): BannerContainer
    }

    private class BannerHolder(itemView: View) : AbstractBannerHolder(itemView) {
        override var image: RoundedImageView = itemView.findViewById(R.id.image)
        var text: TextView = itemView.findViewById(R.id.title)

        override fun bind(banner: BannerSmall) {
            itemView.tag = banner
            // Types 6 and 7 keep the layout's background and border; every other type has them
            // removed.
            if (banner.bannerType != 6 && banner.bannerType != 7) {
                image.background = null
                image.setBorderWidth(0)
            }
            if (banner.bannerImageRef() == null) {
                image.setImageResource(banner.bannerImageRes())
            }
            image.visibility = View.VISIBLE
            text.text = banner.bannerText(itemView.context)
        }
    }

    private class NewDesignBannerHolder(val binding: NewDesignItemBannerBinding) : AbstractBannerHolder(binding.root) {

        override var image: RoundedImageView
            get() = binding.image
            set(imageView) {}

        override fun bind(banner: BannerSmall) {
            binding.root.tag = banner
            binding.image.setImageResource(banner.bannerImageRes())
            binding.text.text = banner.bannerText(itemView.context)
            when (banner.bannerType) {
                8 -> {
                    // Only type 8 reaches this, and the banner must then be an SbpayBanner or the
                    // cast throws.
                    binding.title.text = (banner as SbpayBanner).bannerTitle(itemView.context)
                }
            }
        }
    }

    abstract class AbstractBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract var image: RoundedImageView

        abstract fun bind(banner: BannerSmall)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    companion object {
        private const val BIG_NUMBER = 5000
    }
}
