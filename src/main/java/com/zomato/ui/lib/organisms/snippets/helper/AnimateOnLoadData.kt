/*
 * Carries one mutable flag from should_animate_on_load; it is null when the key is absent, so null
 * and false are different cases.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class AnimateOnLoadData(
    @Expose @SerializedName("should_animate_on_load") var shouldAnimateOnLoad: Boolean? = null
) : BaseSnippetData(), UniversalRvData
