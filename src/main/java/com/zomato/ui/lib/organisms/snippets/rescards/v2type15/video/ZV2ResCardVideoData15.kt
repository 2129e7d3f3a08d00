/*
 * Holds display data for the video variant of the type-15 restaurant card. setFromNetworkData
 * fills the inherited fields from a V2RestaurantCardDataType15. Each text is wrapped by
 * ZTextData.create with a fixed style type and color, end ellipsizing, and a default line limit
 * when the network text sets none. The first media-carousel entry becomes videoData only if it is
 * a NetworkVideoData. Other fields are copied across as they are, and tracking data is extracted
 * last. The overridden image, title, subtitle and rating properties stay null, so the card's
 * content reaches the view through the ...Data fields set here.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video

import android.text.TextUtils
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.V2RestaurantCardDataType15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.ZV2ResCardData15

/**
 * A constructor value for videoData is overwritten by setFromNetworkData, and becomes null when
 * the first media item is not a video.
 */
class ZV2ResCardVideoData15(var videoData: NetworkVideoData? = null) : ZV2ResCardData15() {
    override var bgColor: ColorData? = null
    override var borderColor: ColorData? = null
    /**
     * These val overrides are fixed at null; the card uses the titleData-style fields instead.
     */
    override val imageData: ImageData? = null
    override val rightBottomFeatureImage: ImageData? = null
    override val title: TextData? = null
    override val subtitle: TextData? = null
    override val infoTitle: TextData? = null
    override val rating: RatingData? = null
    override val isAd: Boolean? = null

    /**
     * Each instance starts with its own default LayoutConfigData.
     */
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()

    /**
     * The type argument is ignored, and the single right toggle button is returned for any type.
     */
    override fun getToggleButton(type: String): ToggleButtonData? {
        return rightToggleButton
    }

    fun setFromNetworkData(data: V2RestaurantCardDataType15) {
        // The title allows 3 lines unless the network text sets maxLines, and its line spacing is
        // tightened to 0.86.
        titleData = ZTextData.Companion.create(
            type = 46,
            data = data.title,
            color = R.color.color_black,
            maxLines = data.title?.maxLines ?: 3,
            ellipsize = TextUtils.TruncateAt.END,
            lineSpacingMultiplier = 0.86f
        )

        // Every grey subtitle defaults to 1 line. A null network text still goes through create,
        // with null as its data.
        subtitleData = ZTextData.Companion.create(
            type = 2,
            data = data.subtitle,
            color = R.color.sushi_grey_700,
            maxLines = data.subtitle?.maxLines ?: 1,
            ellipsize = TextUtils.TruncateAt.END
        )

        subtitle2Data = ZTextData.Companion.create(
            type = 2,
            data = data.subtitle2Data,
            color = R.color.sushi_grey_700,
            maxLines = data.subtitle2Data?.maxLines ?: 1,
            ellipsize = TextUtils.TruncateAt.END
        )

        subtitle3Data = ZTextData.Companion.create(
            type = 2,
            data = data.subtitle3Data,
            color = R.color.sushi_grey_700,
            maxLines = data.subtitle3Data?.maxLines ?: 1,
            ellipsize = TextUtils.TruncateAt.END
        )

        subtitle4Data = ZTextData.Companion.create(
            type = 2,
            data = data.subtitle4Data,
            color = R.color.sushi_grey_700,
            maxLines = data.subtitle4Data?.maxLines ?: 1,
            ellipsize = TextUtils.TruncateAt.END
        )

        // The top-container texts are white. When topContainerData is null, each one gets null
        // data and a limit of 1 line.
        topTitleData = ZTextData.Companion.create(
            type = 21,
            data = data.topContainerData?.titleData,
            color = R.color.sushi_white,
            maxLines = data.topContainerData?.titleData?.maxLines ?: 1,
            ellipsize = TextUtils.TruncateAt.END
        )

        topSubtitleData = ZTextData.Companion.create(
            type = 42,
            data = data.topContainerData?.subtitleData,
            color = R.color.sushi_white,
            maxLines = data.topContainerData?.subtitleData?.maxLines ?: 1,
            ellipsize = TextUtils.TruncateAt.END
        )

        topSubtitle2Data = ZTextData.Companion.create(
            type = 22,
            data = data.topContainerData?.subtitle2Data,
            color = R.color.sushi_white,
            maxLines = data.topContainerData?.subtitle2Data?.maxLines ?: 1,
            ellipsize = TextUtils.TruncateAt.END
        )

        // No maxLines is passed here, so the line limit is whatever create uses by default.
        bottomSubtitle = ZTextData.Companion.create(
            type = 2,
            data = data.bottomSubtitleData,
            color = R.color.sushi_grey_700,
            ellipsize = TextUtils.TruncateAt.END
        )

        bottomImageData = data.bottomImageData

        // Example: a null or empty mediaCarousel gives null here. An image as the first item fails
        // the cast below. Either way, videoData ends up null.
        val rvMediaData1 = data.mediaCarousel?.let { ListUtils2.getOrNull(0, it) }?.mediaContent?.mediaData
        videoData = rvMediaData1 as? NetworkVideoData

        ratingSnippetItemData = data.ratingSnippetItemData
        rightToggleButton = data.topRightToggleButton
        clickAction = data.clickAction
        bgGradientColorData = data.bgGradient
        topGradientColorData = data.topContainerData?.bgGradient
        inActive = data.isInActive
        circularIconData = data.circularIconData
        topSeparatorData = data.topContainerData?.separator
        border = data.border
        contentDescription = data.contentDescription

        // Tracking is extracted only after every display field has been copied from the same
        // network object.
        extractAndSaveBaseTrackingData(data)

    }
}
