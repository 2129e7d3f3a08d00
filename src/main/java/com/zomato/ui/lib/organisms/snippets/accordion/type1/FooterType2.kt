package com.zomato.ui.lib.organisms.snippets.accordion.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A card's footer: a line of text, an optional boxed container and a description under it. */
data class FooterType2(
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("footer_container") val footerContainer: FooterContainer? = null,
    @Expose @SerializedName("description") val description: TextData? = null
) : Serializable
