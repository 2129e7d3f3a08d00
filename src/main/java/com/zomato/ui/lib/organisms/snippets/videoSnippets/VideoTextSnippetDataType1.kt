/*
 * Describes a video-and-text snippet read from JSON: a title, a subtitle, vertical subtitles, left
 * and top images, media, a top tag, rating snippets, click actions and accessibility data. Several
 * property names differ from their JSON keys. "top_image" fills image, "media" fills video, and
 * "rating_snippets" fills ratingSnippetItemData. The vertical subtitles, click action and
 * secondary click actions are overrides, so code that works through InteractiveBaseSnippetData or
 * VerticalSubtitlesProvider reads those values from this object.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesProvider

/**
 * ratingSnippetItemData is the only parameter with no default, so every call that builds this
 * class in code must pass that list.
 */
class VideoTextSnippetDataType1(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    val subtitle1: TextData? = null,
    @SerializedName("vertical_subtitles")
    @Expose
    override val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    @SerializedName("left_image")
    @Expose
    val leftImage: ImageData? = null,
    @SerializedName("top_image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("media")
    @Expose
    val video: NetworkVideoData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("top_tag")
    @Expose
    val topTag: TagData? = null,
    @SerializedName("rating_snippets")
    @Expose
    val ratingSnippetItemData: List<RatingSnippetItemData>,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("content_description")
    @Expose
    val contentDescription: AccessibilityVoiceOverData? = null
): InteractiveBaseSnippetData(), VerticalSubtitlesProvider, UniversalRvData
