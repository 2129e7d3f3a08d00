package com.zomato.ui.atomiclib.compose.common

import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

internal class ToolbarScaffoldIconContent(private val icon: ImageVector) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Run the body unless the composer is skipping and the changed flags, masked by 0xb, equal
        // 2.
        if (p2 and 0xb != 2 || !p1.skipping) {
            IconKt.b(icon, null, null, 0L, p1, 48, 12)
        } else {
            p1.skipToGroupEnd()
        }
    }
}
