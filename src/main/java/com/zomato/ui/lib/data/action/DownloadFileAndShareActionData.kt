package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Downloads url under fileName and shares it with title and subtitle; toast is shown meanwhile.
 */
data class DownloadFileAndShareActionData(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("file_name") val fileName: String? = null,
    @Expose @SerializedName("toast") val toast: TextData? = null
) : ActionData, Serializable
