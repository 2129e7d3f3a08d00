/*
 * Fills a type 14 carousel card once from the network model. The title and subtitle get a fixed
 * white style with line limits taken from the server. The other parts go through the parent's
 * setters, and the media list is stored for the carousel.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel

import android.text.TextUtils
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.V2RestaurantCardDataType14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.ZV2ResCardData14

/** A type 14 card whose media is a carousel. */
class ZV2ResCardCarouselData14 : ZV2ResCardData14() {
    /**
     * A plain stored flag. V2ResCardBaseView dims the card to 0.7 alpha only when it is exactly
     * true.
     */
    override var isInActive: Boolean? = null

    /** Takes the network card: styled texts, the card's parts and its media carousel. */
    fun setFromNetworkData(data: V2RestaurantCardDataType14) {
        // The title falls back to 1 line and the subtitle to 2 when the server sends no maxLines.
        // For example, a subtitle with maxLines 3 shows 3 lines and then an ellipsis.
        setTitleData(ZTextData.create(18, data.title, textColorRes = R.color.sushi_white, maxLines = data.title?.maxLines ?: 1, ellipsize = TextUtils.TruncateAt.END))
        setSubtitleData(ZTextData.create(15, data.subtitle, textColorRes = R.color.sushi_white, maxLines = data.subtitle?.maxLines ?: 2, ellipsize = TextUtils.TruncateAt.END))
        setSeparatorData(data.separatorData)
        setLeftImageData(data.leftImageData)
        setClickAction(data.clickAction)
        setVerticalSubtitles(data.verticalSubtitles)
        setGradient(data.gradient)
        visibleCards = data.visibleCards
        setDummyBottomSubtitlesViewHeight(data.dummyBottomSubtitlesViewHeight)
        isInActive = data.isInActive
        spanLayoutConfig = data.spanLayoutConfig
        // Only the raw list is stored; carouselData is not built here. CarouselView keeps the
        // gallery hidden while carouselData is null.
        mediaCarousel = data.mediaCarousel
        extractAndSaveBaseTrackingData(data)
    }
}
