package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The snippet's right container: a text and a button shown masked or unmasked. [currentState] is
 * the key ([MultilineTextSnippetType4.maskedStateKey] or its unmasked one) of the state shown; a
 * tap switches it.
 */
data class RightContainerData(
    @Expose @SerializedName("current_state") var currentState: String? = null,
    @Expose @SerializedName("masked_state") val maskedState: RightContainerStateData? = null,
    @Expose @SerializedName("un_masked_state") val unMaskedState: RightContainerStateData? = null
) : BaseSnippetData(), UniversalRvData

/** One state of the right container: its text and its button. */
data class RightContainerStateData(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null
) : Serializable
