/*
 * Gson-mapped model for the card's footer: a separator setting and a button.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator

import java.io.Serializable

/**
 * When button is null, the card view hides both the separator and the button, whatever
 * topSeparator holds.
 */
data class MultilineTextSnippetDataType9BottomContainerData(
    @SerializedName("top_separator") @Expose val topSeparator: SnippetConfigSeparator? = null,
    @SerializedName("button") @Expose val button: ButtonData? = null
) : Serializable
