/*
 * A debounced listener that sends each accepted tap to NitroTooltipManager.dismiss. A showing
 * tooltip hides and the shared handler's queue empties.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.view.View
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

class TooltipHideOnTapListener(view: ZTextView) : DebouncedOnClickListener() {
    override fun onDebouncedClick(v: View?) {
        NitroTooltipManager.dismiss()
    }
}
