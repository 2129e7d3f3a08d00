package com.zomato.ui.lib.organisms.snippets.tabsnippet.type6

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetLayout
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener

/**
 * The tab strip of a [TabSnippetType6Data]: one tab per item; a tap reaches [interaction]. The same strip shows
 * the list's sticky copy of the tabs through [setStickyTabData].
 */
class ZTabSnippetType6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: TabSnippetListener? = null
) : BaseTabSnippetLayout(context, attrs, defStyleAttr), DataBindable<TabSnippetType6Data> {

    init {
        this.interaction = interaction
    }

    override fun setData(data: TabSnippetType6Data?) = bindData(data)

    /** Shows the tabs of the list item this sticky strip stands for. */
    fun setStickyTabData(data: TabSnippetType6Data?) {
        if (data != null && data == currentData) {
            updateData(data)
        } else {
            setData(data)
        }
    }

    /** Refreshes the tabs' selection from [data] without rebuilding them. */
    fun updateData(data: TabSnippetType6Data?) {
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
