@file:JvmName("ZCIconTextKt")

package com.zomato.ui.atomiclib.compose.atom

import android.content.Context
import androidx.compose.material3.TextKt
import androidx.compose.runtime.d_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.s
import androidx.compose.ui.unit.k_2
import com.google.android.gms.internal.mlkit_vision_barcode.ae
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * Draws nothing when iconData.code is null, but still registers the restart lambda. Bit 2 of
 * default means the caller left out modifier.
 */
fun ZCIconText(iconData: IconData, modifier: Modifier?, composer: d_2, changed: Int, default: Int) {
    var modifier2 = modifier
    val impl = composer.h(-425095824)
    if ((default and 2) != 0) {
        modifier2 = Modifier.a_2.a
    }
    val code = iconData.code
    if (code != null) {
        val context = impl.J(AndroidCompositionLocals_androidKt.b) as Context
        val size = iconData.size
        // Icon size falls back to 16 when none is given
        val fontSize = size?.toFloat() ?: 16.0f
        val iconTextStyle = iconTextStyle(DeepLinkLauncher.createTextUnit(k_2.c, fontSize), impl)
        // If iconData.color does not resolve, the primary text color of the context is used.
        val color = AtomicViewUtils.resolveColor(context, iconData.color)
        // Only the modifier slot (0x70) of changed is forwarded, because text, style and color are
        // computed here and cannot reuse the caller's flags.
        ZCIconTextStyled(
            code,
            modifier2,
            iconTextStyle,
            ae.c(color ?: AtomicViewUtils.getPrimaryTextColor(context)),
            impl,
            changed and 0x70,
            0
        )
    }
    val l0Var = impl.V()
    if (l0Var != null) {
        // Recompose with the same arguments
        l0Var.d = { restartComposer: d_2, _: Int ->
            ZCIconText(iconData, modifier2, restartComposer, changed or 1, default)
        }
    }
}

fun ZCIconTextStyled(
    iconText: String,
    modifier: Modifier?,
    textStyle: s,
    textColor: Long,
    composer: d_2,
    changed: Int,
    default: Int
) {
    val impl = composer.h(-1841868657)
    // Each parameter has a 3-bit slot in dirty: text 0xe, modifier 0x70, style 0x380, color
    // 0x1c00. A defaulted parameter is marked static, a slot the caller already set is kept, and
    // otherwise the value is compared (4 means changed, 2 means same, shifted into place).
    var dirty: Int = if ((default and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (impl.I(iconText)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = default and 2
    var modifier1 = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (impl.I(modifier)) 32 else 16)
    }
    if ((default and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (impl.I(textStyle)) 256 else 128)
    }
    if ((default and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (impl.e(textColor)) 2048 else 1024)
    }
    // 1170 is 0x492, the "same" value in all four slots, so drawing is skipped only when nothing
    // changed and impl.i() allows it.
    if ((dirty and 0x16db) == 1170 && impl.i()) {
        impl.C()
    } else {
        if (modifierDefault != 0) {
            modifier1 = Modifier.a_2.a
        }
        // Color moves from 0x1c00 to 0x380 (shr 3), and style moves from 0x380 to 0x70000 in the
        // second flags word (shl 9).
        TextKt.c(
            iconText, modifier1, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle, impl,
            (dirty and 0xe) or (dirty and 0x70) or ((dirty shr 3) and 0x380),
            (dirty shl 9) and 0x70000,
            32760
        )
    }
    val l0Var = impl.V()
    if (l0Var != null) {
        val restartModifier = modifier1
        l0Var.d = { restartComposer: d_2, _: Int ->
            ZCIconTextStyled(iconText, restartModifier, textStyle, textColor, restartComposer, changed or 1, default)
        }
    }
}
