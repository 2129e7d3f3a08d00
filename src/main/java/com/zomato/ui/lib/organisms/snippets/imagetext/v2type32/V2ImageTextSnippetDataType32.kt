/*
 * Holds the parsed fields of a type-32 snippet: two tags, two images, several texts, colours,
 * corner radii, a layout config, a button, a bottom button, a click action, an icon, a nested
 * toggle-vote snippet and a flag for showing a loader on button taps. Gson fills each exposed
 * field from its JSON key and leaves it null when the key is absent. The one field outside the
 * constructor, showingActionProgressBar, holds runtime state rather than JSON.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type32

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData

/**
 * topRadius and bottomRadius are vars, so they can be adjusted after parsing, and a change alters
 * equals and hashCode. showingActionProgressBar is declared in the class body, so the data-class
 * equals, hashCode, toString and copy ignore it, and a copy starts it at false. Being transient,
 * it is also skipped by Gson's default exclusion and by Java serialization.
 */
data class V2ImageTextSnippetDataType32(
    @Expose @SerializedName("tag2") val tag2Data: TagData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("top_radius") var topRadius: Float? = null,
    @Expose @SerializedName("bottom_radius") var bottomRadius: Float? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("image2") val imageData2: ImageData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("icon") val icon: IconData? = null,
    @Expose @SerializedName("toggle_vote_snippet") val toggleVoteSnippetData: ToggleVoteSnippetData? = null,
    @Expose @SerializedName("show_loader_on_button_click") val showLoaderOnButtonClick: Boolean? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** Whether the button's loader shows: set on a tap, cleared on each bind. */
    @Transient var showingActionProgressBar: Boolean = false
}
