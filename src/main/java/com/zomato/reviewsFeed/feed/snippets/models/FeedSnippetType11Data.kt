/*
 * Gson fills each constructor property from the key in its `@SerializedName`. The body fields hold
 * screen state instead. `FeedCurator2.createSnippetType11Data` builds a just-sent comment with
 * `STATUS_POSTING` (1), and the curator passes `STATUS_SHOWN` (3) for comments the server lists.
 * The `LineColorProvider` interface lets the line decoration ask each comment row for its line
 * color. `BottomContainer` is its own parsed object under the "bottom_container" key.
 */
package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.helper.LineArcItemDecoration

/**
 * A comment on a post: its author, text (editable in place), a button and a tag; currentStatus
 * follows a comment the user posts (pending, posted, failed), matched by commentId.
 */
class FeedSnippetType11Data(
    @Expose @SerializedName("comment_id") var commentId: String? = null,
    @Expose @SerializedName("source") var source: String? = null,
    @Expose @SerializedName("title") var titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") var subtitle1Data: TextData? = null,
    @Expose @SerializedName("subtitle2") var subtitle2Data: TextData? = null,
    @Expose @SerializedName("image") var image: ImageData? = null,
    @Expose @SerializedName("top_left_image") var topLeftImage: ImageData? = null,
    @Expose @SerializedName("tag") var tagData: TagData? = null,
    @Expose @SerializedName("button") var buttonData: ButtonData? = null,
    @Expose @SerializedName("long_click_action") var longClickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") var borderColor: ColorData? = null,
    @Expose @SerializedName("line_color") var lineColorData: ColorData? = null,
    @Expose @SerializedName("is_v2_template") var isV2Template: Boolean? = null,
    @Expose @SerializedName("bottom_container") var bottomContainer: BottomContainer? = null
) : FeedPostRow(), LineArcItemDecoration.LineColorProvider {
    /**
     * Not nullable and defaulting to a fresh `LayoutConfigData`, so code that reads it needs no
     * null check, even before the curation touches the row.
     */
    var layoutConfigData: LayoutConfigData = LayoutConfigData()
    /**
     * Screen-only state with no JSON key, so each new row starts out of edit mode.
     */
    var isEditing: Boolean = false
    /**
     * 0 until the curation sets it. `FeedCurator2` uses 1 for a comment still posting and 3 for
     * one the server listed. `ReviewFeedCallback` reports 0 (posted) or 2 (failed) for a sent
     * comment, under the comment's temporary id.
     */
    var currentStatus: Int = 0
    /**
     * The `Int` that `LineArcItemDecoration` reads through `LineColorProvider`. Unlike
     * `lineColorData`, it is not parsed from JSON and stays null until set.
     */
    override var lineColor: Int? = null

    /** A box under the comment: a title and two images. */
    class BottomContainer(
        @Expose @SerializedName("title") var titleData: TextData? = null,
        @Expose @SerializedName("image") var imageData: ImageData? = null,
        @Expose @SerializedName("image2") var imageData2: ImageData? = null,
        @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
        @Expose @SerializedName("border_color") var borderColor: ColorData? = null
    ) : BaseTrackingData()
}
