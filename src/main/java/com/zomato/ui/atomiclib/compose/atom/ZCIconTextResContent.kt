package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.runtime.d_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.b_2
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.CommonUtils
import com.google.android.gms.internal.mlkit_vision_barcode.ae

/**
 * When bits 4 and 8 of default are set, size and color fall back to R.dimen.iconfont_size_medium
 * and R.color.z_color_grey.
 */
private fun ZCIconText(
    iconText: String,
    modifier: Modifier?,
    textSizeRes: Int,
    colorRes: Int,
    content: d_2,
    changed: Int,
    default: Int
) {
    var modifier2 = modifier
    var textSizeRes2 = textSizeRes
    var colorRes2 = colorRes
    // Bit 0 is always set, so the branch at the defaults step turns only on impl.Z().
    val changedFlags = changed or 1
    val impl = content.h(-10254344)
    var dirty: Int = if ((default and 1) != 0) {
        changedFlags or 6
    } else if ((changedFlags and 0xe) == 0) {
        (if (impl.I(iconText)) 4 else 2) or changedFlags
    } else {
        changedFlags
    }
    val modifierDefault = default and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changedFlags and 0x70) == 0) {
        dirty = dirty or (if (impl.I(modifier2)) 32 else 16)
    }
    if ((changedFlags and 0x380) == 0) {
        // A defaulted size or color is marked uncertain (128 or 1024) instead of being compared.
        dirty = dirty or (if ((default and 4) == 0 && impl.d(textSizeRes2)) 256 else 128)
    }
    if ((changedFlags and 0x1c00) == 0) {
        dirty = dirty or (if ((default and 8) == 0 && impl.d(colorRes2)) 2048 else 1024)
    }
    if ((dirty and 0x16db) == 1170 && impl.i()) {
        impl.C()
    } else {
        impl.v0()
        if ((changedFlags and 1) != 0 && !impl.Z()) {
            impl.C()
            if ((default and 4) != 0) {
                // Defaulted slots are cleared so they are not treated as caller-supplied values.
                dirty = dirty and 0x380.inv()
            }
            if ((default and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.a_2.a
            }
            if ((default and 4) != 0) {
                dirty = dirty and 0x380.inv()
                textSizeRes2 = R.dimen.iconfont_size_medium
            }
            if ((default and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
                colorRes2 = R.color.z_color_grey
            }
        }
        impl.T()
        // Each impl.u here pairs with an impl.S(false) below, so keep them balanced when moving
        // code.
        impl.u(1842916835)
        impl.u(1240845240)
        // Text size resource converted through the current density
        val textSize = (impl.J(CompositionLocalsKt.e) as b_2).z(ae.E(textSizeRes2, impl))
        impl.S(false)
        val textStyle = iconTextStyle(textSize, impl)
        impl.S(false)
        // Only the text and modifier slots are forwarded, because style and color are rebuilt on
        // every pass.
        ZCIconTextStyled(
            iconText,
            modifier2,
            textStyle,
            CommonUtils.colorResource(colorRes2, impl),
            impl,
            (dirty and 0xe) or (dirty and 0x70),
            0
        )
    }
    val l0Var = impl.V()
    if (l0Var != null) {
        val restartModifier = modifier2
        val restartTextSizeRes = textSizeRes2
        val restartColorRes = colorRes2
        // Restart passes the resolved size and color, but the unchanged default bits make the
        // fallbacks apply again.
        l0Var.d = { restartComposer: d_2, _: Int ->
            ZCIconText(iconText, restartModifier, restartTextSizeRes, restartColorRes, restartComposer, changedFlags, default)
        }
    }
}
