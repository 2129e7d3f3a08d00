/*
 * Describes a tab snippet parsed from JSON by Gson: a title, a list of tab items, an optional
 * right button, tab config, border, alignment, background colour and offset padding. It fills the
 * BaseTabSnippet contract through its overridden properties, so tab snippet code can read it as
 * that type. areChildViewsAlreadyCreated and scrollX carry no Gson annotations.
 */
package com.jalmevel.mxdiningv2.uiKit.models.tabSnippet.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig

data class DmxTabSnippetDataType1(

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("items")
    @Expose
    override val items: List<DmxTabSnippetItemDataType1>? = null,

    @SerializedName("right_button")
    @Expose
    override val rightButton: ButtonData? = null,

    @SerializedName("id")
    @Expose
    override var id: Int? = null,

    @SerializedName("tab_config")
    @Expose
    override var tabConfig: TabConfig? = null,

    @SerializedName("alignment")
    @Expose
    var alignment: String? = null,

    @SerializedName("border")
    @Expose
    override var border: Border? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    @SerializedName("offset_padding")
    @Expose
    var offsetPadding: Int? = null,

    override var areChildViewsAlreadyCreated: Boolean? = null

) : BaseSnippetData(), BaseTabSnippet {
    /**
     * Declared in the class body, so it is left out of the data class's equals, hashCode, copy and
     * toString.
     */
    override var scrollX: Int? = null
}
