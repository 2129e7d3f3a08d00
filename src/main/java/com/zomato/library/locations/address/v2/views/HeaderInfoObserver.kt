/*
 * Renders a HeaderInfo into the map's top info bar, showing the bar only when a title exists and
 * setting that title as 12-size grey text.
 */
package com.zomato.library.locations.address.v2.views

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.HeaderInfo
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class HeaderInfoObserver(private val fragment: LocationMapFragment) : (HeaderInfo?) -> Unit {
    override fun invoke(headerInfo: HeaderInfo?) {
        fragment.binding.apply {
            // A null HeaderInfo or null title hides the container. The text view is left as it
            // was, since the block below is skipped.
            mapTopInfo.visibility = if (headerInfo?.title != null) View.VISIBLE else View.GONE
            headerInfo?.title?.let {
                val textData = ZTextData.create(
                    textSize = 12,
                    textData = it,
                    color = R.color.sushi_grey_700
                )
                AtomicViewUtils.applyTextDataHidden(mapTopInfoText, textData)
            }
        }
    }
}
