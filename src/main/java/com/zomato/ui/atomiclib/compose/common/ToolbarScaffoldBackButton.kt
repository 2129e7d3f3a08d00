package com.zomato.ui.atomiclib.compose.common

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The top bar's navigation button: a tap goes back. */
@Composable
internal fun ToolbarScaffoldBackButton(onBackPressed: () -> Unit, icon: ImageVector?) {
    // A null icon shows no back button.
    if (icon == null) return
    IconButton(onClick = onBackPressed) {
        ToolbarScaffoldIconContent(icon)
    }
}
