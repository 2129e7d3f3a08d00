/*
 * Feeds a ViewPager with one ZImageCarouselItemView page per imageList entry, each wrapped with
 * its index in ZImageViewSnippetTypeData. The page view itself is the key object returned by
 * instantiateItem, so isViewFromObject compares by equality and destroyItem removes that view.
 * Taps on a page reach PageSelectListener through ImageItemListener.
 */
package com.zomato.ui.lib.organisms.snippets.imageswipe

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ListUtils2

class ZImageCarouselAdapter(
    val imageList: MutableList<ImageData?> = ArrayList(),
    private val listener: PageSelectListener? = null,
    internal var currentPosition: Int = 0
) : PagerAdapter() {
    override fun getCount(): Int = itemCount

    val itemCount: Int get() = imageList.size

    /** Rebuilds the pages after the image list changed. */
    fun refresh() = notifyDataSetChanged()

    override fun isViewFromObject(view: View, `object`: Any) = (view == `object`)
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any = let {
        // The modulo maps the pager position into the list, e.g. position 7 with 5 images gives
        // index 2.
        val initialPosition = position % itemCount
        // Holds the index of the page built last, which need not be the page on screen.
        currentPosition = initialPosition
        val item = ListUtils2.getItemSafely(initialPosition, imageList)
        val viewData = ZImageViewSnippetTypeData(
            mediaImage = item,
            index = initialPosition
        )
        ZImageCarouselItemView(container.context, listener = ImageItemListener(viewData))
            .also {
                it.setData(viewData)
            }.apply {
                container.addView(this)
            }
    }

    private inner class ImageItemListener(val item: ZImageViewSnippetTypeData) : ZImageCarouselItemView.ItemClickListener {
        override fun onItemClick(data: ZImageViewSnippetTypeData?) {
            // Passes the data captured when this page was built, not the argument given by the
            // view.
            listener?.onImageSelected(item)
        }
    }

    interface PageSelectListener {
        fun onImageSelected(datum: ZImageViewSnippetTypeData)
    }

}
