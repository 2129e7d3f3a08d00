package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.d_2
import androidx.compose.ui.Modifier
import com.zomato.dining.commons.actions.data.DeepLinkLauncher

private fun ZCIconTextPreview(composer: d_2, changed: Int) {
    val changedFlags = changed or 1
    val impl = composer.h(-206119896)
    if (changedFlags == 0 && impl.i()) {
        impl.C()
    } else {
        // The box is 14, matching the 14 text size below.
        val modifier = SizeKt.n(Modifier.a_2.a, 14)
        val textStyle = iconTextStyle(DeepLinkLauncher.textUnitFromInt(14), impl)
        // 3126 is 0xc00|0x30|0x6, so text, modifier and color are marked static and only the style
        // is compared.
        ZCIconTextStyled("\ue93f", modifier, textStyle, androidx.compose.ui.graphics.p.c, impl, 3126, 0)
    }
    val l0Var = impl.V()
    if (l0Var != null) {
        l0Var.d = { restartComposer: d_2, _: Int ->
            ZCIconTextPreview(restartComposer, changedFlags)
        }
    }
}
