/*
 * Holds the data for a video restaurant card and fills it from a V2RestaurantCardDataType14
 * network object. The overridden properties give this class its own backing fields, which start
 * out null except for layoutConfigData. setFromNetworkData copies the title, subtitle, images,
 * actions, layout and tracking data through the base class setters, and picks the card's video.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

import android.text.TextUtils

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.V2RestaurantCardDataType14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.ZV2ResCardData14

class ZV2ResCardVideoData14(
    var videoData: NetworkVideoData? = null
) : ZV2ResCardData14() {
    override var imageData: ImageData? = null
    override var title: TextData? = null
    override var subtitle: TextData? = null
    override var bgColor: ColorData? = null
    override var borderColor: ColorData? = null
    /**
     * Never null: each card gets its own default LayoutConfigData.
     */
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()
    override var rating: RatingData? = null
    override var rightToggleButton: ToggleButtonData? = null
    override var ratingSnippetItemData: List<RatingSnippetItemData>? = null
    override var rightBottomFeatureImage: ImageData? = null
    override var spanLayoutConfig: SpanLayoutConfig? = null
    override var infoTitle: TextData? = null
    override var isAd: Boolean? = null
    override var isInActive: Boolean? = null
    override var secondaryClickActions: List<ActionItemData>? = null

    fun setFromNetworkData(data: V2RestaurantCardDataType14) {
        // The title is white and ellipsized at the end. It is limited to one line unless the
        // network title sets maxLines.
        setTitleData(
            ZTextData.Companion.create(
                18,
                data.title,
                textColorRes = R.color.sushi_white,
                maxLines = data.title?.maxLines ?: 1,
                ellipsize = TextUtils.TruncateAt.END
            )
        )

        // The subtitle follows the same rule with a default of two lines.
        setSubtitleData(
            ZTextData.Companion.create(
                15,
                data.subtitle,
                textColorRes = R.color.sushi_white,
                maxLines = data.subtitle?.maxLines ?: 2,
                ellipsize = TextUtils.TruncateAt.END
            )
        )

        setSeparatorData(data.separatorData)
        setLeftImageData(data.leftImageData)
        // Only the first carousel item is used, and only when it holds a network video
        videoData = data.mediaCarousel?.let { ListUtils2.getOrNull(0, it) }?.mediaContent?.mediaData as? NetworkVideoData
        setClickAction(data.clickAction)
        setVerticalSubtitles(data.verticalSubtitles)
        setGradient(data.gradient)
        // These are plain assignments, so null network values clear whatever was set before.
        isInActive = data.isInActive
        spanLayoutConfig = data.spanLayoutConfig
        visibleCards = data.visibleCards
        setDummyBottomSubtitlesViewHeight(data.dummyBottomSubtitlesViewHeight)
        extractAndSaveBaseTrackingData(data)
    }

}
