/*
 * Holds the data for one type-10 multiline text snippet as Gson parses it from JSON. Each field is
 * read under its @SerializedName key and is marked @Expose. All fields are nullable and default to
 * null, so a key missing from the payload leaves that part unset. The class joins the recycler and
 * click handling through the base class and interfaces it implements.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10

import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.interfaces.SubtitleDataHolder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider2
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * titleData, subtitleData and clickAction are overrides that fill the holder and click-provider
 * interfaces. Only cornerRadius is a var, so it can be changed after parsing.
 */
data class MultilineTextSnippetDataType10(
    @SerializedName("header_top_image")
    @Expose
    val headerTopImage: ImageData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("middle_container")
    @Expose
    val middleContainer: MiddleContainer? = null,
    @SerializedName("bottom_tag")
    @Expose
    val bottomTag: TagData? = null,
    @SerializedName("bottom_tag2")
    @Expose
    val bottomTag2: TagData? = null,
    @SerializedName("bg_gradient")
    @Expose
    val bgGradient: GradientColorData? = null,
    @SerializedName("corner_radius")
    @Expose
    var cornerRadius: Int? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, RvItemHelper, ClickActionProvider2, ClickActionProvider, TitleDataHolder, SubtitleDataHolder
