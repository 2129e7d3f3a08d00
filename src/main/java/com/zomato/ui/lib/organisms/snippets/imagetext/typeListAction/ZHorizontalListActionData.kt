/*
 * Carries one horizontal list action snippet, deserialized with Gson: a title, a circular icon
 * button, click actions, and an optional corner radius and elevation. It also holds fields that
 * are set at runtime and not read from JSON. ZHorizontalListActionView reads it to build its look,
 * and writes its visibility into visibleLD.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction

import androidx.lifecycle.MutableLiveData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.CircularIconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZHorizontalListActionData(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("icon_button")
    @Expose
    val icon: CircularIconData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("corner_radius")
    @Expose
    val cornerRadius: Int? = null,
    @SerializedName("elevation")
    @Expose
    val elevation: Float? = null,
    var rank: Int? = null,
    val titleLayoutConfigData: LayoutConfigData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, TitleDataHolder {

    /**
     * ZHorizontalListActionView sets this to true when it attaches to a window and to false when
     * it detaches. It stays null unless a caller supplies it, and while null no visibility is
     * published.
     */
    var visibleLD: MutableLiveData<Boolean>? = null

    var shouldAddRippleEffect: Boolean? = null
}
