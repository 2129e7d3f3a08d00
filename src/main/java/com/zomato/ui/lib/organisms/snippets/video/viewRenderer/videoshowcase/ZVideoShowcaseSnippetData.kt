/*
 * Holds the display data for a video showcase row and builds it from a network video text snippet.
 * setFrom turns the network title, subtitle and image into styled UI models, wraps the video in a
 * VideoShowcaseData set to square corners and a 16:9 frame, and copies the remaining fields across
 * unchanged. The type also serves as the recycler row, lifecycle listener, vertical subtitle
 * provider and accessibility item that the renderer binds. Click tracking is switched off for
 * every instance.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.AccessibleItem
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesProvider
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType1

class ZVideoShowcaseSnippetData(
    var title: ZTextData? = null,
    var subtitle1: ZTextData? = null,
    var leftImage: ImageData? = null,
    var image: ZImageData? = null,
    var media: VideoShowcaseData? = null,
    var id: String? = null,
    var ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    override var clickAction: ActionItemData? = null,
    var topTag: TagData? = null,
    override var verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    override val secondaryClickActions: List<ActionItemData>? = null,
    override var contentDescription: AccessibilityVoiceOverData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, LifecycleStateListenerData, VerticalSubtitlesProvider, AccessibleItem {

    /**
     * Always true for this type, whatever the click action.
     */
    override fun disableClickTracking() = true

    /**
     * This overwrites every field it sets, but it never touches secondaryClickActions, which is
     * fixed at construction.
     */
    fun setFrom(networkData: VideoTextSnippetDataType1) {
        // The title is capped at two lines; the subtitle below it is forced to the grey 800
        // colour.
        title = ZTextData.from23TextData(36, networkData.title, maxLines = 2)
        subtitle1 = ZTextData.from23TextData(23, networkData.subtitle1, overrideColorRes = R.color.sushi_grey_800)
        leftImage = networkData.leftImage
        // The transparent placeholder keeps the image area empty until the image has loaded.
        image = ZImageData.from23TypeImageData(networkData.image, placeHolderRes = R.color.color_transparent)
        media = VideoShowcaseData().apply {
            setFrom(networkData.video)
            makeCornersRounded = false
            // 16f / 9 is about 1.78, so, for example, a 360-wide frame gets a height of about 202.
            aspectRatio = 16f / 9
        }
        ratingSnippetItemData = networkData.ratingSnippetItemData
        clickAction = networkData.clickAction
        verticalSubtitles = networkData.verticalSubtitles
        // Tracking fields on the base data are filled from the network snippet itself.
        extractAndSaveBaseTrackingData(networkData)
        id = networkData.id
        topTag = networkData.topTag
        contentDescription = networkData.contentDescription
    }
}
