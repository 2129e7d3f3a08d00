/*
 * Holds the Gson-mapped payload of a snippet: title, subtitle, image, prefix icon, tags, click
 * action and button, each nullable and defaulting to null. Each of those fields has @Expose and
 * @SerializedName for its JSON key. dummyData has neither annotation and holds a second instance
 * of the same type, which the view binds to its second group of views.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type51

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleImageProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

data class V2ImageTextSnippetDataType51(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null,
    @Expose
    @SerializedName("prefix_icon")
    val prefixIcon: IconData? = null,
    @Expose
    @SerializedName("tags")
    val tags: List<TagData>? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("button")
    val button: ButtonData? = null,
    var dummyData: V2ImageTextSnippetDataType51? = null
) : BaseSnippetData(), ClickActionProvider, TitleSubtitleImageProvider, UniversalRvData, RvItemHelper
