package com.zomato.ui.lib.data.pulltorefresh

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The snippet shown while a page is pulled to refresh; successActionList runs once the refresh
 * is done. pullToRefreshTriggered is true while the refresh runs.
 */
data class PullToRefreshSnippetType1Data(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("refreshing_title") val refreshingTitleData: TextData? = null,
    @Expose @SerializedName("success_actions") val successActionList: List<ActionItemData>? = null,
    /** The page may be pulled to refresh only once. Key guessed. */
    @Expose @SerializedName("should_allow_only_once") val shouldAllowOnlyOnce: Boolean? = null,
    var pullToRefreshTriggered: Boolean = false
) : UniversalRvData, Serializable
