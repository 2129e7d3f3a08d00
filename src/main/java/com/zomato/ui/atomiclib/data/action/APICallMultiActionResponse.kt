/*
 * Response shape for a multi-action API call. It adds one success action and four success or
 * failure action lists to ApiCallActionResponse, all defaulting to null.
 */
package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class APICallMultiActionResponse : ApiCallActionResponse() {

    /**
     * Private setters leave these fields read-only to other code, while Gson still fills the
     * backing fields by reflection.
     */
    @Expose
    @SerializedName("success_action")
    var successAction: ActionItemData? = null
        private set

    @Expose
    @SerializedName("success_action_list")
    var successActionList: List<ActionItemData>? = null
        private set

    @Expose
    @SerializedName("failure_action_list")
    var failureActionList: List<ActionItemData>? = null
        private set

    @Expose
    @SerializedName("secondary_success_action_list")
    var secondarySuccessActionList: List<ActionItemData>? = null
        private set

    @Expose
    @SerializedName("secondary_failure_action_list")
    var secondaryFailureActionList: List<ActionItemData>? = null
        private set
}
