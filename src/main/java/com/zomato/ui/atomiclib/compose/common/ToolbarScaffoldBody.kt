package com.zomato.ui.atomiclib.compose.common

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.jalmevel.mxdiningv2.helpers.ModifierHelper
import com.zomato.android.zcommons.utils.ActivityInitializer

internal class ToolbarScaffoldBody(private val content: Function3<BoxScope, Composer, Int, Unit>) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(p1: PaddingValues, p2: Composer, p3: Int) {
        // When the caller supplied no stability bits for the padding, compare it here: 4 means
        // changed, 2 means unchanged.
        val dirty = if (p3 and 0xe == 0) p3 or (if (p2.changed(p1)) 4 else 2) else p3
        // Bits 0x5b equal to 18 mean nothing changed, so a skipping composer jumps past the whole
        // box.
        if (dirty and 0x5b != 18 || !p2.skipping) {
            // A full-size box padded by the scaffold's inner padding that hosts the content
            val modifier = ModifierHelper.padding(SizeKt.g(Modifier), p1)
            p2.startReplaceableGroup(733328855)
            val measurePolicy = BoxKt.c(Alignment.b, false, p2)
            p2.startReplaceableGroup(-1323940314)
            val density: Density = p2.consume(LocalDensity)
            val layoutDirection: LayoutDirection = p2.consume(LocalLayoutDirection)
            val viewConfiguration: ViewConfiguration = p2.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val materializer = materializerOf(modifier)
            if (p2.applier !is Applier<*>) {
                ActivityInitializer.invalidApplier()
            }
            p2.startReusableNode()
            // A first composition creates the layout node; later passes reuse the existing one in
            // place.
            if (p2.inserting) {
                p2.createNode(factory)
            } else {
                p2.useNode()
            }
            p2.disableReusing()
            Updater.b(p2, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.b(p2, density, ComposeUiNode.SetDensity)
            Updater.b(p2, layoutDirection, ComposeUiNode.SetLayoutDirection)
            android.support.v4.media.session.d_2.C(0, materializer,
                android.support.v4.media.session.d_2.o(p2, viewConfiguration, ComposeUiNode.SetViewConfiguration, p2), p2, 2058660585,
                -2137368960)
            // The argument 6 marks the BoxScope receiver as static, so content never compares it.
            content.invoke(BoxScopeInstance, p2, 6)
            // These ends must mirror the starts above in reverse order; an unmatched start or end
            // breaks the composer's group structure.
            p2.endReplaceableGroup()
            p2.endReplaceableGroup()
            p2.endNode()
            p2.endReplaceableGroup()
            p2.endReplaceableGroup()
        } else {
            p2.skipToGroupEnd()
        }
    }
}
