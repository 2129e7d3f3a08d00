/*
 * Shows a tab strip above a scrollable list of accordion items, with one item list per tab.
 * setData turns each tab into a tab-strip item and installs the tab listener. When the strip has
 * tabs, it also selects the first one in code and splits the screen width evenly among them. Each
 * tab click, including that first one, calls setupItems, which rebuilds the item container from
 * the chosen tab's snippets and optional footer. A posted updateScrollHeight then caps the scroll
 * view height once the new children are measured. Item clicks go to the optional ItemClickListener
 * passed to the constructor.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type12

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.applyMarkdownText
import com.zomato.ui.atomiclib.utils.setClickListenerWithTracking
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.TabSnippetItemDataType7
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.TabSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.ZTabSnippetType7
import com.zomato.ui.lib.utils.LayoutUtils

class AccordionSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: ItemClickListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<AccordionSnippetDataType12> {

    private val tabs: ZTabSnippetType7
    private val itemsContainer: LinearLayout
    private val scrollView: NestedScrollView
    /**
     * Last bound data, read later by the tab listener to map a clicked position back to a tab; it
     * is stored even when null.
     */
    private var data: AccordionSnippetDataType12? = null

    private val tabInteraction = object : TabSnippetListener {
        override fun onTabSnippetItemClicked(
            baseTabSnippet: BaseTabSnippet,
            item: BaseTabSnippetItem?,
            position: Int?
        ) {
            // A null position falls back to the first tab; nothing is rebuilt if the ListUtils2
            // lookup yields null.
            data?.itemsList?.let { itemsList ->
                ListUtils2.getItemAt(position ?: DEFAULT_INDEX, itemsList)
            }?.let { tab ->
                setupItems(tab)
            }
        }

        // The remaining callbacks do nothing for this view.
        override fun onTabSnippetItemUnSelected(baseTabSnippet: BaseTabSnippet, item: BaseTabSnippetItem) {}

        override fun onTabLayoutScrolled(scrollOffset: Int) {}

        override fun showTooltip(tooltipData: TooltipActionData, position: Int, anchorView: View) {}
    }

    init {
        val cornerRadius = AtomicViewUtils.getPixelOffset(
            R.dimen.dimen_12,
            context
        ).toFloat()
        inflate(context, R.layout.accordion_snippet_type_12, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        tabs = findViewById(R.id.tabs)
        itemsContainer = findViewById(R.id.items_container)
        scrollView = findViewById(R.id.scrollview)
        // Rounds the top and bottom corners of the scroll area's blue background with the same
        // dimen_12 radius the items use.
        AtomicViewUtils.setTopBottomCornerRadii(
            top = cornerRadius,
            bottom = cornerRadius,
            backgroundColorResourceId = ContextCompat.getColor(context, R.color.sushi_blue_100),
            view = scrollView
        )
    }

    override fun setData(data: AccordionSnippetDataType12?) {
        this.data = data
        // A null bind stores null and returns, leaving the previous tabs and items on screen.
        if (data == null) return
        val shouldHideTabs = data.itemsList.isNullOrEmpty()
        // With no tabs only the strip is hidden; the items container keeps whatever it held
        // before.
        if (shouldHideTabs) {
            tabs.visibility = View.GONE
        } else {
            tabs.visibility = View.VISIBLE
            val tabItems = mutableListOf<BaseTabSnippetItem>().apply {
                // Reads the field just assigned, so this is the same list as data.itemsList; each
                // tab item keeps its own selected flag and tracking data.
                this@AccordionSnippetView.data?.itemsList?.forEach { tab ->
                    add(
                        TabSnippetItemDataType7(
                            isSelected = tab.isSelected,
                            titleData = tab.titleData
                        ).apply {
                            extractAndSaveBaseTrackingData(tab)
                        }
                    )
                }
            }
            tabs.interaction = tabInteraction
            val zTabData = TabSnippetType7Data(
                items = tabItems,
                tabConfig = data.tabConfig
            )
            tabs.setData(zTabData)
            if (tabs.tabCount > 0) {
                // Renders the first tab's items right away, whatever isSelected says, by calling
                // the listener as if tab 0 were clicked.
                tabInteraction.onTabSnippetItemClicked(zTabData, tabItems[0], DEFAULT_INDEX)
                // Width left after a dimen_12 margin on each side of the screen.
                val screenWidth = AtomicViewUtils.getScreenWidth() -
                        (
                                AtomicViewUtils.getPixelOffset(R.dimen.dimen_12, context) * 2
                                )
                // Example: with 3 tabs, a 1080 px screen, 36 px margins and 12 px micro spacing,
                // 1080 - 72 = 1008, padding 12*3*2 = 72, available 936, and each tab gets 936 / 3
                // = 312 px; integer division drops any remainder.
                val totalPadding = AtomicViewUtils.getPixelOffset(
                    R.dimen.sushi_spacing_micro,
                    context
                ) * tabs.tabCount * 2 // left and right
                val availableWidth = screenWidth.minus(totalPadding)
                val targetItemWidth = availableWidth / tabs.tabCount
                for (index in 0 until tabs.tabCount) {
                    tabs.getTabAt(index)?.customView?.apply {
                        // Reassigning the mutated params makes the tab view request a new layout
                        // with the fixed width.
                        layoutParams = layoutParams?.apply {
                            width = targetItemWidth
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                }
            }
        }
    }

    private fun setupItems(tab: AccordionSnippetDataType12.AccordionSnippetDataType12Tab) = itemsContainer.run {
        // Every tab switch clears the container first, so items from the previous tab never
        // remain.
        removeAllViews()
        tab.snippets?.forEachIndexed { index, item ->
            val itemView = if (item.bgImageData != null) {
                ZRoundedImageView(context).apply {
                    AtomicViewUtils.bindImageOrHide(
                        this,
                        item.bgImageData,
                        ratio = 1f
                    )
                }
            } else {
                AccordionItemView(context).apply {
                    setData(item)
                }
            }
            // Both kinds of item send their clickAction, possibly null, to the listener; with no
            // listener nothing is forwarded.
            itemView.setClickListenerWithTracking(item) {
                listener?.onAccordionSnippetType12ItemClicked(item.clickAction)
            }
            addView(itemView)
            // The first item gets no top margin, so size_8 gaps appear only between items.
            if (index > 0) {
                itemView.setMarginDimens(
                    top = R.dimen.size_8
                )
            }
        }
        tab.footerTitleData?.let { footerTitleData ->
            val footerTitle = ZTextView(context)
            footerTitle.applyMarkdownText(
                ZTextData.build(
                    12,
                    footerTitleData,
                    colorId = R.color.sushi_yellow_800,
                )
            )
            // A missing alignment defaults to center.
            footerTitle.gravity = AtomicViewUtils.toGravity(footerTitleData.alignment ?: "center")
            addView(footerTitle)
            // The params are replaced after addView, so the margin must be set after this line or
            // it would be lost.
            footerTitle.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            footerTitle.setMarginDimens(
                top = R.dimen.size_8
            )
        }

        // Posted rather than called directly, because updateScrollHeight reads measuredHeight,
        // which the new children only get from a layout pass.
        // The merged AccordionRunnable's case 0, run here.
        post { updateScrollHeight() }
    }

    // Limits the scroll view to the height of the first five items when there are more.
    internal fun updateScrollHeight() {
        var scrollViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        // The footer, when present, is also a child and counts toward the limit: five snippets
        // plus a footer make six children, so the height becomes the five snippets' sum and the
        // footer scrolls into view.
        if (itemsContainer.childCount > 5) {
            var newHeight = 0
            for (i in 0 until 5) {
                // measuredHeight leaves out the size_8 top margins, so five 100 px children give a
                // 500 px cap, slightly less than those items with their gaps.
                newHeight += itemsContainer.getChildAt(i).measuredHeight
            }
            scrollViewHeight = newHeight
        }
        // Five or fewer children restore WRAP_CONTENT, undoing a cap from an earlier tab.
        LayoutUtils.setViewHeight(scrollView, scrollViewHeight)
    }

    interface ItemClickListener {
        /**
         * itemData is the clicked snippet's clickAction and may be null.
         */
        fun onAccordionSnippetType12ItemClicked(itemData: ActionItemData?)
    }

    companion object {
        /**
         * Fallback tab position and the index of the tab selected on bind.
         */
        const val DEFAULT_INDEX = 0
    }
}
