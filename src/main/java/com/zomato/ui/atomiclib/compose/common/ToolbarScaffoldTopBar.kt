package com.zomato.ui.atomiclib.compose.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.zomato.android.zcommons.utils.ActivityInitializer
import payments.zomato.paymentkit.paymentszomato.model.AppBarColors

internal class ToolbarScaffoldTopBar(
    private val title: Function2<Composer, Int, Unit>?,
    private val actions: Function3<RowScope, Composer, Int, Unit>?,
    private val onBackPressed: () -> Unit,
    private val icon: ImageVector?
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Same skip rule as the icon: recompose unless skipping with the flags masked by 0xb equal
        // to 2.
        if (p2 and 0xb != 2 || !p1.skipping) {
            val colors: TopAppBarColors = AppBarColors.topAppBarColors(Color.d, p1, 30)
            // The back button lambda is keyed 1794959685; changing the key makes the composer
            // treat it as new content.
            AppBarKt.c(title, null, ActivityInitializer.composableLambda(p1, 1794959685, ToolbarScaffoldBackButton(onBackPressed, icon)), actions, null, colors, p1, 0x180, 82)
        } else {
            p1.skipToGroupEnd()
        }
    }
}
