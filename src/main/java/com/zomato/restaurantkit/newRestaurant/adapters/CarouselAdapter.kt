package com.zomato.restaurantkit.newRestaurant.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.zomato.ui.android.restaurantCarousel.CarouselViewEntity
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.zimageloader.ZImageLoader

/**
 * The pager of a restaurant's photo and video carousel: a page per entity, showing the photo or
 * the video's thumbnail; a tap on a page tells the item listener its position.
 */
class CarouselAdapter(
    @JvmField val items: ArrayList<CarouselViewEntity>,
    @JvmField var pageCount: Int,
    @JvmField var resId: Int,
    @JvmField val layoutConfig: LayoutConfigData?,
    @JvmField val videoConfig: VideoConfig?,
    @JvmField val trackingData: HashMap<String, String>?,
    @JvmField val extras: HashMap<String, Any>?
) : PagerAdapter() {

    @JvmField
    var displayConfig: LayoutConfigData? = null

    @JvmField
    var itemListener: CarouselItemListener? = null

    @JvmField
    var pageListener: CarouselPageListener? = null

    @JvmField
    var selectionListener: CarouselSelectionListener? = null

    /** The items were replaced in place: the pager redraws its pages. */
    fun refresh() = notifyDataSetChanged()

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val entity = items[position]
        val page = ImageView(container.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val url = entity.photo?.url ?: entity.video?.thumbnail?.url
        ZImageLoader.loadImageSimple(page, url, null)
        page.setOnClickListener { itemListener?.onItemClicked(position) }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /** Told of a tap on a page. */
    interface CarouselItemListener {
        fun onItemClicked(position: Int)
    }

    /** Told when a video page plays, pauses or stops. */
    interface CarouselPageListener {
        fun onMediaPlay()
        fun onMediaPause()
        fun onMediaStop()
    }

    /** Told of the carousel's selection: the page at [position] was picked. */
    interface CarouselSelectionListener {
        fun onItemSelected(position: Int) {}
    }
}
