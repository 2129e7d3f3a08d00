package com.zomato.dining.zomatoPayV3.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import java.io.Serializable

/**
 * The pay status page's bottom: a snackbar, when there is one, and the action button.
 */
class ZPayDiningStatusPageBottomContainer(
    @Expose @SerializedName("snackbar") val snackbar: SnackbarSnippetDataType3? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
) : Serializable
