/*
 * Builds a sample IconData with an icon code and a red color, and draws it through ZCIconText
 * sized to wrap its content.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData

@Composable
internal fun ZCIconTextDataPreviewContent() {
    val iconData = IconData(code = "e926", color = ColorData("red", "400"))
    ZCIconText(iconData, Modifier.wrapContentSize())
}
