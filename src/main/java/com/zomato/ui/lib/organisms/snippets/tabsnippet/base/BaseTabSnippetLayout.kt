package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.application.zomato.partner.dining.R
import com.google.android.material.tabs.TabLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * A strip of tabs built from a [BaseTabSnippet]: one tab per item, titled by the item's title. A
 * tap marks the item selected, turns the pager (if any) to its page and reaches [interaction];
 * the tab left is marked unselected and reported too. Subclasses change how a tab looks through
 * [addTabItem], [configureTabView] and [setTabSelectedState].
 */
open class BaseTabSnippetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr), TabLayout.OnTabSelectedListener {

    open var interaction: TabSnippetListener? = null

    /** The pager whose page follows the selected tab. */
    var viewPager: ViewPager? = null

    var currentData: BaseTabSnippet? = null

    /** The index of the selected item. */
    var currentSelectedIdx: Int = 0

    init {
        setupTabLayout()
    }

    /** Sets the strip's mode and listens to its own tabs. */
    open fun setupTabLayout() {
        tabMode = TabLayout.MODE_SCROLLABLE
        tabGravity = TabLayout.GRAVITY_START
        addOnTabSelectedListener(this)
    }

    /** Called each time the tabs are cleared for new data. */
    open fun onTabsReset() {}

    /** Builds the tabs of [data]: the item marked selected is selected (the first one when none is). */
    open fun bindData(data: BaseTabSnippet?) {
        currentData = data
        removeAllTabs()
        onTabsReset()
        data ?: return
        currentSelectedIdx = 0
        data.items?.forEachIndexed { index, item ->
            if (item.isSelected == true) currentSelectedIdx = index
            addTabItem(index, item, data.tabConfig)
        }
        getTabAt(currentSelectedIdx)?.let { tab ->
            if (selectedTabPosition != currentSelectedIdx) tab.select()
        }
        data.scrollX?.let { x -> post { scrollTo(x, 0) } }
    }

    /** Adds one tab for [item] at [itemPosition]. */
    open fun addTabItem(itemPosition: Int, item: BaseTabSnippetItem?, config: TabConfig?) {
        val title = ZTextView(context).apply {
            id = R.id.title
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextData(ZTextData.create(23, item?.titleData))
        }
        config?.sTabPadding?.let { title.setPadding(it, it, it, it) }
        config?.sTabFontSize?.let { title.textSize = it.toFloat() / resources.displayMetrics.scaledDensity }
        val tab = newTab()
        tab.customView = title
        tab.tag = item?.id
        configureTabView(tab, itemPosition, item?.isSelected == true)
        colourTitle(tab.customView, item?.isSelected == true)
        updateTabsState()
    }

    /** Puts [tab] into the strip at [index]. */
    open fun configureTabView(tab: TabLayout.Tab, index: Int, isSelected: Boolean) {
        addTab(tab, index.coerceIn(0, tabCount), isSelected)
    }

    /** Marks the item of [tab] selected or not and recolours its title. */
    open fun setTabSelectedState(tab: TabLayout.Tab?, isSelected: Boolean) {
        val position = tab?.position ?: return
        if (position == TabLayout.Tab.INVALID_POSITION) return
        val item = currentData?.items?.getOrNull(position) ?: return
        item.isSelected = isSelected
        updateItem(position, item)
        colourTitle(tab.customView, isSelected)
    }

    /** Records [item]'s state at [position]: a selected item becomes the current one. */
    fun updateItem(position: Int, item: BaseTabSnippetItem) {
        if (item.isSelected == true) currentSelectedIdx = position
    }

    /** Marks each tab's view selected when its item is. */
    fun updateTabsState() {
        for (index in 0 until tabCount) {
            getTabAt(index)?.customView?.isSelected = currentData?.items?.getOrNull(index)?.isSelected == true
        }
    }

    /** Scrolls the strip so the tab at [position] is in view. */
    fun setScrollToPosition(position: Int?) {
        val tab = position?.let { getTabAt(it) } ?: return
        post { setScrollPosition(tab.position, 0f, false) }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val position = tab?.position ?: return
        val data = currentData ?: return
        setTabSelectedState(tab, true)
        viewPager?.let { if (it.currentItem != position) it.currentItem = position }
        interaction?.onTabSnippetItemClicked(data, data.items?.getOrNull(position), position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setTabSelectedState(tab, false)
        val data = currentData ?: return
        interaction?.onTabSnippetItemUnSelected(data, data.items?.getOrNull(tab.position))
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        currentData?.scrollX = l
        if (l != oldl) interaction?.onTabLayoutScrolled(l)
    }

    private fun colourTitle(view: View?, isSelected: Boolean) {
        val title = view?.findViewById<ZTextView>(R.id.title) ?: return
        val config = currentData?.tabConfig
        val color = if (isSelected) {
            context.resolveColorWithAlpha(config?.selectedTextColor)
                ?: config?.sTabSelectedColor?.let { ContextCompat.getColor(context, it) }
                ?: ContextCompat.getColor(context, R.color.sushi_red_500)
        } else {
            context.resolveColorWithAlpha(config?.unselectedTextColor)
                ?: config?.sTabTextColor?.let { ContextCompat.getColor(context, it) }
                ?: ContextCompat.getColor(context, R.color.sushi_grey_500)
        }
        title.setTextColor(color)
    }
}
