/*
 * Holds the network form of a text snippet: three optional text fields, an optional rating block
 * and an optional click action, which Gson reads from the named JSON keys.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

/**
 * Every field is nullable, so a missing JSON key leaves it null.
 * ZTextSnippetType9Data.fromNetworkData turns this into the data the view binds.
 */
data class TextSnippetType9Data(
    @SerializedName("title") @Expose val titleData: TextData?,
    @SerializedName("subtitle1") @Expose val subtitle1Data: TextData?,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData?,
    @SerializedName("rating_snippet") @Expose val rating: RatingSnippetItemData?,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData?
) : BaseSnippetData()
