/*
 * A debounced click listener. Each accepted click calls NitroTooltipManager.dismiss, which hides
 * the tracked tooltip and clears pending handler callbacks.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.view.View
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

class TooltipHideOnClickListener(view: ZTextView) : DebouncedOnClickListener() {
    override fun onDebouncedClick(v: View?) {
        NitroTooltipManager.dismiss()
    }
}
