/*
 * Maps one search autocomplete suggestion from JSON through Gson: search text, title, keyword, a
 * configurable limit, and main and secondary click actions.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider2
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AddCardView
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Both click action fields are overrides, so the same parsed values serve the ClickActionProvider2
 * contract; each field is nullable and stays null when its key is absent.
 */
data class SearchAutoCompleteData(
    @SerializedName("search_text")
    @Expose
    val searchText: TextData? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("keyword")
    @Expose
    val keyword: String? = null,
    @SerializedName("configurable_limit")
    @Expose
    val configurableLimit: Int? = null
) : BaseTrackingData(), ClickActionProvider2, AddCardView
