/*
 * Card data parsed from JSON. It holds only a nullable right toggle button, under
 * right_toggle_button.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Equality compares rightToggleButton alone.
 */
data class ResCardData(
    @Expose @SerializedName("right_toggle_button") val rightToggleButton: ButtonData? = null
) : BaseSnippetData(), UniversalRvData
