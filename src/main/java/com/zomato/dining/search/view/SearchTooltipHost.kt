package com.zomato.dining.search.view

import com.zomato.ui.lib.utils.TooltipView

/** A search page that shows tooltips (TooltipHelper's, with the default bounce). */
interface SearchTooltipHost {

    /** What the page's tooltip tells it: its taps, its action and its dismissal. */
    interface TooltipListener : TooltipView.TooltipInteractionListener
}
