/*
 * Turns a possibly null StarRatingData into display-ready text and icon data, and copies its
 * tagSize, value and tagText into the inherited RatingData state.
 */
package com.zomato.ui.atomiclib.data

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit

class ZStarRatingData(data: StarRatingData?, defaultIconString: String = AtomicLibInit.getString(R.string.icon_font_new_star_rating)) : RatingData() {
    /**
     * Shows tagText when present, else the numeric value as text; a null value or null data gives
     * TextData(null).
     */
    val ratingValue = ZTextData.Companion.create(ZTextData.Companion, 22, data?.tagText ?: TextData(data?.value?.toString()), null, null, null, null, null, 0, 0, null, 0, 0, null, null, 0, 0, 0, 0, 0, null, null, null, null, null, 67108860)
    val ratingCount = ZTextData.Companion.create(ZTextData.Companion, 22, data?.subtitle, null, null, null, null, null, 0, R.color.sushi_grey_500, null, 0, 0, null, null, 0, 0, 0, 0, 0, null, null, null, null, null, 67108604)
    /**
     * The icon comes from data.icon and falls back to defaultIconString, which defaults to the
     * star-rating icon string resource.
     */
    val iconData = ZIconData.Builder.create(ZIconData.Companion, data?.icon, defaultIconString, R.color.sushi_yellow_700, null, 20)

    init {
        tagSize = data?.tagSize
        value = data?.value
        tagText = data?.tagText
    }
}
