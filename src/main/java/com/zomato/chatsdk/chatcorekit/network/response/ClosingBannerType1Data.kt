/*
 * Models a closing banner from a chat response with a type, a title, a list of buttons and an
 * alignment string. Its id fulfils Identifiable, and Serializable lets it pass through Java
 * serialization along with its nested data.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatuikit.data.ActionableButtonWithSubtitle
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ClosingBannerType1Data(
    @Expose @SerializedName("type") val type: String?,
    @Expose @SerializedName("title") val title: TextData?,
    @Expose @SerializedName("buttons") val buttons: List<ActionableButtonWithSubtitle>?,
    @Expose @SerializedName("alignment") val alignment: String?,
    @Expose @SerializedName("id") override val id: String?
) : Serializable, Identifiable
