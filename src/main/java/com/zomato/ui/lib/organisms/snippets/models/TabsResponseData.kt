/*
 * Holds a row of tabs as Gson reads it; both the tab list and its entries may be null.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/** A row of tabs, each with its title, end button and the snippets it shows when selected. */
class TabsResponseData(
    @Expose @SerializedName("tabs") val tabs: List<TabData?>? = null
) : BaseSnippetData(), UniversalRvData {

    /**
     * One tab. isSelected is nullable, so a missing "is_selected" leaves it neither true nor
     * false, and snippets keeps that tab's raw response data.
     */
    class TabData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
        @Expose @SerializedName("is_selected") val isSelected: Boolean? = null,
        @Expose @SerializedName("snippets") val snippets: List<SnippetResponseData>? = null
    ) : Serializable
}
