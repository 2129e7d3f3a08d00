/*
 * Turns a fixed list of carousel items into ViewPager pages. instantiateItem builds a FrameLayout
 * for each position, puts an image or text view in it by the runtime type of the item's content,
 * wires its tap to the listener and returns the page itself as the page key. isViewFromObject then
 * matches that key by identity, and destroyItem removes it. The list is fixed at construction, so
 * new items need a new adapter, which ZMultiScrollViewRv.setData makes on each bind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/** The pages of a multi scroll carousel: one page per item, an image or a text; a tap reports the item. */
class ZMultiScrollViewRvAdapter(
    private val items: List<ZMultiScrollViewRvDataItem>,
    private val interaction: ZMultiScrollViewRv.InteractionListener?
) : PagerAdapter() {

    /** One page: it shows its item and reports a tap on it. */
    class ItemViewHolder(itemView: View, val interaction: ZMultiScrollViewRv.InteractionListener?) :
        RecyclerView.ViewHolder(itemView)

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val page = FrameLayout(container.context)
        // Content that is neither ImageData nor TextData leaves an empty page that still reports
        // taps; for items [image, text], position 1 gets a text view.
        when (val content = item.itemData) {
            is ImageData -> page.addView(ZRoundedImageView(container.context).also { AtomicViewUtils.bindImageOrHide(it, content, null) })
            is TextData -> page.addView(ZTextView(container.context).also { AtomicViewUtils.applyTextDataHidden(it, ZTextData.create(23, content)) })
        }
        val holder = ItemViewHolder(page, interaction)
        page.setOnClickListener { holder.interaction?.onItemClicked(item) }
        container.addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
