/*
 * Supplies a recycler-view item whose default overlay data is set up as a shimmer placeholder
 * drawn from the shimmer_item layout, so callers can build one without arguments.
 */
package com.zomato.ui.android.shimmer

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ShimmerCardData(val data: NitroOverlayData = NitroOverlayData().apply {
                                overlayType = 3
                                sizeType = 3
                                shimmerLayoutID = R.layout.shimmer_item
                            }

): UniversalRvData
