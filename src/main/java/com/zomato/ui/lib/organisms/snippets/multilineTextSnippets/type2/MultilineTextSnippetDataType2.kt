/*
 * Describes multiline text type 2 as Gson reads it, along with a sticky bottom container whose
 * only field is a button. cardUIData and spacingConfiguration are @Transient, so Gson and Java
 * serialization both skip them. They start null and can be set later, yet as constructor
 * properties they still count in equals and copy.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.interfaces.CardUIDataHolder

/**
 * Implements four interfaces beyond BaseSnippetData: list item, click action provider, card UI
 * holder and spacing holder, the last two through its transient vars.
 */
data class MultilineTextSnippetDataType2(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: MultilineTextType2StickyContainerData? = null,
    @Transient override var cardUIData: CardUIData? = null,
    @Transient override var spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, CardUIDataHolder, SpacingConfigurationHolder

/** The bottom container that stays on screen under a multiline text type 2: its button. */
data class MultilineTextType2StickyContainerData(
    @Expose @SerializedName("button") val button: ButtonData? = null
) : java.io.Serializable
