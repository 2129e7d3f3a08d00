/*
 * Data model for the video variant of the type-11 restaurant card. It pins several inherited
 * display fields to null or to defaults. setFromNetworkData fills it from a network card: it
 * styles the text fields, picks the video from the media carousel, and copies the remaining card
 * attributes through the inherited setters and properties.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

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
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.V2RestaurantCardDataType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardData11

class ZV2ResCardVideoData11(var videoData: NetworkVideoData? = null) : ZV2ResCardData11() {
    /**
     * Always answers with the right toggle button, whatever interaction string is passed,
     * including null.
     */
    override fun getToggleButton(interactionData: String?): ToggleButtonData? {
        return rightToggleButton
    }

    /**
     * These overrides fix the inherited fields to null for every instance of this class.
     */
    override val title: TextData? = null

    override val subtitle: TextData? = null

    override val infoTitle: TextData? = null

    override val rating: RatingData? = null

    override val rightBottomFeatureImage: ImageData? = null

    override val imageData: ImageData? = null

    override val isAd: Boolean? = null

    override var bgColor: ColorData? = null
    override var borderColor: ColorData? = null

    /**
     * Each instance gets its own fresh LayoutConfigData rather than sharing one.
     */
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()

    fun setFromNetworkData(data: V2RestaurantCardDataType11) {
        // The title is capped at two lines. The three subtitles take maxLines from their network
        // text and fall back to 1, 1 and 3 when that text is null.
        setTitleData(ZTextData.create(58, data.title, color = R.color.sushi_white, maxLines = 2, ellipsize = TextUtils.TruncateAt.END, lineHeightMultiplier = 0.86f))
        setSubtitleData(ZTextData.create(2, data.subtitle, color = R.color.sushi_grey_200, maxLines = data.subtitle?.maxLines ?: 1, ellipsize = TextUtils.TruncateAt.END))
        setSubtitle2Data(ZTextData.create(23, data.subtitle2, color = R.color.sushi_grey_800, maxLines = data.subtitle2?.maxLines ?: 1, ellipsize = TextUtils.TruncateAt.END))
        setSubtitle3Data(ZTextData.create(2, data.subtitle3, color = R.color.sushi_white, maxLines = data.subtitle3?.maxLines ?: 3, ellipsize = TextUtils.TruncateAt.END))
        // Only the first media carousel entry is examined. A null carousel, a null first entry, or
        // media that is not a NetworkVideoData leaves videoData null.
        videoData = data.mediaCarousel?.let { ListUtils2.getOrNull(0, it) }?.mediaContent?.mediaData as? NetworkVideoData

        setTopLeftImageData(data.topLeftImageData)
        setTopLeftTag(data.topLeftTag)
        setRatingSnippetItemData(data.ratingSnippetItemData)
        setRightToggleButton(data.topRightToggleButton)
        setVerticalSubtitles(data.verticalSubtitles)
        setClickAction(data.clickAction)
        setInActive(data.isInActive)
        borderAnimYFactor = data.borderAnimYFactor
        shouldAnimateBorder = data.shouldAnimateBorder
        setBorder(data.border)
        contentDescription = data.contentDescription
        expandableContainerData = data.expandableContainerData

        // Tracking data is extracted from the same network card after all the display fields have
        // been copied.
        extractAndSaveBaseTrackingData(data)
    }
}
