package payments.zomato.paymentkit.paymentszomato.model

import androidx.compose.ui.geometry.d_2
import androidx.compose.ui.graphics.j_2
import androidx.compose.ui.graphics.l_2
import androidx.compose.ui.graphics.o
import androidx.compose.ui.text.m
import androidx.compose.ui.text.p
import androidx.compose.ui.text.q
import androidx.compose.ui.text.s
import androidx.compose.ui.unit.i_2

import com.google.android.gms.internal.measurement.z4
import com.google.android.gms.internal.mlkit_common.v
import com.google.crypto.tink.jwt.c_2
import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.utils.SizeUtils
import com.zomato.commons.events.EventType

import java.util.ArrayList

class PaymentAeroBarListener() : EventType, z4, c_2, AeroBarClickListener {

    // The list argument is not used.
    constructor(list: ArrayList<*>) : this()

    override fun onAeroBarHidden() {
    }

    override fun onAeroBarDismissed(aeroBarData: AeroBarData) {
        AeroBarManager.removeAeroBar(aeroBarData)
    }

    override fun onAeroBarSwiped(aeroBarData: AeroBarData) {
        AeroBarManager.removeAeroBar(aeroBarData)
    }

    override fun onAeroBarActionClicked(aeroBarData: AeroBarData) {
        onAeroBarClicked(aeroBarData)
    }

    override fun onAeroBarClicked(aeroBarData: AeroBarData) {
        AeroBarManager.removeAeroBar(aeroBarData)
    }

    override fun onAeroBarShown() {
    }

    override fun onAeroBarsUpdated() {
    }

    override fun getKey() = PaymentAeroBarListener::class.java.canonicalName

    override fun zza(): Any {
        throw IllegalStateException()
    }

    companion object {
        @JvmField
        val INSTANCE = PaymentAeroBarListener()

        @JvmField
        val SHARED_INSTANCE = PaymentAeroBarListener()

        @JvmField
        val EMPTY_BEFORE_TWO_BASED_TABLE = intArrayOf()

        @JvmField
        val TWO_BASED_TABLE = intArrayOf(2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 7, 8, 9, 10, 11, 12, 13, 24)

        @JvmField
        val EMPTY_BEFORE_SIX_ZERO_TABLE = intArrayOf()

        @JvmField
        val SIX_ZERO_TABLE = intArrayOf(0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 7, 8, 9, 10, 12, 14, 24)

        @JvmField
        val EMPTY_BEFORE_EIGHT_ZERO_TABLE = intArrayOf()

        @JvmField
        val EIGHT_ZERO_TABLE = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 7, 8, 9, 10, 24)

        @JvmField
        val EMPTY_TABLE = intArrayOf()

        @JvmField
        val TRAILING_EMPTY_TABLE = intArrayOf()

        // Draws the laid-out text; clips to the layout size while the text overflows
        // and its overflow mode is not the visible one.
        @JvmStatic
        fun paint(canvas: l_2, layoutResult: q) {
            val size = layoutResult.c
            val width = (size shr 32).toInt().toFloat()
            val paragraph = layoutResult.b
            val hasVisualOverflow = width < paragraph.d || paragraph.c || i_2.b(size) < paragraph.e
            val layoutInput: p = layoutResult.a
            val needClipping = hasVisualOverflow && layoutInput.f != androidx.compose.ui.text.style.l_2.d
            if (needClipping) {
                val height = i_2.b(size).toFloat()
                val bounds: d_2 = v.c(androidx.compose.ui.geometry.c_2.c, SizeUtils.size(width, height))
                canvas.o()
                canvas.r(bounds, o.b)
            }
            try {
                val brush: j_2? = layoutInput.b.a.a.e()
                val style: s = layoutInput.b
                val spanStyle: m = style.a
                if (brush != null) {
                    layoutResult.b.b(canvas, brush, spanStyle.a.a(), spanStyle.n, spanStyle.m)
                } else {
                    layoutResult.b.c(canvas, style.b(), spanStyle.n, spanStyle.m)
                }
            } finally {
                if (needClipping) {
                    canvas.j()
                }
            }
        }
    }

}
