package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Asks for a system permission (permissionType, e.g. "push_notification"); data carries the
 * actions to run when it is granted or refused.
 */
data class AskPermissionAction(
    @Expose @SerializedName("permission_type") val permissionType: String? = null,
    @Expose @SerializedName("data") val data: ResultActionData? = null
) : ActionData, Serializable
