package com.zomato.android.zcommons.genericlisting.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.genericlisting.utils.GenericListingPollingModel
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/** A listing's "response": its snippets, and how the page polls for more while it waits. */
data class GenericListingResponseModel(
    @Expose
    @SerializedName("results")
    val results: List<SnippetResponseData>? = null,
    @Expose
    @SerializedName("polling_data")
    val pollingData: GenericListingPollingModel? = null
) : Serializable
