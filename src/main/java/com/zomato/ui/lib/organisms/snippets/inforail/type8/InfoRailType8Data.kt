package com.zomato.ui.lib.organisms.snippets.inforail.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Info rail type 8: a choice between two pictures, in one of several states (before a choice,
 * after it, ...). currentState names the state in states that the rail shows now.
 */
data class InfoRailType8Data(
    @Expose @SerializedName("current_state") var currentState: String? = null,
    @Expose @SerializedName("states") val states: List<State>? = null
) : BaseSnippetData(), UniversalRvData {
    data class State(
        @Expose @SerializedName("type") val type: String? = null,
        @Expose @SerializedName("data") val infoRailType8SnippetStateData: InfoRailType8SnippetStateData? = null
    ) : Serializable
}
