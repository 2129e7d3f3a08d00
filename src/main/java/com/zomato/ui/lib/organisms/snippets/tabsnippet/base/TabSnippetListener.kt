package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import android.view.View
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData

interface TabSnippetListener {
    fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?, position: Int?) {}

    fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?) {}

    fun showTooltip(tooltipData: TooltipActionData, pos: Int, view: View?) {}

    fun onTabLayoutScrolled(position: Int) {}
}
