package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * How one row of a list is decorated: its background colour and corner radius.
 */
data class SnippetDecorationData(
    val bgColor: ColorData? = null,
    val cornerRadius: Float? = null
) : Serializable
