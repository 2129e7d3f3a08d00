package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** The switch-participant item of the chat window: what its tap does. */
data class SwitchParticipantsData(@SerializedName("click_action") @Expose val clickAction: ActionItemData? = null) : Serializable
