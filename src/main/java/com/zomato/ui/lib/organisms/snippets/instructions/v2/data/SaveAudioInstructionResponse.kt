/*
 * Gson model of a saved voice instruction, holding its url. The upload's answer wraps it in a
 * Container under "response".
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Either the Container or its response may be null when the answer lacks them.
 */
class SaveAudioInstructionResponse(
    @Expose @SerializedName("url") val url: String? = null
) : BaseSnippetData(), UniversalRvData {

    /** The upload's answer: the saved recording under "response". */
    class Container(@Expose @SerializedName("response") val response: SaveAudioInstructionResponse? = null)
}
