package com.zomato.ui.atomiclib.compose.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A screen with a top bar (title, back button, actions) over its content. The icon defaults to the
 * filled back arrow; the caller's modifier is chained after the full-size one.
 */
@Suppress("DEPRECATION")
@Composable
fun ToolbarScaffold(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    onBackPressed: () -> Unit = {},
    icon: ImageVector? = Icons.Filled.ArrowBack,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable BoxScope.() -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize().then(modifier),
        topBar = { ToolbarScaffoldTopBar(title, actions, onBackPressed, icon) },
    ) { padding ->
        ToolbarScaffoldBody(padding, content)
    }
}
