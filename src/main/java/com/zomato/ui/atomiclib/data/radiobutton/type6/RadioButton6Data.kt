/*
 * Describes one type-6 radio button row as it arrives in JSON, read by Gson through the
 * SerializedName keys. The Expose marks let a Gson set up to require them include each field.
 * Every field is nullable and defaults to null, so a missing key simply leaves that property
 * unset.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.TagHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * The id is filled from either the "id" or the "identifier" key. isDefaultSelected stays a
 * nullable Boolean, so an absent flag and false remain distinguishable. titleData, bgColor and
 * bottomSeparator are var and can be replaced after parsing, while the other fields stay fixed.
 */
data class RadioButton6Data(
    @SerializedName(value = "id", alternate = ["identifier"]) @Expose override val id: String? = null,
    @SerializedName("title") @Expose override var titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("tag") @Expose override val tagData: TagData? = null,
    @SerializedName("default_selected") @Expose var isDefaultSelected: Boolean? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("bottom_separator") @Expose var bottomSeparator: SnippetConfigSeparator? = null,
    @SerializedName("left_image") @Expose val leftImage: ImageData? = null,

) : BaseSnippetData(),
    Identifiable,
    UniversalRvData,
    RvItemHelper,
    TitleDataHolder,
    TitleSubtitleHolder,
    TagHolder,
    ColorDataHolder
