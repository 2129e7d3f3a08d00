/*
 * Turns an IconData into styled icon-font text. ZCIconText reads the code, size and color from the
 * data and passes them to ZCIconTextStyled, which draws a single Text with the given style and
 * color. RenderIconData only forwards to ZCIconText.
 */
@file:JvmName("ZCIconTextKt")

package com.zomato.ui.atomiclib.compose.atom

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * Draws nothing when iconData.code is null.
 */
@Composable
fun ZCIconText(iconData: IconData, modifier: Modifier = Modifier) {
    val code = iconData.code
    if (code != null) {
        val context: Context = LocalContext.current
        val size = iconData.size
        // Icon size falls back to 16 when none is given
        val fontSize = size?.toFloat() ?: 16.0f
        // The size is taken as sp, so a size of 20 gives 20.sp and a missing size gives 16.sp.
        val iconTextStyle = iconTextStyle(fontSize.sp)
        // When no color resolves from the data, the context's primary text color is used instead.
        val color = AtomicViewUtils.resolveColor(context, iconData.color)
        ZCIconTextStyled(
            code,
            modifier,
            iconTextStyle,
            Color(color ?: AtomicViewUtils.getPrimaryTextColor(context)),
        )
    }
}

/** An icon of the data, as [ZCIconText] draws it. */
@Composable
fun RenderIconData(data: IconData, modifier: Modifier = Modifier) {
    ZCIconText(data, modifier)
}

@Composable
fun ZCIconTextStyled(
    iconText: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    textColor: Color,
) {
    Text(text = iconText, modifier = modifier, color = textColor, style = textStyle)
}
