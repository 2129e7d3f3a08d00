/*
 * Gson model for a type-2 ticket, split into top, middle and bottom containers plus card-level
 * styling, a copy icon and a stepper. Every field is optional and stays null when its JSON key is
 * missing. The nested classes implement java.io.Serializable, and the bottom container embeds
 * whole data objects of two other snippets.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.TextSnippetType5Data
import java.io.Serializable

/**
 * cornerRadius and shouldHideTicketCutout are var, so they can be changed after parsing. As
 * data-class constructor properties they count in equals and hashCode, so changing one also
 * changes this object's equality and hash code.
 */
data class TicketSnippetType2Data(
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("middle_container") val middleContainer: MiddleContainerData? = null,
    @Expose @SerializedName("should_hide_ticket_cutout") var shouldHideTicketCutout: Boolean? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("card_bg_color") val cardBgColor: ColorData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("copy_container") val copyContainer: CopyContainerData? = null,
    @Expose @SerializedName("stepper") val stepper: StepperData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Holds two buttons (button and button2), a list of V2ImageTextSnippetType79Data items and a
     * TextSnippetType5Data footer. items may be null or empty, and nothing here limits its length.
     */
    data class BottomContainerData(
        @Expose @SerializedName("button") val button: ButtonData? = null,
        @Expose @SerializedName("button2") val button2Data: ButtonData? = null,
        @Expose @SerializedName("items") val items: List<V2ImageTextSnippetType79Data>? = null,
        @Expose @SerializedName("footer") val footer: TextSnippetType5Data? = null
    ) : Serializable

    /**
     * Has its own bg_color, separate from the card-level card_bg_color.
     */
    data class TopContainerData(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
    ) : Serializable

    /**
     * Six numbered subtitle slots, each optional, beside one image.
     */
    data class MiddleContainerData(
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
        @Expose @SerializedName("subtitle3") val subtitle3: TextData? = null,
        @Expose @SerializedName("subtitle4") val subtitle4: TextData? = null,
        @Expose @SerializedName("subtitle5") val subtitle5: TextData? = null,
        @Expose @SerializedName("subtitle6") val subtitle6: TextData? = null
    ) : Serializable

    data class CopyContainerData(
        @Expose @SerializedName("copy_icon") val copyIcon: IconData? = null
    ) : Serializable

    /**
     * The stepper's click_action is separate from the ticket's own clickAction, which is the one
     * exposed through ClickActionProvider.
     */
    data class StepperData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
