/*
 * Holds one tab item of a tab snippet as a Gson-mapped data class. Each annotated field is filled
 * from the JSON key named in its @SerializedName, and every field defaults to null when that key
 * is absent. isSelected and curatedChildRvItems are var, so they can change after parsing, while
 * the rest are read-only. curatedChildRvItems carries no Gson annotations, unlike the other
 * fields, and is meant to be set in code.
 */
package com.jalmevel.mxdiningv2.uiKit.models.tabSnippet.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetItemTabData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Every property is an override, so its name and type are fixed by InteractiveBaseSnippetData,
 * ClickActionProvider or BaseTabSnippetItem; renaming one here breaks the override.
 */
data class DmxTabSnippetItemDataType1(

    @SerializedName("is_selected")
    @Expose
    override var isSelected: Boolean? = null,

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,

    @SerializedName("identifier")
    @Expose
    override val id: String? = null,

    @SerializedName("tab_data")
    @Expose
    override val tabData: TabSnippetItemTabData? = null,

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData?>? = null,

    @SerializedName("snippets")
    @Expose
    override val snippets: List<SnippetResponseData?>? = null,

    override var curatedChildRvItems: List<UniversalRvData?>? = null,

    ) : InteractiveBaseSnippetData(), ClickActionProvider, BaseTabSnippetItem
