package com.zomato.ui.lib.organisms.snippets.tabsnippet.type5

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetLayout
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener

/**
 * The tab strip of a [TabSnippetType5Data]: one tab per item; a tap reaches [interaction]. The same strip shows
 * the list's sticky copy of the tabs through [setStickyTabData].
 */
class ZTabSnippetType5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: TabSnippetListener? = null
) : BaseTabSnippetLayout(context, attrs, defStyleAttr), DataBindable<TabSnippetType5Data> {

    init {
        this.interaction = interaction
    }

    /** Takes any tab interaction; one that is no [TabSnippetListener] is wrapped in one. */
    fun setInteraction(interaction: BaseTabSnippetInteraction?) {
        this.interaction = interaction as? TabSnippetListener ?: interaction?.let { delegate ->
            object : TabSnippetListener {
                override fun onTabLayoutScrolled(position: Int) = delegate.onTabLayoutScrolled(position)
                override fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet?, item: BaseTabSnippetItem?, position: Int?) =
                    delegate.onTabSnippetItemClicked(baseTabSnippetData, item, position)
                override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet?, item: BaseTabSnippetItem?) =
                    delegate.onTabSnippetItemUnSelected(baseTabSnippetData, item)
                override fun showTooltip(tooltipData: TooltipActionData?, position: Int, view: View?) =
                    delegate.showTooltip(tooltipData, position, view)
            }
        }
    }

    override fun setData(data: TabSnippetType5Data?) = bindData(data)

    /** Shows the tabs of the list item this sticky strip stands for. */
    fun setStickyTabData(data: TabSnippetType5Data?) {
        if (data != null && data == currentData) {
            updateData(data)
        } else {
            setData(data)
        }
    }

    /** Refreshes the tabs' selection from [data] without rebuilding them. */
    fun updateData(data: TabSnippetType5Data?) {
        data ?: return
        if (data.items?.size != tabCount) {
            setData(data)
            return
        }
        currentData = data
        val selected = data.items?.indexOfFirst { it.isSelected == true } ?: -1
        updateTabsState()
        if (selected >= 0 && selected != selectedTabPosition) getTabAt(selected)?.select()
    }
}
