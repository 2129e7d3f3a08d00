/*
 * Carries one optional position, filled by Gson from the "position" key, as a value that is both
 * snippet data and an rv item.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class BaseTabSnippetScrollPayload(
    @Expose @SerializedName("position") var position: Int? = null
) : BaseSnippetData(), UniversalRvData
