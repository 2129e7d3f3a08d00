/*
 * Holds a header's configuration parsed by Gson: filter button, search bar, title, subtitle, and
 * flags for the category rail, menu tabs and sticky headers. The flags are nullable and start
 * null, so a missing JSON key reads as null, not false. clone() copies the object by serialising
 * it with the shared Gson instance and parsing the result back.
 */
package com.zomato.android.locationkit.data

import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class HeaderData : Serializable, Cloneable {
    @SerializedName("filter_button")
    @Expose
    var filterButton: IconData? = null

    @SerializedName("search_bar")
    @Expose
    var searchBar: SearchBarData? = null

    @SerializedName("should_show_category_rail")
    @Expose
    var shouldShowCategoryRail: Boolean? = null

    @SerializedName("should_hide_menu_tabs")
    @Expose
    var shouldHideMenuTabs: Boolean? = null

    @SerializedName("use_sticky_menu_tabs")
    @Expose
    var useStickyTabs: Boolean? = null

    @SerializedName("show_sticky_category_header")
    @Expose
    var showStickyCategoryHeader: Boolean? = null

    /**
     * Declared val, yet Gson fills it through reflection while parsing; other code can read it but
     * not reassign it.
     */
    @SerializedName("title")
    @Expose
    val title: TextData? = null

    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null

    // Deep copy through a JSON round trip
    public override fun clone(): Any =
        try {
            val json = BaseGsonParser.getGson("MxDining").toJson(this)
            // Reparsing builds fresh nested objects, so changing the copy's search bar or filter
            // button leaves the original untouched.
            BaseGsonParser.getGson("MxDining").fromJson(json, HeaderData::class.java)!!
        } catch (e: JsonSyntaxException) {
            Any()
        }
}
