/*
 * Carries a type 15 card whose media pages through a carousel. setFromNetworkData turns the
 * server's card into the styled texts and copied fields that the view binds. It never touches the
 * pager fields (current and next page, scroll state, preload flag), so taking network data again
 * leaves the shown page where it was. getToggleButton gives the card's single right toggle
 * whatever id is asked for.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel

import com.zomato.ui.lib.organisms.snippets.rescards.AddCardView
import android.text.TextUtils
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.V2RestaurantCardDataType15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.ZV2ResCardData15

/**
 * A type 15 card whose media is a carousel: the media, the gallery built from them, and the page
 * shown, kept so a rebind shows the same page.
 */
class ZV2ResCardCarouselData15 : ZV2ResCardData15(), AddCardView {
    /**
     * setFromNetworkData fills this raw list but leaves carouselData as it was, so the gallery has
     * to be set separately before it can show.
     */
    var mediaCarousel: List<MediaSnippetType1Data>? = null
    override var carouselData: ZCarouselGalleryRvData? = null
    override var imageData: ImageData? = null
    /**
     * Null only until setFromNetworkData runs, which always turns it into a real true or false.
     */
    var enableScrolling: Boolean? = null
    override var currentSelectedPage: Int? = null
    var nextSelectedPage: Int? = null
    var pagerScrollState: Int? = null
    var isPreloadProcessCompleted: Boolean? = null

    /**
     * Ignores dataId: any id gets back the one right toggle button, or null if the server sent
     * none.
     */
    override fun getToggleButton(dataId: String?): ToggleButtonData? = rightToggleButton

    /** Takes the network card: the texts styled as the type 15 card shows them, and its media. */
    fun setFromNetworkData(data: V2RestaurantCardDataType15) {
        // Max lines fall back only when the server gives none: a title with maxLines 2 keeps 2,
        // one without gets 3, and each of the four subtitles falls back to 1.
        titleData = ZTextData.create(type = 46, data = data.title, color = R.color.color_black, maxLines = data.title?.maxLines ?: 3, ellipsize = TextUtils.TruncateAt.END)
        subtitleData = ZTextData.create(type = 2, data = data.subtitle, color = R.color.sushi_grey_700, maxLines = data.subtitle?.maxLines ?: 1, ellipsize = TextUtils.TruncateAt.END)
        subtitle2Data = ZTextData.create(type = 2, data = data.subtitle2Data, color = R.color.sushi_grey_700, maxLines = data.subtitle2Data?.maxLines ?: 1, ellipsize = TextUtils.TruncateAt.END)
        subtitle3Data = ZTextData.create(type = 2, data = data.subtitle3Data, color = R.color.sushi_grey_700, maxLines = data.subtitle3Data?.maxLines ?: 1, ellipsize = TextUtils.TruncateAt.END)
        subtitle4Data = ZTextData.create(type = 2, data = data.subtitle4Data, color = R.color.sushi_grey_700, maxLines = data.subtitle4Data?.maxLines ?: 1, ellipsize = TextUtils.TruncateAt.END)
        // The top strip's three texts are held to one line whatever maxLines the server sends;
        // with no top_container they are built from null data.
        topTitleData = ZTextData.create(type = 21, data = data.topContainerData?.titleData, color = R.color.sushi_white, maxLines = 1, ellipsize = TextUtils.TruncateAt.END)
        topSubtitleData = ZTextData.create(type = 42, data = data.topContainerData?.subtitleData, color = R.color.sushi_white, maxLines = 1, ellipsize = TextUtils.TruncateAt.END)
        topSubtitle2Data = ZTextData.create(type = 22, data = data.topContainerData?.subtitle2Data, color = R.color.sushi_white, maxLines = 1, ellipsize = TextUtils.TruncateAt.END)
        // No maxLines is passed here, so the bottom line takes ZTextData.create's own default
        // rather than a fallback of 1.
        bottomSubtitle = ZTextData.create(type = 2, data = data.bottomSubtitleData, color = R.color.sushi_grey_700, ellipsize = TextUtils.TruncateAt.END)
        bottomImageData = data.bottomImageData
        imageData = data.imageData
        mediaCarousel = data.mediaCarousel
        ratingSnippetItemData = data.ratingSnippetItemData
        rightToggleButton = data.topRightToggleButton
        clickAction = data.clickAction
        secondaryClickAction = data.secondaryClickAction
        bgGradientColorData = data.bgGradient
        // Both come from top_container, so a card without it has no top gradient and no separator.
        topGradientColorData = data.topContainerData?.bgGradient
        topSeparatorData = data.topContainerData?.separator
        inActive = data.isInActive
        circularIconData = data.circularIconData
        border = data.border
        contentDescription = data.contentDescription
        visibleCards = data.visibleCards
        // A missing enable_scrolling means scrolling on: null becomes true, while an explicit
        // false stays false.
        enableScrolling = data.enableScrolling ?: true
        // Hands the network card to the base class's tracking extraction, so this card carries the
        // same tracking data.
        extractAndSaveBaseTrackingData(data)
    }
}
