package com.zomato.android.zcommons.aerobar

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The multi-card aero bar: its bars (a card each, the first four shown), the header texts of the
 * expanded stack, whether it is expanded, whether its impressions are still to be tracked, and
 * the card size once measured (0: not measured yet). Its owner's listener hears of a card taken out.
 */
class MultiCardAeroBarData(
    var items: List<AeroBarData>? = null,
    var title: TextData? = null,
    var subtitle: TextData? = null,
    var subtitle2: TextData? = null,
    var isExpanded: Boolean? = null,
    var shouldTrackImpression: Boolean? = null,
    var currentAeroBarItemHeight: Int? = null,
    var currentAeroBarItemWidth: Int? = null,
    var aeroBarClickListener: AeroBarClickListener? = null
)
