/*
 * Models the JSON body of a new-orders response as Gson-mapped Kotlin data classes. The top level
 * carries the shared status and message, a list of tabs, polling settings and a postback string.
 * Each tab nests a bottom alert container, holding title text, an audio URL, colours and click
 * actions, plus badge data with a count. Every field is nullable and defaults to null, so keys
 * missing from the JSON read as null.
 */
package com.jalmevel.mxdiningv2.home.models

import com.jalmevel.mxdiningv2.network.utils.IResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson can use so that absent keys keep their null defaults.
 */
data class NewOrdersResponse(
    @SerializedName("status")
    @Expose
    override val status: String? = null,
    @SerializedName("message")
    @Expose
    override val message: String? = null,
    @SerializedName("tabs")
    @Expose
    val tabsData: List<TabData>? = null,
    @SerializedName("polling_data")
    @Expose
    val pollingData: PollingData? = null,
    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null,
): IResponse {
    data class TabData(
        @SerializedName("id")
        @Expose
        val id: String? = null,
        @SerializedName("page_data")
        @Expose
        val pageData: PageData? = null,
        @SerializedName("badge_data")
        @Expose
        val badgeData: BadgeData? = null,
        ): Serializable

    data class PageData(
        @SerializedName("bottom_container")
        @Expose
        val bottomContainer: BottomAlertContainer? = null,
        ): Serializable

    data class BottomAlertContainer(
        @SerializedName("title")
        @Expose
        val titleData: TextData? = null,
        @SerializedName("audio_config")
        @Expose
        val audioConfig: AudioConfig? = null,
        @SerializedName("click_action")
        @Expose
        val clickAction: ActionItemData? = null,
        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData? = null,
        @SerializedName("secondary_click_actions")
        @Expose
        val secondaryClickActions: List<ActionItemData>? = null,
    ): Serializable

    /**
     * count has no zero default, so callers must treat a null count separately from a count of
     * zero.
     */
    data class BadgeData(
        @SerializedName("count")
        @Expose
        val count: Int? = null,
        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData? = null,
        ): Serializable

    data class AudioConfig(
        @SerializedName("url")
        @Expose
        val audioUrl: String? = null,
        ): Serializable

    /**
     * Each setting is a nullable wrapper, so a missing interval, retry count or kill flag reads as
     * null and callers must choose their own fallback.
     */
    data class PollingData(
        @SerializedName("polling_interval")
        @Expose
        val pollingInterval: Long? = null,
        @SerializedName("retry_count")
        @Expose
        val retryCount: Int? = null,
        @SerializedName("is_polling_killed")
        @Expose
        val isPollingKilled: Boolean? = null
    ): Serializable
}
