/*
 * A deeplink action with a URL and optional postback and post body strings. It also has
 * `requestCode` and `transitionStyle`, which carry no serialized names.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class DeeplinkActionData(
    @Expose
    @SerializedName("url")
    val url: String?,
    @Expose
    @SerializedName("postback_params")
    var postbackParams: String?,
    @Expose
    @SerializedName("post_body")
    val postBodyParams: String?,
    var requestCode: Int?,
    var transitionStyle: Int? = null
) : ActionData {
    /**
     * `TRANSITION_STYLE` is a string constant. `TRANSITION_STYLE_DEFAULT` (0) and
     * `TRANSITION_STYLE_VERTICAL` (1) are integer codes that fit `transitionStyle`'s `Int` type.
     */
    companion object {
        const val TRANSITION_STYLE = "transition_style"
        const val TRANSITION_STYLE_DEFAULT = 0
        const val TRANSITION_STYLE_VERTICAL = 1
    }
}
