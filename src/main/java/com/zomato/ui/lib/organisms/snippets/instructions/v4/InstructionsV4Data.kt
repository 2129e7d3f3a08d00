/*
 * Holds one v4 instruction snippet. Gson fills the header, pill items, post body, background
 * colour and border colour from their annotated JSON keys. The id, curatedValue,
 * shouldShowBottomButton flag and corner radii have no serialized key, so they keep their defaults
 * unless code sets them. Through its interfaces, recycler lists can show the snippet, identify it
 * by id and round its top and bottom corners. Most fields are var, so callers can change postBody
 * and other values after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import com.zomato.ui.atomiclib.data.interfaces.CornerRadiusProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.AudioInstructionHeader
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsPillData

data class InstructionsV4Data(

    @SerializedName("header_data")
    @Expose
    val headerData: AudioInstructionHeader? = null,

    @SerializedName("items")
    @Expose
    val items: List<DeliveryInstructionsPillData>? = null,

    @SerializedName("post_body")
    @Expose
    var postBody: String? = null,

    var shouldShowBottomButton: Boolean = false,

    override var id: String? = null,

    var curatedValue: Boolean = true,

    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null,

    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,

    override var topRadius: Float? = null,

    override var bottomRadius: Float? = null,
    ) : BaseSnippetData(), UniversalRvData, Identifiable, CornerRadiusProvider {
    /** The instructions chosen, as the JSON the delivery call posts. */
    fun getDeliveryInstructionPostParams(): String? = postBody
}
