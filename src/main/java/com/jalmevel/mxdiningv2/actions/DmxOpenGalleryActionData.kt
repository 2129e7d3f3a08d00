/*
 * Action payload for opening a gallery: a list of menu sections and an index read from the JSON.
 * Every field may be null when absent.
 */
package com.jalmevel.mxdiningv2.actions

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

@Keep
data class DmxOpenGalleryActionData(
    @SerializedName("sections")
    @Expose
    val sectionsList: List<MenuSectionData>? = null,

    @SerializedName("index")
    @Expose
    val index: Int? = null
) : ActionData {
    /**
     * One gallery section with a selection flag, title and images. It is Serializable so it can
     * travel through Java serialization with the payload.
     */
    @Keep
    data class MenuSectionData(
        @SerializedName("is_selected")
        @Expose
        val isSelected: Boolean? = null,

        @SerializedName("title")
        @Expose
        val title: TextData? = null,

        @SerializedName("images")
        @Expose
        val images: List<ImageData>? = null
    ) : Serializable
}
