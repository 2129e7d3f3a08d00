/*
 * Builds one page view per item when the ViewPager asks for it. instantiateItem gets a new view
 * from the subclass, binds the item at that position, adds the view to the container and returns
 * the view itself as the page key. isViewFromObject and destroyItem both rely on that key being
 * the view.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** Pages of a pager snippet: one page view (made by the subclass) per item, bound to it. */
abstract class BaseViewPagerAdapter(val items: List<BaseViewPagerItemData>) : PagerAdapter() {

    /**
     * Must return a new, unattached view on each call, because instantiateItem adds it to the
     * pager's container.
     */
    abstract fun createViewHolder(context: Context): BaseViewPagerViewHolder<out BaseViewPagerItemData>

    override fun getCount(): Int = items.size

    /**
     * The key returned by instantiateItem is the page view itself, so comparing identity is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    @Suppress("UNCHECKED_CAST")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The unchecked cast lets any item be passed to setData, so the subclass's holder must
        // accept every item type that can appear in items.
        val page = createViewHolder(container.context) as BaseViewPagerViewHolder<BaseViewPagerItemData>
        page.setData(items[position])
        container.addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
