package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A bottom sheet action's content: which sheet to open. */
data class BottomSheetDataTypeV1(
    @SerializedName("bottom_sheet_type")
    val bottomSheetType: String?,
) : Serializable
