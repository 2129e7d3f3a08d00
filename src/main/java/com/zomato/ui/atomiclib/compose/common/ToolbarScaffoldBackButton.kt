package com.zomato.ui.atomiclib.compose.common

import androidx.compose.material3.IconButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import com.zomato.android.zcommons.utils.ActivityInitializer

internal class ToolbarScaffoldBackButton(
    private val onBackPressed: () -> Unit,
    private val icon: ImageVector?
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if (p2 and 0xb != 2 || !p1.skipping) {
            // icon!! throws on a null icon. The key 456823330 must stay fixed so the icon lambda
            // keeps its slot between recompositions.
            IconButtonKt.a(onBackPressed, null, false, null, null, ActivityInitializer.composableLambda(p1, 456823330, ToolbarScaffoldIconContent(icon!!)), p1, 0x30000, 30)
        } else {
            p1.skipToGroupEnd()
        }
    }
}
