/*
 * Draws one icon glyph straight through ZCIconTextStyled, in black with a 14.sp style inside a
 * 14.dp box, so no IconData is resolved.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun ZCIconTextPreview() {
    val modifier = Modifier.size(14.dp)
    val textStyle = iconTextStyle(14.sp)
    ZCIconTextStyled("\ue93f", modifier, textStyle, Color.Black)
}
