package com.zomato.android.zcommons.referralScratchCard

import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import kotlin.jvm.internal.Ref

/** A game snippet's tooltip, once shown, is the one its listeners act on. */
class TooltipShowListener(private val tooltipRef: Ref.ObjectRef<NitroTooltip>) : NitroTooltip.OnShowListener {
    override fun onShow(tooltip: NitroTooltip) {
        tooltipRef.element = tooltip
    }
}
