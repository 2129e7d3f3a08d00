/*
 * Builds the Material 3 top bar for the scaffold, passing title and actions through and putting
 * the back button in the navigation slot.
 */
package com.zomato.ui.atomiclib.compose.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** The scaffold's top bar on white: the title, the back button and the actions. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ToolbarScaffoldTopBar(
    title: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    onBackPressed: () -> Unit,
    icon: ImageVector?
) {
    // This API needs the experimental opt-in above; with a null icon the navigation slot renders
    // nothing.
    TopAppBar(
        title = title,
        navigationIcon = { ToolbarScaffoldBackButton(onBackPressed, icon) },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
    )
}
