/*
 * Holds the footer's list of side bar items read from JSON by Gson; toString labels them
 * FooterData.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FooterData2(
    @Expose
    @SerializedName("items")
    val items: List<SideBarItem>?) {

    override fun toString(): String = "FooterData(items=$items)"
}
