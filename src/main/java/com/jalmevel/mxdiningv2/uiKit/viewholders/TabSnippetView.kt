/*
 * Builds a fixed, full-width TabLayout with one custom tab per item of DmxTabSnippetDataType1,
 * coloring each title and subtitle by the item's isSelected flag and drawing a stroked background
 * and indicator. The view listens to its own tab events: selecting or unselecting a tab flips that
 * item's isSelected in place, rebinds the tab view, records the position in currentSelectedIdx and
 * forwards the event to the TabSnippetListener. setData rebuilds every tab and reselects the
 * recorded index as tabs are added. The items in currentData are shared state, mutated by both
 * setData and the listener callbacks.
 */
package com.jalmevel.mxdiningv2.uiKit.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.uiKit.models.tabSnippet.type1.DmxTabSnippetDataType1
import com.jalmevel.mxdiningv2.uiKit.models.tabSnippet.type1.DmxTabSnippetItemDataType1
import com.google.android.material.tabs.TabLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.setStrokedBackground
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener

class TabSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle,
    listener: TabSnippetListener? = null
) : TabLayout(context, attrs, defStyleAttr),
    DataBindable<DmxTabSnippetDataType1>,
    TabLayout.OnTabSelectedListener {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    var currentData: DmxTabSnippetDataType1? = null
    var interaction: TabSnippetListener? = null
    /**
     * -1 means no position has been recorded yet. setTabSelected overwrites it on both select and
     * unselect.
     */
    var currentSelectedIdx: Int = -1

    init {
        interaction = listener
        currentSelectedIdx = -1

        setTabMode(TabLayout.MODE_FIXED)
        setTabGravity(TabLayout.GRAVITY_FILL)

        addOnTabSelectedListener(this)
        setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_STRETCH)
        setSelectedTabIndicatorColor(
            this.context.resources.getColor(R.color.color_transparent)
        )

        // Stroked indicator drawable
        setSelectedTabIndicator(
            AtomicViewUtils.createStrokedDrawable(
                color = ContextCompat.getColor(
                    context,
                    R.color.sushi_grey_050
                ),
                cornerRadius = context.resources.getDimension(R.dimen.sushi_spacing_macro),
                strokeColor = ContextCompat.getColor(
                    context,
                    R.color.sushi_grey_200
                ),
                strokeWidth = context.resources.getDimensionPixelOffset(
                    R.dimen.sushi_spacing_nano
                )
            )
        )
        setTabRippleColorResource(android.R.color.transparent)
        // Posted so it runs after the current message, when setData may already have added tabs;
        // if still nothing is selected the first tab is picked, and with no tabs getTabAt returns
        // null and nothing happens.
        post { if (selectedTabPosition == -1) getTabAt(DEFAULT_POSITION)?.select() }
    }

    /**
     * Tapping the already selected tab neither restyles it nor notifies the listener.
     */
    override fun onTabReselected(tab: Tab?) = Unit

    override fun onTabSelected(tab: Tab?) {
        if (tab == null) return
        if (currentData == null) return
        val position = tab.position

        // A selection landing on the already recorded index is neither restyled nor reported, for
        // example when setData selects the item it has just marked and no other tab was selected
        // before.
        if (selectedTabPosition != currentSelectedIdx) {
            setTabSelected(tab, true)
            interaction?.onTabSnippetItemClicked(
                currentData!!,
                currentData?.items?.let { ListUtils2.getItemOrNull(position, it) },
                position
            )
        }
    }

    /**
     * The old tab is restyled and its position recorded through setTabSelected before the listener
     * hears of it, and the listener is only called while data is bound.
     */
    override fun onTabUnselected(tab: Tab) {
        setTabSelected(tab, false)
        val data = currentData ?: return
        interaction?.onTabSnippetItemUnSelected(
            data,
            data.items?.let { ListUtils2.getItemOrNull(tab.position, it) }
        )
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)

        // After the default add, the parent of the tab's custom view has its padding zeroed if it is a
        // ViewGroup.
        val parent: ViewParent? = if (tab.customView != null) {
            tab.customView!!.parent
        } else {
            null
        }
        parent?.also { if(it is ViewGroup) it.setPadding(0, 0, 0, 0) }
    }

    /**
     * Null data is still stored and removeAllTabs() still runs, but no tabs are built. If several items are
     * marked selected, the last one wins. If none is marked, currentSelectedIdx keeps its earlier
     * value.
     */
    override fun setData(data: DmxTabSnippetDataType1?) {
        this.currentData = data;

        removeAllTabs()
        if (data == null) return
        // For three items with item 2 marked, currentSelectedIdx becomes 2 only on the third pass;
        // on earlier passes it still holds the previous value.
        data.items?.forEachIndexed { index: Int, item: DmxTabSnippetItemDataType1 ->
            if (item.isSelected == true) {
                this.currentSelectedIdx = index
            }
            val tabView = LayoutInflater.from(context)
                .inflate(R.layout.layout_dmx_tab_type_1, null, false)
            // The TabLayout's own layout params are set to the size70 height and full width, once
            // per item.
            if (layoutParams != null) {
                val params = layoutParams
                params.height = AtomicViewUtils
                    .getPixelOffset(R.dimen.size70, context)
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = params
            }

            setTabMode(TabLayout.MODE_FIXED)
            bindTabItem(tabView, item)
            val tab = newTab()
            tab.setCustomView(tabView)
            addTab(tab, index, item.isSelected == true)
            try {
                // getTabAt returns null for -1 or an index not yet added, so early passes may
                // select nothing or an earlier tab, and the marked tab is selected once it exists.
                if (this.selectedTabPosition != currentSelectedIdx) {
                    val tab = getTabAt(currentSelectedIdx)
                    tab?.select()
                }
            } catch (e: IllegalArgumentException) {
                RequestHeaders.provider?.logException(e);
            }

            // Background and stroke colors come from the whole snippet data, so each pass applies
            // the same background; with no items no background is applied at all.
            val bgColor = AtomicViewUtils.resolveColorWithAlpha(
                context,
                currentData?.bgColor
            ) ?: ContextCompat.getColor(
                context,
                R.color.sushi_white
            )

            val strokeColor = AtomicViewUtils.resolveColorWithAlpha(
                context,
                currentData?.border?.colors?.firstOrNull()
            ) ?: ContextCompat.getColor(
                context,
                R.color.sushi_grey_100
            )

            // A border width given in dp is converted to pixels, otherwise the nano spacing
            // dimension is used as the stroke width.
            setStrokedBackground(
                this,
                bgColor,
                context.resources.getDimension(R.dimen.sushi_corner_radius),
                strokeColor,
                currentData?.border?.width?.let { AtomicViewUtils.dpToPx(it) }
                    ?: context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
            )
        }
    }

    /**
     * Returns without change for a null tab, a tab without a custom view, unbound data, or a
     * position outside the items; otherwise it writes the status into the item and records the
     * position for both select and unselect.
     */
    fun setTabSelected(tab: Tab?, status: Boolean) {
        val position = tab?.position ?: -1
        if (position == -1) return

        val v: View = tab?.customView ?: return

        val currentData = this.currentData ?: return
        val items = currentData.items ?: return
        val data: DmxTabSnippetItemDataType1? = ListUtils2.getItemOrNull(position, items)
        data ?: return

        data.isSelected = status
        this.currentSelectedIdx = position
        bindTabItem(v, data)
    }

    /**
     * Selected items get a white title and grey 300 subtitle, unselected ones grey 500 and grey
     * 400; a missing title view is skipped, while the subtitle view is passed on even if not
     * found.
     */
    fun bindTabItem(v: View, data: DmxTabSnippetItemDataType1) {
        val titleView: ZTextView? = v.findViewById(R.id.title)
        titleView?.apply {
            AtomicViewUtils.setTextData(
                this,
                ZTextData.create(
                    24,
                    data.titleData,
                    colorResId = if (data.isSelected == true) R.color.sushi_white
                    else R.color.sushi_grey_500
                )
            )
        }

        val subtitleView: ZTextView? = v.findViewById(R.id.subtitle)
        AtomicViewUtils.setTextData(
            subtitleView,
            ZTextData.create(
                21,
                data.subtitleData,
                colorResId = if (data.isSelected == true) R.color.sushi_grey_300
                else R.color.sushi_grey_400
            )
        )
    }
}
