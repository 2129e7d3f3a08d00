/*
 * Describes one row of the accordion's expanded list, read from JSON by Gson: a title, a
 * right-side title, an optional bottom separator and a click action.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator

import java.io.Serializable

/**
 * Every field defaults to null, so keys absent from the JSON leave that part of the row unset.
 */
data class AccordionSnippetDataType10ExpandedContainerItemData(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("right_title")
    val rightTitleData: TextData? = null,
    @Expose
    @SerializedName("bottom_separator")
    val separatorData: SnippetConfigSeparator? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null
) : Serializable, TitleDataHolder
