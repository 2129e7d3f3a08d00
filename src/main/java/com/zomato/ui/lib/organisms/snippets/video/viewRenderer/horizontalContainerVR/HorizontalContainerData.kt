/*
 * Gson model of a horizontal container, whose items come from horizontal_list_items and stay null
 * when that key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.horizontalContainerVR

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class HorizontalContainerData(
    @Expose @SerializedName("horizontal_list_items") val horizontalListItems: ArrayList<UniversalRvData>? = null
) : BaseSnippetData(), UniversalRvData
