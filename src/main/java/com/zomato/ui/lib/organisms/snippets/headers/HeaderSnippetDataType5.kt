/*
 * Holds a header snippet's image, texts and tap action, plus an optional expanded part. The
 * expanded part is nested as expanded_snippet, then bottom_container, which holds a title and a
 * button.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Every property defaults to null, so a missing expanded_snippet leaves the whole expanded part
 * null.
 */
data class HeaderSnippetDataType5(
    @Expose @SerializedName("expanded_snippet") val expandedSnippetData: ExpandedSnippetData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Only wraps the bottom container. It is Serializable like its content.
     */
    data class ExpandedSnippetData(
        @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null
    ) : Serializable

    /**
     * Shares its name with HeaderSnippetDataType6.BottomContainerData, but holds a title and a
     * button rather than a right button.
     */
    data class BottomContainerData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("button") val button: ButtonData? = null
    ) : Serializable
}
