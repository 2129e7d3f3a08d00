package com.zomato.ui.lib.organisms.snippets.inforail.type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Info rail type 16: a title and subtitle over two filter pills (left and right). A pill either
 * applies its filter (its click action, with the snippets each filter adds) or opens a dropdown
 * of choices.
 */
data class InfoRailType16Data(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("left_filter") val leftFilter: FilterObject? = null,
    @Expose @SerializedName("right_filter") val rightFilter: FilterObject? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {

    /** The snippets each filter adds to the page, by filter id (set when the page is curated). */
    @Transient
    var allAdditionalSnippets: Map<String, List<UniversalRvData>>? = null

    /** One pill: its title, whether it is chosen, and what choosing it does. */
    data class FilterObject(
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("filter_type") val filterType: String? = null,
        @Expose @SerializedName("dropdown") val radioDropdownObject: RadioDropdownObject? = null,
        @Expose @SerializedName("selected") var selected: Boolean? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
