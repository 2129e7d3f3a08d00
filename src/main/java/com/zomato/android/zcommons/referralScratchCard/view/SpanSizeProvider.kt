/*
 * Lets the grid layout manager fetch the scratch-card activity's adapter item at a position for
 * span sizing. It yields null when no adapter is set or getItemOrNull returns null, and a non-null
 * item of another type fails the cast.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SpanSizeProvider(
        private val activity: DetailedScratchCardActivity
) : SpanLayoutConfigGridLayoutManager.SpanSizeProvider {
        override fun getItem(position: Int): UniversalRvData? =
            (activity.adapter?.getItemOrNull(position) as UniversalRvData?)
    }
