/*
 * Callbacks a type 25 snippet reports to; both bodies are empty, so an implementer overrides only
 * the one it needs.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type25

import android.view.View
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData

interface ZV3ImageTextType25Listener {
    fun onZV3ImageTextSnippetType25Clicked(type: ZV3ImageTextSnippetDataType25?) {}

    fun showTooltip(tooltipData: TooltipActionData, pos: Int, view: View?) {}
}
