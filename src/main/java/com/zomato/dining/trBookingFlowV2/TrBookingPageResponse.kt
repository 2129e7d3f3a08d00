/*
 * Gson reads only the fields marked @Expose, under their serialized names, and each defaults to
 * null, so a missing key leaves it null. message carries the server's reason, which the view model
 * parses from an error body.
 */
package com.zomato.dining.trBookingFlowV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/** The table booking page: its toolbar's title and subtitle, its rows and its bottom button. */
class TrBookingPageResponse(
    @Expose @SerializedName("header") val header: Header? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("message") val message: String? = null,
) : Serializable {
    /**
     * Either line may be absent, and the fragment then shows that line empty.
     */
    class Header(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    ) : Serializable
}
