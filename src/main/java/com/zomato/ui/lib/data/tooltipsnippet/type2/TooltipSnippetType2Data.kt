/*
 * Holds a second-type tooltip as parsed from JSON. The shown values sit one level down under the
 * container key, while id and click_action stay at the top. Both classes are Serializable, so the
 * whole item can be written out together.
 */
package com.zomato.ui.lib.data.tooltipsnippet.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A tooltip box: containerData says what it shows.
 */
data class TooltipSnippetType2Data(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("container") val containerData: ContainerData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : UniversalRvData, Serializable {

    /**
     * This class is not UniversalRvData itself; the tooltip view reads it only through
     * containerData.
     */
    data class ContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("icon") val iconData: IconData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
