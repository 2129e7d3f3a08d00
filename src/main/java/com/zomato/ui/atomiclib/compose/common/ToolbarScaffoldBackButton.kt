package com.zomato.ui.atomiclib.compose.common

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The top bar's navigation button: a tap goes back. */
@Composable
internal fun ToolbarScaffoldBackButton(onBackPressed: () -> Unit, icon: ImageVector?) {
    // icon!! throws on a null icon.
    IconButton(onClick = onBackPressed) {
        ToolbarScaffoldIconContent(icon!!)
    }
}
