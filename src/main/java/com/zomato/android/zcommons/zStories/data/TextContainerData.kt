package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A block of text lines a type 5 story shows for [duration] seconds before the next one. */
data class TextContainerData(
    @SerializedName("content") @Expose val content: List<Content>? = null,
    @SerializedName("duration") @Expose val duration: Double? = null
) : Serializable {

    /** One line: its text and the space under it, in dp. */
    data class Content(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("bottom_padding") @Expose val bottomPadding: Int? = null
    ) : Serializable
}
