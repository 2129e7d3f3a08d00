/*
 * Handles a debounced top-right toggle click: if the bound data has a rightToggleButton,
 * ToggleButtonHelper.handleToggleTap receives it, the interaction and its uniqueId; otherwise the
 * click is dropped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import android.view.View
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

class RightToggleClickListener(
    private val snippetView: V3ImageTextSnippetType24View,
) : DebouncedOnClickListener() {
    override fun onDebouncedClick(v: View?) {
        snippetView.currentData?.let { iziData ->
            iziData.rightToggleButton?.let {
                // as? yields null rather than throwing for any other interaction type, and the
                // helper is still called.
                val toggleInteraction = snippetView.interaction as? SnippetInteraction2
                ToggleButtonHelper.handleToggleTap(
                    it,
                    toggleInteraction,
                    it.uniqueId ?: "",
                )
            }
        }
    }
}
