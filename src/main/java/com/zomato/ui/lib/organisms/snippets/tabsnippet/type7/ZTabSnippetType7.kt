/*
 * Renders TabSnippetType7Data as a strip of custom tabs with a rounded, stroked background and a
 * stroked pill indicator for the selected tab. setData stores the data, styles the container and
 * indicator from tabConfig, then builds one inflated view per item through addTabItem. Selection
 * callbacks go through setTabSelectedState, which writes isSelected back into the item with
 * updateItem and recolours its title in bindTitle. The listeners read currentData and
 * currentSelectedIdx, so they only act on items after setData has run. A selection notifies the
 * listener and, when a header provider exists, also sends a "tap" tracking event.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type7

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.google.android.material.tabs.TabLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.applyPaddingData
import com.zomato.ui.atomiclib.utils.createStrokedDrawable
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setBGColor
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.TooltipHost
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetLayout
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener

class ZTabSnippetType7 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle,
    interaction: TabSnippetListener? = null,
    var layoutConfig: LayoutConfigData? = null
) : BaseTabSnippetLayout(context, attrs, defStyleAttr), TooltipHost, DataBindable<TabSnippetType7Data> {

    override var interaction: TabSnippetListener? = interaction

    /**
     * Pixel value of size_4, used both as the strip's vertical padding and as each tab view's
     * horizontal padding in configureTabView.
     */
    var size4: Int = context.resources.getDimensionPixelSize(R.dimen.size_4)

    override fun onTabsReset() {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Only a null tab ends the call here, for example when getTabAt in setData gets an index
        // with no tab.
        val pos = tab?.position ?: return
        currentData?.let {
            // Work happens only when TabLayout's selected position differs from
            // currentSelectedIdx. For example, with currentSelectedIdx 0 and a tap on tab 2, 2
            // differs from 0, so tab 2 is marked selected and item 2 is reported. This method
            // never changes currentSelectedIdx.
            if (selectedTabPosition != currentSelectedIdx) {
                setTabSelectedState(tab, isSelected = true)
                interaction?.onTabSnippetItemClicked(
                    it,
                    currentData?.items?.let { items ->
                        ListUtils2.getOrNull(
                            pos,
                            items
                        )
                    },
                    pos
                )
                // Tracking is skipped when no provider is set, and prepareTracking runs before
                // every trackEvent. The event carries the same item passed to the listener, or
                // null when items is null.
                RequestHeaders.provider?.let { provider ->
                    provider.prepareTracking()
                    TrackingDispatcher.trackEvent(currentData?.items?.let { items ->
                        ListUtils2.getOrNull(
                            pos,
                            items
                        )
                    }, "tap", null, null, null)
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // The flag is cleared and the title recoloured first. The listener is then told only when
        // data is present.
        setTabSelectedState(tab, isSelected = false)
        currentData?.let {
            interaction?.onTabSnippetItemUnSelected(
                it,
                currentData?.items?.let { items ->
                    ListUtils2.getOrNull(
                        tab.position,
                        items
                    )
                }
            )
        }
    }

    override fun configureTabView(tab: TabLayout.Tab, index: Int, isSelected: Boolean) {
        super.configureTabView(tab, index, isSelected)
        // tab.parent is the owning TabLayout, so this sets vertical padding on the whole strip
        // each time a tab is configured.
        tab.parent?.setPadding(0, size4, 0, size4)
        tab.customView?.parent.let {
            // A null parent fails the type check, so nothing changes. A zero minimum width lets
            // fixed-mode tabs shrink to their content.
            if(it is LinearLayout) {
                it.minimumWidth = 0
                if ((it.layoutParams as? LinearLayout.LayoutParams) != null) {
                    it.setPadding(size4, 0, size4, 0)
                }
            }
        }
    }

    /**
     * Registers this view as its own selection listener, so setData's call to onTabSelected and
     * user taps go through the same path.
     */
    override fun setupTabLayout() {
        tabMode = TabLayout.MODE_FIXED
        tabGravity = TabLayout.GRAVITY_START
        addOnTabSelectedListener(this)
        // A stretch gravity makes the indicator drawable fill the tab's full height, so the pill
        // sits behind the title.
        setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_STRETCH)
    }

    override fun setTabSelectedState(tab: TabLayout.Tab?, isSelected: Boolean) {
        val position = tab?.position ?: TabLayout.Tab.INVALID_POSITION
        // Stops when the tab is not attached, has no custom view, data has no items, or the
        // position has no item.
        if (position == TabLayout.Tab.INVALID_POSITION) return

        val tabView = tab?.customView ?: return
        val listData = currentData?.items ?: return
        val selectedItem = ListUtils2.getOrNull(position, listData) ?: return

        selectedItem.isSelected = isSelected
        // Stores the flag back into the list, so bindTitle and later reads see the new state.
        updateItem(position, selectedItem)

        bindTitle(tabView, selectedItem as? TabSnippetItemDataType7)
    }

    fun bindTitle(tab: View, selectedItem: TabSnippetItemDataType7?) {
        selectedItem ?: return

        val titleView = tab.findViewById<ZTextView?>(R.id.title)
        titleView?.apply {
            // The 22 passed to ZTextData.create is kept as it stands.
            setTextData(ZTextData.Companion.create(22, selectedItem.titleData))
        }

        // A null isSelected counts as unselected. Each config colour falls back to a fixed
        // resource colour when it is missing or cannot be resolved.
        val color = if (selectedItem.isSelected == true) {
            context.resolveColorWithAlpha(currentData?.tabConfig?.selectedTextColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
        } else {
            context.resolveColorWithAlpha(currentData?.tabConfig?.unselectedTextColor)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_900)
        }
        titleView?.setTextColor(color)
    }

    @SuppressLint("ResourceAsColor")
    override fun setData(data: TabSnippetType7Data?) {
        // currentData is replaced and the tabs are cleared before the null check, so setData(null)
        // leaves an empty strip with no data.
        currentData = data
        removeAllTabs()
        data ?: return
        setSelectedTabIndicatorColor(resources.getColor(R.color.color_transparent))
        val bgColor = context.resolveColorWithAlpha(
            (currentData as? TabSnippetType7Data)?.tabConfig?.bgColor
        )
            ?: context.resources.getColor(R.color.sushi_grey_100)

        // The dp radius becomes pixels, with size_40 as the fallback. The indicator below uses the
        // same radius, so both pills match.
        val cornerRadius = currentData?.tabConfig?.cornerRadius?.dpToPxInt()?.toFloat()
            ?: context.resources.getDimension(R.dimen.size_40)

        val borderColor = context.resolveColorWithAlpha(currentData?.tabConfig?.borderColor)
            ?: ContextCompat.getColor(context, R.color.color_transparent)

        // Without a configured width the border falls back to dimen_0.
        val borderWidth = currentData?.tabConfig?.borderWidth?.dpToPxInt()
            ?: context.resources.getDimensionPixelOffset(R.dimen.dimen_0)
        setBGColor(
            bgColor = bgColor,
            cornerRadius = cornerRadius,
            strokeColor = borderColor,
            strokeWidth = borderWidth
        )


        // The indicator fill and border come from indicatorColor and the selected border fields,
        // falling back to sushi_red_500 and sushi_spacing_femto.
        val selTabBGColor = context.resolveColorWithAlpha(currentData?.tabConfig?.indicatorColor)
            ?: context.resources.getColor(R.color.sushi_red_500)

        val selTabCornerRadius = currentData?.tabConfig?.cornerRadius?.dpToPxInt()?.toFloat()
            ?: context.resources.getDimension(R.dimen.size_40)

        val selTabBorderColor =
            context.resolveColorWithAlpha(currentData?.tabConfig?.selectedBorderColor)
                ?: ContextCompat.getColor(context, R.color.sushi_red_500)

        val selTabBorderWidth = currentData?.tabConfig?.selectedBorderWidth?.dpToPxInt()
            ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

        setSelectedTabIndicator(
            createStrokedDrawable(
                selTabBGColor,
                selTabCornerRadius,
                selTabBorderColor,
                selTabBorderWidth
            )
        )

        data.items?.forEachIndexed { index, tabData ->
            tabData.apply {
                if (isSelected == true) {
                    // The last flagged item wins. With items 1 and 3 both selected,
                    // currentSelectedIdx ends as 3, and with none flagged it keeps its earlier
                    // value.
                    currentSelectedIdx = index
                }
                addTabItem(index, this, null)
            }
        }
        // Applies the initial selection styling and callbacks for that index.
        onTabSelected(getTabAt(currentSelectedIdx))
    }

    override fun addTabItem(itemPosition: Int, item: BaseTabSnippetItem?, config: TabConfig?) {
        val tabView = LayoutInflater.from(context).inflate(
            R.layout.layout_tab_snippet_type_7,
            null, false
        )
        // This changes the tab layout's own params, not the tab view's, setting a wrap-content
        // width and a size_34 height on every added item.
        layoutParams?.let {
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.height = context.resources.getDimensionPixelOffset(R.dimen.size_34)
            layoutParams = it
        }
        (currentData as? TabSnippetType7Data)?.layoutConfigData?.let { config ->
            tabView.findViewById<ZTextView?>(R.id.title)?.apply {
                applyPaddingData(this, config)
            }
        } ?: run {
            layoutConfig?.let { config ->
                tabView.findViewById<ZTextView?>(R.id.title)?.apply {
                    applyPaddingData(this, config)
                }
            }
        }
        // Items that are not TabSnippetItemDataType7 become null, so bindTitle leaves their title
        // untouched.
        val itemData = item as? TabSnippetItemDataType7
        bindTitle(tabView, itemData)

        newTab().apply {
            customView = tabView
            // The generated id also serves as the anchor id passed with the tooltip below.
            id = ViewCompat.generateViewId()
            configureTabView(this, itemPosition, (item?.isSelected == true))

            updateTabsState()

            // The tooltip request goes to the listener, not to this view's own showTooltip.
            itemData?.tooltipData?.let {
                interaction?.showTooltip(it, this.id, null)
            }
        }
    }

    /**
     * The TooltipHost entry point does nothing in this view.
     */
    override fun showTooltip(data: TooltipActionData?, position: Int, param: View?) = Unit
}
