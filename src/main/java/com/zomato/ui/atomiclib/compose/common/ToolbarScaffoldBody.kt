/*
 * Lays out a screen's content inside the inset the scaffold reports, so it sits below the top bar.
 */
package com.zomato.ui.atomiclib.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A full-size box padded by the scaffold's inner padding that hosts the content. */
@Composable
internal fun ToolbarScaffoldBody(padding: PaddingValues, content: @Composable BoxScope.() -> Unit) {
    // Fill comes before padding, so the box spans the screen while its content starts inside the
    // inset.
    Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.TopStart) {
        content()
    }
}
