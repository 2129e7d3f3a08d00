package com.zomato.ui.atomiclib.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/** Server colours as Compose colours, resolved as the views resolve them. */
object ComposeColorUtils {

    /** The colour of [colorData] in the current context, or null when it does not resolve. */
    @Composable
    fun getComposeColor(colorData: ColorData?): Color? =
        AtomicViewUtils.resolveColor(LocalContext.current, colorData)?.let { Color(it) }
}

/** This colour in the current context; null for no colour or one that does not resolve. */
@Composable
fun ColorData?.toComposeColor(): Color? = ComposeColorUtils.getComposeColor(this)
