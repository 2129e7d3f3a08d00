/*
 * Describes the JSON body that ReviewReplyRepo.getReplies maps into a Resource.
 * ReviewReplyResponse supplies status and message for IResponse, plus a list of snippet data and a
 * nested HeaderData for the header.
 */
package com.jalmevel.mxdiningv2.reviews

import com.jalmevel.mxdiningv2.network.utils.IResponse
import com.jalmevel.mxdiningv2.uiKit.models.MxSnippetResponseData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import java.io.Serializable

/**
 * Every field defaults to null, and results may also hold null entries, so consumers must check
 * each snippet before use.
 */
data class ReviewReplyResponse(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("results") val results: List<MxSnippetResponseData?>? = null,
    @Expose @SerializedName("header_data") val headerData: HeaderData? = null,
) : IResponse {
    /**
     * Implementing Serializable lets the header be passed wherever java.io.Serializable is
     * required; rightIcons may contain null icons.
     */
    data class HeaderData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("rating") val rating: RatingSnippetItemData? = null,
        @Expose @SerializedName("right_icons") val rightIcons: List<IconData?>? = null,
    ) : Serializable

}
