/*
 * Gson model of a snippet carried with location search results. It holds title, subtitle, icons,
 * image and click action, along with corner radii, background colour and height. It also acts as a
 * recycler item and exposes its radii and colour through the styling interfaces it implements.
 */
package com.zomato.library.locations.search.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import java.io.Serializable

data class TopSearchSnippetV2(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData? = null,
    @Expose
    @SerializedName("icon")
    val icon: IconData? = null,
    @Expose
    @SerializedName("image")
    val leftImage: ImageData? = null,
    @Expose
    @SerializedName("right_icon")
    val rightIcon: IconData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("top_radius")
    override var topRadius: Float? = null,
    @Expose
    @SerializedName("bottom_radius")
    override var bottomRadius: Float? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    @Expose
    @SerializedName("snippet_height")
    var snippetHeight: Int? = null
) : Serializable, RecyclerItem, CornerRadiusData2, ColorDataHolder {

    override fun getType(): Int {
        // Returns a constant, so every instance is rendered by whatever the adapter has registered
        // for that view type.
        return 10
    }

    fun isEmptySnippet(): Boolean {
        // Returns true whenever snippetHeight is set, for any value including zero. It returns
        // false only when snippetHeight is null.
        snippetHeight?.let {
            return true
        } ?: run {
            return false
        }
    }
}
