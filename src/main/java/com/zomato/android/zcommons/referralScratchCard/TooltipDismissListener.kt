/*
 * Empties the shared tooltip reference once dismissed, so a root click listener holding that
 * reference then finds null and dismisses nothing.
 */
package com.zomato.android.zcommons.referralScratchCard

import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import kotlin.jvm.internal.Ref

/** A dismissed tooltip is let go. */
class TooltipDismissListener(private val tooltipRef: Ref.ObjectRef<NitroTooltip>) : NitroTooltip.OnDismissListener {
    override fun onDismiss(tooltip: NitroTooltip) {
        tooltipRef.element = null
    }
}
