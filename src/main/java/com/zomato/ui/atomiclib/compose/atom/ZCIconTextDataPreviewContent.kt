package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.d_2
import androidx.compose.ui.Modifier
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import kotlin.jvm.internal.Lambda

internal class ZCIconTextDataPreviewContent(private val changed: Int) : Lambda<Unit>(2), Function2<d_2, Int, Unit> {

    override fun invoke(composer: d_2, ignored: Int) {
        val changedFlags = changed or 1
        val impl = composer.h(-1440697826)
        if (changedFlags == 0 && impl.i()) {
            impl.C()
        } else {
            // The color is given by name and shade. If it fails to resolve, ZCIconText uses the
            // primary text color.
            val iconData = IconData(code = "e926", color = ColorData("red", "400"))
            // default is 0, so this wrapped modifier is used instead of the empty one.
            ZCIconText(iconData, SizeKt.t(Modifier.a_2.a, null, 3), impl, 56, 0)
        }
        val l0Var = impl.V()
        if (l0Var != null) {
            // Restart reuses this lambda class with flags that are already or'd.
            l0Var.d = ZCIconTextDataPreviewContent(changedFlags)
        }
    }
}
