/*
 * Describes one top search snippet row parsed from JSON, with a title, subtitle, icon, click
 * action, corner radii and background colour. It acts as a RecyclerItem and exposes its radii and
 * colour through CornerRadiusData2 and ColorDataHolder.
 */
package com.zomato.library.locations.search.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import java.io.Serializable

data class TopSearchSnippet(
    @SerializedName("title") @Expose var title: TextData? = null,
    @SerializedName("subtitle") @Expose var subtitle: TextData? = null,
    @SerializedName("icon") @Expose var icon: IconData? = null,
    @SerializedName("click_action") @Expose var clickAction: ActionItemData? = null,
    @SerializedName("top_radius") override var topRadius: Float? = null,
    @SerializedName("bottom_radius") @Expose override var bottomRadius: Float? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null
) : RecyclerItem, Serializable, CornerRadiusData2, ColorDataHolder {
    /**
     * Every instance reports the same type constant 7, whatever its fields hold.
     */
    override fun getType(): Int {
        return 7
    }
}
