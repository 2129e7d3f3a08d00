/*
 * Carries the whole side menu as Gson reads it from JSON keys; every part is nullable, so a
 * missing key leaves that part null.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.tabbed.data.ActionBarItemData
import com.zomato.android.zcommons.tabbed.data.NavigationHeaderData

/**
 * Only navigationHeaderData has a default, so Kotlin code building this class directly must pass
 * each other field, even as null.
 */
data class SideMenuData(
    @Expose
    @SerializedName("navigation_header_data")
    val navigationHeaderData: NavigationHeaderData? = null,

    @Expose
    @SerializedName("sections")
    val sections: List<Section>?,

    @Expose
    @SerializedName("footer_data")
    val footerData: FooterData2?,

    @Expose
    @SerializedName("action_bar_items")
    val actionBarItems: List<ActionBarItemData>?,

    @Expose
    @SerializedName("bottom_sections")
    val bottomSections: List<SideBarItem>?,

    @Expose
    @SerializedName("header_data")
    val headerData: HeaderData?,

    @Expose
    @SerializedName("postback_params")
    val postbackParams: String?
)
