package payments.zomato.paymentkit.paymentszomato.model

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

import com.google.android.gms.measurement.internal.k1
import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.commons.events.EventType

import java.util.ArrayList

class PaymentAeroBarListener() : EventType, k1, AeroBarClickListener {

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
        fun paint(canvas: Canvas, layoutResult: TextLayoutResult) {
            val size = layoutResult.size
            val width = size.width.toFloat()
            val paragraph = layoutResult.multiParagraph
            val hasVisualOverflow = width < paragraph.width || paragraph.didExceedMaxLines || size.height < paragraph.height
            val layoutInput: TextLayoutInput = layoutResult.layoutInput
            val needClipping = hasVisualOverflow && layoutInput.overflow != TextOverflow.Visible
            if (needClipping) {
                val height = size.height.toFloat()
                val bounds: Rect = Rect(Offset.Zero, Size(width, height))
                canvas.save()
                canvas.clipRect(bounds, ClipOp.Intersect)
            }
            try {
                val brush: Brush? = layoutInput.style.brush
                val style: TextStyle = layoutInput.style
                val spanStyle: SpanStyle = style.toSpanStyle()
                if (brush != null) {
                    layoutResult.multiParagraph.paint(canvas, brush, spanStyle.alpha, spanStyle.shadow, spanStyle.textDecoration)
                } else {
                    layoutResult.multiParagraph.paint(canvas, style.color, spanStyle.shadow, spanStyle.textDecoration)
                }
            } finally {
                if (needClipping) {
                    canvas.restore()
                }
            }
        }
    }

}
