/*
 * Animation data that also serves as an `ActionData`. It adds an optional item read from
 * "success_action" to the fields inherited from `AnimationData`.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData

class DelightAnimationData(
    @Expose
    @SerializedName("success_action")
    val successAction: ActionItemData? = null
) :
    AnimationData(),
    ActionData
