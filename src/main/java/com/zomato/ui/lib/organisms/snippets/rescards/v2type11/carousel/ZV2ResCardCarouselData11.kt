/*
 * Holds a type 11 card whose media is a carousel. setFromNetworkData fills it once from the server
 * model: it turns the server's texts into styled texts with fixed colours and line limits, and it
 * copies the other parts through the parent's setters. A missing scrolling flag becomes true. Of
 * the paging fields, only the current page comes from the server. The next page, the scroll state
 * and the preload flag start null and are not touched here.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel

import com.zomato.ui.lib.organisms.snippets.rescards.AddCardView
import android.text.TextUtils
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.V2RestaurantCardDataType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardData11

/**
 * A type 11 card whose media is a carousel (images, or anything that is not a single video): the
 * media, the gallery built from it, and the page shown, kept so a rebind shows the same page.
 */
class ZV2ResCardCarouselData11 : ZV2ResCardData11(), AddCardView {
    /**
     * The raw media list as the server sends it. The gallery model in carouselData is a separate
     * field, and setFromNetworkData does not fill it.
     */
    var mediaCarousel: List<MediaSnippetType1Data>? = null
    override var carouselData: ZCarouselGalleryRvData? = null
    override var imageData: ImageData? = null
    var secondaryClickActionData: ActionItemData? = null
    /**
     * Replaces the parent's secondary action with the stored one, so it reads null until
     * setFromNetworkData runs or secondaryClickActionData is set.
     */
    override val secondaryClickAction: ActionItemData? get() = secondaryClickActionData
    /**
     * Null until setFromNetworkData runs, which turns a missing server value into true. Only an
     * explicit false from the server leaves it false.
     */
    var enableScrolling: Boolean? = null
    /**
     * Starts at the server's page, or null when the server sends none.
     */
    override var currentSelectedPage: Int? = null
    var nextSelectedPage: Int? = null
    var pagerScrollState: Int? = null
    var isPreloadProcessCompleted: Boolean? = null

    /** Takes the network card: styled texts as the type 11 card shows them, and its media. */
    fun setFromNetworkData(data: V2RestaurantCardDataType11) {
        // The title ignores any line limit from the server: it always shows at most 2 lines, in
        // white, cut with an ellipsis at the end.
        setTitleData(ZTextData.create(58, data.title, color = R.color.sushi_white, maxLines = 2, ellipsize = TextUtils.TruncateAt.END))
        // Each subtitle uses the server's maxLines when given and otherwise falls back per field:
        // 1 for subtitle and subtitle2, 3 for subtitle3. A null text also falls back, because its
        // maxLines reads as null. For example, a subtitle3 with no maxLines shows up to 3 lines
        // and then an ellipsis.
        setSubtitleData(ZTextData.create(2, data.subtitle, color = R.color.sushi_grey_200, maxLines = data.subtitle?.maxLines ?: 1, ellipsize = TextUtils.TruncateAt.END))
        setSubtitle2Data(ZTextData.create(23, data.subtitle2, color = R.color.sushi_grey_800, maxLines = data.subtitle2?.maxLines ?: 1, ellipsize = TextUtils.TruncateAt.END))
        setSubtitle3Data(ZTextData.create(2, data.subtitle3, color = R.color.sushi_white, maxLines = data.subtitle3?.maxLines ?: 3, ellipsize = TextUtils.TruncateAt.END))
        // The media list is stored as given, so a null or empty list stays that way.
        mediaCarousel = data.mediaCarousel
        imageData = data.imageData
        setTopLeftImageData(data.topLeftImageData)
        setTopLeftTag(data.topLeftTag)
        setRatingSnippetItemData(data.ratingSnippetItemData)
        setRightToggleButton(data.topRightToggleButton)
        setVerticalSubtitles(data.verticalSubtitles)
        setClickAction(data.clickAction)
        setInActive(data.isInActive)
        setBorder(data.border)
        secondaryClickActionData = data.secondaryClickAction
        borderAnimYFactor = data.borderAnimYFactor
        shouldAnimateBorder = data.shouldAnimateBorder
        contentDescription = data.contentDescription
        expandableContainerData = data.expandableContainerData
        currentSelectedPage = data.currentSelectedPage
        // A null from the server becomes true, so a card with no setting is marked as scrolling.
        // An explicit false is kept.
        enableScrolling = data.enableScrolling ?: true
        // The tracking data is taken from the network card itself, not from the fields set above.
        extractAndSaveBaseTrackingData(data)
    }
}
