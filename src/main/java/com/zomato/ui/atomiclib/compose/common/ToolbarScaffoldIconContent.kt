package com.zomato.ui.atomiclib.compose.common

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The back button's icon, with no content description. */
@Composable
internal fun ToolbarScaffoldIconContent(icon: ImageVector) {
    Icon(icon, null)
}
