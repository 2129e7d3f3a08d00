package com.zomato.ui.atomiclib.compose.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ScaffoldKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.p0
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import com.zomato.android.zcommons.utils.ActivityInitializer
import com.zomato.android.zcommons.utils.MlKitComponentRegistrar

internal class ToolbarScaffoldUpdateScope(
    private val modifier: Modifier?,
    private val title: Function2<Composer, Int, Unit>?,
    private val onBackPressed: () -> Unit,
    private val icon: ImageVector?,
    private val actions: Function3<RowScope, Composer, Int, Unit>?,
    private val content: Function3<BoxScope, Composer, Int, Unit>,
    private val changed: Int,
    private val defaultBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        var modifier = this.modifier
        var title = this.title
        val onBackPressed = this.onBackPressed
        var icon = this.icon
        var actions = this.actions
        val content = this.content
        // Setting the lowest bit forces this restart to recompose. Because that bit is always set,
        // the defaults below are recomputed only when the composer reports them invalid.
        val changed = this.changed or 1
        val defaultBits = this.defaultBits
        val composer = p1.startRestartGroup(1049765955)
        // Collect which parameters changed or were left to their defaults
        val modifierDefaulted = defaultBits and 1
        // Each parameter owns three bits of dirty, from 0xe for modifier to 0x70000 for content: 4
        // is changed, 2 is unchanged, 6 is defaulted.
        var dirty: Int
        if (modifierDefaulted != 0) {
            dirty = changed or 6
        } else if (changed and 0xe == 0) {
            dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val titleDefaulted = defaultBits and 2
        if (titleDefaulted != 0) {
            dirty = dirty or 0x30
        } else if (changed and 0x70 == 0) {
            dirty = dirty or (if (composer.changed(title)) 32 else 16)
        }
        if (defaultBits and 4 != 0) {
            dirty = dirty or 0x180
        } else if (changed and 0x380 == 0) {
            dirty = dirty or (if (composer.changed(onBackPressed)) 256 else 128)
        }
        if (changed and 0x1c00 == 0) {
            // A defaulted icon is never compared and always counts as unchanged.
            dirty = dirty or (if (defaultBits and 8 == 0 && composer.changed(icon)) 2048 else 1024)
        }
        val actionsDefaulted = defaultBits and 0x10
        if (actionsDefaulted != 0) {
            dirty = dirty or 0x6000
        } else if (0xe000 and changed == 0) {
            dirty = dirty or (if (composer.changed(actions)) 16384 else 8192)
        }
        if (defaultBits and 0x20 != 0) {
            dirty = dirty or 196608
        } else if (0x70000 and changed == 0) {
            dirty = dirty or (if (composer.changed(content)) 131072 else 65536)
        }
        // 74898 under mask 0x5b6db means all six parameters are unchanged, so a skipping composer
        // reuses the previous output.
        if (dirty and 0x5b6db == 74898 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startDefaults()
            // While defaults are still valid they are not recomputed, so the parameters keep the
            // values passed in.
            if (changed and 1 != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefaulted != 0) {
                    modifier = Modifier
                }
                if (titleDefaulted != 0) {
                    title = `ComposableSingletons$ToolbarScaffoldKt`.b
                }
                if (defaultBits and 8 != 0) {
                    // The default back arrow is built once and cached
                    icon = MlKitComponentRegistrar.arrowBackIcon
                    // Only the first composition that needs the default builds the arrow; later
                    // ones take the stored vector.
                    if (icon == null) {
                        val builder = ImageVector.Builder("Filled.ArrowBack", 24.dp, 24.dp, 24.0f, 24.0f)
                        val fill = SolidColor(Color.c)
                        val strokeJoin = p0.d
                        val pathBuilder = PathBuilder()
                        pathBuilder.a(PathNode.f_2(20.0f, 11.0f))
                        pathBuilder.a(PathNode.d_2(7.83f))
                        pathBuilder.a(PathNode.m(5.59f, -5.59f))
                        pathBuilder.b(12.0f, 4.0f)
                        pathBuilder.a(PathNode.m(-8.0f, 8.0f))
                        pathBuilder.a(PathNode.m(8.0f, 8.0f))
                        pathBuilder.a(PathNode.m(1.41f, -1.41f))
                        pathBuilder.b(7.83f, 13.0f)
                        pathBuilder.a(PathNode.d_2(20.0f))
                        pathBuilder.a(PathNode.r(-2.0f))
                        pathBuilder.a(PathNode.b_2.c)
                        ImageVector.Builder.a(builder, pathBuilder.a, fill, strokeJoin)
                        icon = builder.build()
                        MlKitComponentRegistrar.arrowBackIcon = icon
                    }
                }
                if (actionsDefaulted != 0) {
                    actions = `ComposableSingletons$ToolbarScaffoldKt`.c
                }
            }
            composer.endDefaults()
            // A null modifier reaching here throws, while a defaulted one was already replaced
            // with Modifier. The caller's modifier is chained after the built-in one.
            ScaffoldKt.a(SizeKt.h(Modifier, 1.0f).then(modifier!!),
                ActivityInitializer.composableLambda(composer, 1144698623, ToolbarScaffoldTopBar(title, actions, onBackPressed, icon)), null, null,
                null, 0, 0L, 0L, null, ActivityInitializer.composableLambda(composer, -208509996, ToolbarScaffoldBody(content)), composer,
                805306416, 508)
        }
        // The restart scope re-runs only this function, with the resolved defaults and the
        // original flags.
        composer.endRestartGroup()?.updateScope(ToolbarScaffoldUpdateScope(modifier, title, onBackPressed, icon, actions, content, changed, defaultBits))
    }
}
