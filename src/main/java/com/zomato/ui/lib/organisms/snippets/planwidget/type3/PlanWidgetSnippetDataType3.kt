/*
 * Maps a plan widget of type 3 from JSON: an image, title, subtitle and tap action, plus a state
 * string and a table of click actions for each state. The spacing setting lives outside the
 * constructor and can be set on the instance after it is built.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type3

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

/**
 * stateConfig is keyed by plain strings and state is a separate field; this class does no lookup
 * between them.
 */
data class PlanWidgetSnippetDataType3(
    @Expose @SerializedName("state_config") val stateConfig: Map<String, StateConfig>? = null,
    @Expose @SerializedName("state") val state: String? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, SpacingConfigurationHolder {
    override var spacingConfiguration: SpacingConfiguration? = null

    /** What the widget does in one of its states. */
    data class StateConfig(@Expose @SerializedName("click_action") val clickAction: ActionItemData? = null) : java.io.Serializable
}
