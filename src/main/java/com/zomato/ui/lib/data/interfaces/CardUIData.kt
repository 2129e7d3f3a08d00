package com.zomato.ui.lib.data.interfaces

import java.io.Serializable

/**
 * How a snippet's card looks: corner radius, elevation and padding, in px.
 */
data class CardUIData(
    val radius: Float? = null,
    val elevation: Float? = null,
    val padding: Float? = null,
    val cornerRadius: Float? = null,
    val borderWidth: Float? = null
) : Serializable
